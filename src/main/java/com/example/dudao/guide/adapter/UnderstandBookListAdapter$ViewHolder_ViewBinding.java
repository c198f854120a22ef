/*
 * Ties the four view fields of UnderstandBookListAdapter.ViewHolder (cover, book name, type label,
 * delete icon) to views in a book row by id, and clears them in unbind. Every id must be present
 * under the source view when the constructor runs on the UI thread. unbind nulls the fields and
 * the target, so calling it twice throws.
 */
package com.example.dudao.guide.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dudao.R;

public class UnderstandBookListAdapter$ViewHolder_ViewBinding<T extends UnderstandBookListAdapter.ViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public UnderstandBookListAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.itemIvBookImg = Utils.findRequiredViewAsType(source, R.id.item_iv_book_img, "field 'itemIvBookImg'", ImageView.class);
        target.itemTvBookname = Utils.findRequiredViewAsType(source, R.id.item_tv_bookname, "field 'itemTvBookname'", TextView.class);
        target.tvBookType = Utils.findRequiredViewAsType(source, R.id.tv_book_type, "field 'tvBookType'", TextView.class);
        target.itemIvBookDelete = Utils.findRequiredViewAsType(source, R.id.item_iv_book_delete, "field 'itemIvBookDelete'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target marks a binding that was already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.itemIvBookImg = null;
        target.itemTvBookname = null;
        target.tvBookType = null;
        target.itemIvBookDelete = null;

        this.target = null;
    }
}
