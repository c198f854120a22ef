/*
 * Looks up the eight widgets of a CommuntiyCommentDetailHeadView by resource id in a source view
 * and stores them in the target's fields, and unbind clears them again. Each lookup is required
 * and checks the widget type, so a layout missing an id or holding a different widget under it
 * fails here. Unbind must follow the constructor and can run only once.
 */
package com.example.dudao.sociality;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dudao.R;

public class CommuntiyCommentDetailHeadView_ViewBinding<T extends CommuntiyCommentDetailHeadView> implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public CommuntiyCommentDetailHeadView_ViewBinding(T target, View source) {
    this.target = target;

    target.itemIvHeadIcon = Utils.findRequiredViewAsType(source, R.id.item_iv_head_icon, "field 'itemIvHeadIcon'", ImageView.class);
    target.itemTvName = Utils.findRequiredViewAsType(source, R.id.item_tv_name, "field 'itemTvName'", TextView.class);
    target.itemTvContent = Utils.findRequiredViewAsType(source, R.id.item_tv_content, "field 'itemTvContent'", TextView.class);
    target.itemTvDate = Utils.findRequiredViewAsType(source, R.id.item_tv_date, "field 'itemTvDate'", TextView.class);
    target.itemTvDelete = Utils.findRequiredViewAsType(source, R.id.item_tv_delete, "field 'itemTvDelete'", TextView.class);
    // The like control must be a RadioButton in the layout, because the cast to that class is
    // checked here.
    target.itemRbLike = Utils.findRequiredViewAsType(source, R.id.item_rb_like, "field 'itemRbLike'", RadioButton.class);
    target.itemTvLikeNum = Utils.findRequiredViewAsType(source, R.id.item_tv_like_num, "field 'itemTvLikeNum'", TextView.class);
    target.headViewReplyNum = Utils.findRequiredViewAsType(source, R.id.head_view_reply_num, "field 'headViewReplyNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call stops here, because the line at the end of this method clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemIvHeadIcon = null;
    target.itemTvName = null;
    target.itemTvContent = null;
    target.itemTvDate = null;
    target.itemTvDelete = null;
    target.itemRbLike = null;
    target.itemTvLikeNum = null;
    target.headViewReplyNum = null;

    // Clearing the target last means the null check above throws on any repeated unbind.
    this.target = null;
  }
}
