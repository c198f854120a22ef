/*
 * Binds the required XRecyclerContentLayout with id layout_app_x_recycler_content into a
 * MusicChooseFragment field at construction, and clears it in unbind. unbind can run once: target
 * is nulled, so a repeat call throws IllegalStateException.
 */
package com.example.dudao.reading.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.example.dudao.R;

public class MusicChooseFragment_ViewBinding<T extends MusicChooseFragment> implements Unbinder {
    protected T target;

    @UiThread
    public MusicChooseFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Fails with an exception if the view is missing or has another type; the quoted text
        // names the field.
        target.xRecyclerContentLayout = Utils.findRequiredViewAsType(source, R.id.layout_app_x_recycler_content, "field 'xRecyclerContentLayout'", XRecyclerContentLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.xRecyclerContentLayout = null;

        // Clearing target lets the fragment be collected and guards against a second unbind.
        this.target = null;
    }
}
