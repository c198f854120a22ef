/*
 * Fills BookmarkTagFragment's four view fields from the inflated layout by id and type, and unbind
 * clears them again. The object holds the fragment until unbind, and a second unbind throws.
 */
package com.example.dudao.reading.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.example.dudao.R;

public class BookmarkTagFragment_ViewBinding<T extends BookmarkTagFragment> implements Unbinder {
    protected T target;

    @UiThread
    public BookmarkTagFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view is not
        // the expected type; the quoted field name appears in that message.
        target.ivBookImg = Utils.findRequiredViewAsType(source, R.id.iv_book_img, "field 'ivBookImg'", ImageView.class);
        target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvBookName'", TextView.class);
        target.tvBookAuthor = Utils.findRequiredViewAsType(source, R.id.tv_book_author, "field 'tvBookAuthor'", TextView.class);
        target.xRecyclerContentLayout = Utils.findRequiredViewAsType(source, R.id.layout_app_x_recycler_content, "field 'xRecyclerContentLayout'", XRecyclerContentLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBookImg = null;
        target.tvBookName = null;
        target.tvBookAuthor = null;
        target.xRecyclerContentLayout = null;

        // Dropping the target reference lets the fragment be collected and marks the binding as
        // cleared.
        this.target = null;
    }
}
