/*
 * Looks up each view of a comment row by id and assigns it to the matching field of a
 * DetailCommentAdapter.ViewHolder, then releases the fields in unbind. The constructor needs a row
 * view inflated from a layout that holds every id, since each lookup is required and throws on a
 * missing id or wrong type. Unbind clears the fields and the target, and a second call throws
 * IllegalStateException.
 */
package com.example.dudao.shopping.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dudao.R;
import com.example.dudao.widget.RecyclerViewForScrollView;

/**
 * Description : 评论ViewHOlder
 */
public class DetailCommentAdapter$ViewHolder_ViewBinding<T extends DetailCommentAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DetailCommentAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.itemCommentIvAvatar = Utils.findRequiredViewAsType(source, R.id.item_comment_iv_avatar, "field 'itemCommentIvAvatar'", ImageView.class);
    target.itemCommentTvUsername = Utils.findRequiredViewAsType(source, R.id.item_comment_tv_username, "field 'itemCommentTvUsername'", TextView.class);
    target.itemCommentTvDate = Utils.findRequiredViewAsType(source, R.id.item_comment_tv_date, "field 'itemCommentTvDate'", TextView.class);
    target.itemCommentIvLikeIcon = Utils.findRequiredViewAsType(source, R.id.item_comment_iv_like_icon, "field 'itemCommentIvLikeIcon'", ImageView.class);
    target.itemCommentTvLikeNum = Utils.findRequiredViewAsType(source, R.id.item_comment_tv_like_num, "field 'itemCommentTvLikeNum'", TextView.class);
    target.itemCommentTvContent = Utils.findRequiredViewAsType(source, R.id.item_comment_tv_content, "field 'itemCommentTvContent'", TextView.class);
    target.itemCommentTvDelete = Utils.findRequiredViewAsType(source, R.id.item_comment_tv_delete, "field 'itemCommentTvDelete'", TextView.class);
      // The picture grid is cast to RecyclerViewForScrollView, so the layout must declare that
      // exact widget type for this id.
      target.itemCommentRcyPic = Utils.findRequiredViewAsType(source, R.id.item_comment_rcy_pic, "field 'itemCommentRcyPic'", RecyclerViewForScrollView.class);
  }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target doubles as the bound flag. Once a first unbind has nulled it, any further call
        // fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.itemCommentIvAvatar = null;
        target.itemCommentTvUsername = null;
        target.itemCommentTvDate = null;
        target.itemCommentIvLikeIcon = null;
        target.itemCommentTvLikeNum = null;
        target.itemCommentTvContent = null;
        target.itemCommentTvDelete = null;
        target.itemCommentRcyPic = null;

        // Clearing the reference last is what makes the check above trip on a repeated call.
        this.target = null;
    }
}
