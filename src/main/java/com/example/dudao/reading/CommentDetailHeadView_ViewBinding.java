/*
 * Butter Knife binding for CommentDetailHeadView. The constructor looks up the eight header views
 * by id, checks each one's type, and assigns it to the matching field on the target. No click
 * listeners are installed here; the view's own setter methods attach those. unbind nulls every
 * field and the stored target, so the view no longer holds references to the inflated children.
 */
package com.example.dudao.reading;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dudao.R;

public class CommentDetailHeadView_ViewBinding<T extends CommentDetailHeadView> implements Unbinder {
  protected T target;

  @UiThread
  public CommentDetailHeadView_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is missing from the layout or the view
    // has another type. A field is therefore never silently null after binding.
    target.itemIvHeadIcon = Utils.findRequiredViewAsType(source, R.id.item_iv_head_icon, "field 'itemIvHeadIcon'", ImageView.class);
    target.itemTvName = Utils.findRequiredViewAsType(source, R.id.item_tv_name, "field 'itemTvName'", TextView.class);
    target.itemTvContent = Utils.findRequiredViewAsType(source, R.id.item_tv_content, "field 'itemTvContent'", TextView.class);
    target.itemTvDate = Utils.findRequiredViewAsType(source, R.id.item_tv_date, "field 'itemTvDate'", TextView.class);
    target.itemTvDelete = Utils.findRequiredViewAsType(source, R.id.item_tv_delete, "field 'itemTvDelete'", TextView.class);
    target.itemRbLike = Utils.findRequiredViewAsType(source, R.id.item_rb_like, "field 'itemRbLike'", RadioButton.class);
    target.itemTvLikeNum = Utils.findRequiredViewAsType(source, R.id.item_tv_like_num, "field 'itemTvLikeNum'", TextView.class);
    target.headViewReplyNum = Utils.findRequiredViewAsType(source, R.id.head_view_reply_num, "field 'headViewReplyNum'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemIvHeadIcon = null;
    target.itemTvName = null;
    target.itemTvContent = null;
    target.itemTvDate = null;
    target.itemTvDelete = null;
    target.itemRbLike = null;
    target.itemTvLikeNum = null;
    target.headViewReplyNum = null;

    this.target = null;
  }
}
