/*
 * Assigns GoodsFragment's two content layouts from the views with matching ids in the source view,
 * and sets those fields back to null on unbind.
 */
package com.example.dudao.shopping.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.example.dudao.R;

public class GoodsFragment_ViewBinding<T extends GoodsFragment> implements Unbinder {
    protected T target;

    @UiThread
    public GoodsFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has the wrong type; the
        // field text names the field in that error.
        target.mXrecyclerLayout = Utils.findRequiredViewAsType(source, R.id.xrecycler_layout, "field 'mXrecyclerLayout'", XRecyclerContentLayout.class);
        target.mXrecyclerVLayout = Utils.findRequiredViewAsType(source, R.id.xrecycler_v_layout, "field 'mXrecyclerVLayout'", XRecyclerContentLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is cleared at the end of the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mXrecyclerLayout = null;
        target.mXrecyclerVLayout = null;

        this.target = null;
    }
}
