/*
 * Looks up the five views of one comment-detail row inside a source view and stores them on a
 * CommentListDetailAdapter.ViewHolder, then clears them again on unbind. ButterKnife.bind in that
 * holder's constructor finds this class by the holder's binary name plus "_ViewBinding" and calls
 * this constructor.
 */
package com.example.dudao.reading.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dudao.R;

public class CommentListDetailAdapter$ViewHolder_ViewBinding<T extends CommentListDetailAdapter.ViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public CommentListDetailAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException, naming the field in the quoted text, if the id
        // is missing from the row layout. A view of the wrong type also fails here, at bind time
        // rather than at first use.
        target.itemIvHeadIcon = Utils.findRequiredViewAsType(source, R.id.item_iv_head_icon, "field 'itemIvHeadIcon'", ImageView.class);
        target.itemTvName = Utils.findRequiredViewAsType(source, R.id.item_tv_name, "field 'itemTvName'", TextView.class);
        target.itemTvContent = Utils.findRequiredViewAsType(source, R.id.item_tv_content, "field 'itemTvContent'", TextView.class);
        target.itemTvDate = Utils.findRequiredViewAsType(source, R.id.item_tv_date, "field 'itemTvDate'", TextView.class);
        target.itemTvDelete = Utils.findRequiredViewAsType(source, R.id.item_tv_delete, "field 'itemTvDelete'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, because the last step below sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.itemIvHeadIcon = null;
        target.itemTvName = null;
        target.itemTvContent = null;
        target.itemTvDate = null;
        target.itemTvDelete = null;

        // Dropping the holder reference is what makes a repeated call detectable.
        this.target = null;
    }
}
