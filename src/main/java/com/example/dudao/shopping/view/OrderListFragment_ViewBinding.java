/*
 * Connects OrderListFragment's layoutAppXRecyclerContent field to its view when constructed and
 * clears it in unbind. The target reference is kept only between those two calls.
 */
package com.example.dudao.shopping.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.example.dudao.R;

public class OrderListFragment_ViewBinding<T extends OrderListFragment> implements Unbinder {
    protected T target;

    @UiThread
    public OrderListFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Uses the same layout_app_x_recycler_content id as the comment fragment. The lookup
        // throws if the view is missing or has another type.
        target.layoutAppXRecyclerContent = Utils.findRequiredViewAsType(source, R.id.layout_app_x_recycler_content, "field 'layoutAppXRecyclerContent'", XRecyclerContentLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Throws on a repeated unbind, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.layoutAppXRecyclerContent = null;

        this.target = null;
    }
}
