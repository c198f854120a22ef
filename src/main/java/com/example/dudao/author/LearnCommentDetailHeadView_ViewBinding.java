/*
 * Assigns and clears the @BindView fields of LearnCommentDetailHeadView for ButterKnife. The
 * constructor looks up each view by id in source and stores it in the matching field. unbind nulls
 * every field and the target so the header no longer holds its views.
 */
package com.example.dudao.author;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dudao.R;

public class LearnCommentDetailHeadView_ViewBinding<T extends LearnCommentDetailHeadView> implements Unbinder {
    protected T target;

    /**
     * Each lookup fails with an exception naming the field if the id is missing or the view has
     * another type, so the layout must contain all eight views.
     */
    @UiThread
    public LearnCommentDetailHeadView_ViewBinding(T target, View source) {
        this.target = target;

        target.itemIvHeadIcon = Utils.findRequiredViewAsType(source, R.id.item_iv_head_icon, "field 'itemIvHeadIcon'", ImageView.class);
        target.itemTvName = Utils.findRequiredViewAsType(source, R.id.item_tv_name, "field 'itemTvName'", TextView.class);
        target.itemTvContent = Utils.findRequiredViewAsType(source, R.id.item_tv_content, "field 'itemTvContent'", TextView.class);
        target.itemTvDate = Utils.findRequiredViewAsType(source, R.id.item_tv_date, "field 'itemTvDate'", TextView.class);
        target.itemTvDelete = Utils.findRequiredViewAsType(source, R.id.item_tv_delete, "field 'itemTvDelete'", TextView.class);
        target.itemRbLike = Utils.findRequiredViewAsType(source, R.id.item_rb_like, "field 'itemRbLike'", RadioButton.class);
        target.itemTvLikeNum = Utils.findRequiredViewAsType(source, R.id.item_tv_like_num, "field 'itemTvLikeNum'", TextView.class);
        target.headViewReplyNum = Utils.findRequiredViewAsType(source, R.id.head_view_reply_num, "field 'headViewReplyNum'", TextView.class);
    }

    /**
     * Allowed once per binding; a second call throws because target is already null. Subclasses
     * overriding it must call super.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.itemIvHeadIcon = null;
        target.itemTvName = null;
        target.itemTvContent = null;
        target.itemTvDate = null;
        target.itemTvDelete = null;
        target.itemRbLike = null;
        target.itemTvLikeNum = null;
        target.headViewReplyNum = null;

        // Cleared last so the null check above detects a repeat call.
        this.target = null;
    }
}
