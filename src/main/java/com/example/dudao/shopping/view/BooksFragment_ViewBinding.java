/*
 * Connects BooksFragment's mXrecyclerLayout field to its view when constructed and clears it in
 * unbind. The binding holds the target until unbind, and unbind may run only once.
 */
package com.example.dudao.shopping.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.example.dudao.R;

public class BooksFragment_ViewBinding<T extends BooksFragment> implements Unbinder {
    protected T target;

    @UiThread
    public BooksFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if source has no xrecycler_layout view or if that view is not an
        // XRecyclerContentLayout, so the fragment's layout must contain it.
        target.mXrecyclerLayout = Utils.findRequiredViewAsType(source, R.id.xrecycler_layout, "field 'mXrecyclerLayout'", XRecyclerContentLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mXrecyclerLayout = null;

        this.target = null;
    }
}
