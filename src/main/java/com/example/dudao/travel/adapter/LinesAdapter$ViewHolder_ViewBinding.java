package com.example.dudao.travel.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dudao.R;
import com.example.dudao.widget.RoundedImageView;

/**
 * Binds the nine views of a LinesAdapter.ViewHolder row by id in the constructor, and on unbind
 * clears each of them and then the target.
 */
public class LinesAdapter$ViewHolder_ViewBinding<T extends LinesAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LinesAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The line picture must be a RoundedImageView, the lock an ImageView, the picture container a
    // RelativeLayout and the outer layout a LinearLayout; a missing id or mismatched type makes
    // the lookup fail.
    target.mIvLinePicture = Utils.findRequiredViewAsType(source, R.id.iv_line_picture, "field 'mIvLinePicture'", RoundedImageView.class);
    target.mIvLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'mIvLock'", ImageView.class);
    target.mLlLinePicture = Utils.findRequiredViewAsType(source, R.id.ll_line_picture, "field 'mLlLinePicture'", RelativeLayout.class);
    target.mTvLineName = Utils.findRequiredViewAsType(source, R.id.tv_line_name, "field 'mTvLineName'", TextView.class);
    target.mTvLineDescribe = Utils.findRequiredViewAsType(source, R.id.tv_line_describe, "field 'mTvLineDescribe'", TextView.class);
    target.mTvLineStation = Utils.findRequiredViewAsType(source, R.id.tv_line_station, "field 'mTvLineStation'", TextView.class);
    target.mTvLineStep = Utils.findRequiredViewAsType(source, R.id.tv_line_step, "field 'mTvLineStep'", TextView.class);
    target.mTvLineState = Utils.findRequiredViewAsType(source, R.id.tv_line_state, "field 'mTvLineState'", TextView.class);
    target.mLlLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'mLlLayout'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field means the holder stops referencing the row's views.
    target.mIvLinePicture = null;
    target.mIvLock = null;
    target.mLlLinePicture = null;
    target.mTvLineName = null;
    target.mTvLineDescribe = null;
    target.mTvLineStation = null;
    target.mTvLineStep = null;
    target.mTvLineState = null;
    target.mLlLayout = null;

    // Clearing target last is what makes the next unbind call throw.
    this.target = null;
  }
}
