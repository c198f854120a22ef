package com.example.dudao.travel.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dudao.R;
import com.example.dudao.widget.CircleImageView;

/**
 * Binds the six views of a PacesRankingAdapter.ViewHolder row by id on construction and nulls them
 * on unbind; one binding serves exactly one unbind.
 */
public class PacesRankingAdapter$ViewHolder_ViewBinding<T extends PacesRankingAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PacesRankingAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvRankNum = Utils.findRequiredViewAsType(source, R.id.tv_rank_num, "field 'mTvRankNum'", TextView.class);
    // The avatar lookup requires a CircleImageView and mRlAdd a RelativeLayout; a missing id or
    // other view type makes the lookup fail.
    target.mIvPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'mIvPicture'", CircleImageView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    target.mTvTotalPaces = Utils.findRequiredViewAsType(source, R.id.tv_total_paces, "field 'mTvTotalPaces'", TextView.class);
    target.mIvFriend = Utils.findRequiredViewAsType(source, R.id.iv_friend, "field 'mIvFriend'", ImageView.class);
    target.mRlAdd = Utils.findRequiredViewAsType(source, R.id.rl_add, "field 'mRlAdd'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a repeated unbind, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing each field drops the holder's references to the row's views.
    target.mTvRankNum = null;
    target.mIvPicture = null;
    target.mTvNickname = null;
    target.mTvTotalPaces = null;
    target.mIvFriend = null;
    target.mRlAdd = null;

    // Nulling target last arms the check above for any later call.
    this.target = null;
  }
}
