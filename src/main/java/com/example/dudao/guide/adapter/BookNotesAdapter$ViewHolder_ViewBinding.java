/*
 * Connects a BookNotesAdapter.ViewHolder's four view fields to the views inside one note row, and
 * clears them again later. The constructor finds each id under the source view and casts it to the
 * field's type, so every id must exist in that view when it runs on the UI thread. unbind then
 * nulls the same fields and drops the target.
 */
package com.example.dudao.guide.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dudao.R;

public class BookNotesAdapter$ViewHolder_ViewBinding<T extends BookNotesAdapter.ViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public BookNotesAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted field name goes into the error raised when the id is missing from the layout.
        target.cbChooseState = Utils.findRequiredViewAsType(source, R.id.cb_choose_state, "field 'cbChooseState'", CheckBox.class);
        target.itemIvImg = Utils.findRequiredViewAsType(source, R.id.item_iv_img, "field 'itemIvImg'", ImageView.class);
        target.itemTvContent = Utils.findRequiredViewAsType(source, R.id.item_tv_content, "field 'itemTvContent'", TextView.class);
        target.itemTvDate = Utils.findRequiredViewAsType(source, R.id.item_tv_date, "field 'itemTvDate'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.cbChooseState = null;
        target.itemIvImg = null;
        target.itemTvContent = null;
        target.itemTvDate = null;

        this.target = null;
    }
}
