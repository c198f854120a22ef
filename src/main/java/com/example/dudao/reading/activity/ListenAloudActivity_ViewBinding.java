/*
 * Butter Knife binding for ListenAloudActivity. The constructor fills 19 view fields from the
 * source view and attaches debouncing click listeners to 10 views, all of which call the single
 * onViewClicked. That method therefore has to tell the views apart by id. Four clickable views
 * also fill fields (topTvRight, ivPlay, tvToReading and commentIvEmoji), while six exist only as
 * listeners. unbind nulls every field, removes all 10 listeners and drops the target, and calling
 * it a second time throws.
 */
package com.example.dudao.reading.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dudao.R;
import com.example.dudao.widget.NoScrollViewPager;

public class ListenAloudActivity_ViewBinding<T extends ListenAloudActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these fields holds one clickable view so unbind can remove its listener. Adding a
   * click target means adding a field here and a matching clear in unbind.
   */
  private View topTvRightView;

  private View ivPlayView;

  private View tvToReadingView;

  private View commentIvEmojiView;

  private View topIvIconLeftView;

  private View ivChooseMusicView;

  private View ivTimingView;

  private View ivPrevView;

  private View ivNextView;

  private View tvReportView;

  /**
   * Every lookup is a required one, so the activity's layout must contain all of these ids with
   * matching view types, or construction fails with the quoted field name.
   */
  @UiThread
  public ListenAloudActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    // For views that are both a field and clickable, a single lookup supplies the field, the saved
    // view and the listener.
    view = Utils.findRequiredView(source, R.id.top_tv_right, "field 'topTvRight' and method 'onViewClicked'");
    target.topTvRight = Utils.castView(view, R.id.top_tv_right, "field 'topTvRight'", TextView.class);
    topTvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    ivPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sbVoiceProgress = Utils.findRequiredViewAsType(source, R.id.sb_voice_progress, "field 'sbVoiceProgress'", SeekBar.class);
    target.tvProgressTime = Utils.findRequiredViewAsType(source, R.id.tv_progress_time, "field 'tvProgressTime'", TextView.class);
    target.tvVoiceMaxTime = Utils.findRequiredViewAsType(source, R.id.tv_voice_max_time, "field 'tvVoiceMaxTime'", TextView.class);
    target.tvVoiceName = Utils.findRequiredViewAsType(source, R.id.tv_voice_name, "field 'tvVoiceName'", TextView.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
    target.ivUserImg = Utils.findRequiredViewAsType(source, R.id.iv_user_img, "field 'ivUserImg'", ImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_reading, "field 'tvToReading' and method 'onViewClicked'");
    target.tvToReading = Utils.castView(view, R.id.tv_to_reading, "field 'tvToReading'", TextView.class);
    tvToReadingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Some field names differ from their ids, for example tabLayoutTitle uses tl_title, mEmojiVp
    // uses vp_emoji and mVpPointLl uses ll_point. Changing an id in the layout means changing it
    // here.
    target.tabLayoutTitle = Utils.findRequiredViewAsType(source, R.id.tl_title, "field 'tabLayoutTitle'", TabLayout.class);
    // The content pager must be the project's NoScrollViewPager, not just any ViewPager, or the
    // cast fails.
    target.nsVpContent = Utils.findRequiredViewAsType(source, R.id.ns_vp_content, "field 'nsVpContent'", NoScrollViewPager.class);
    target.clInputLayout = Utils.findRequiredViewAsType(source, R.id.cl_input_layout, "field 'clInputLayout'", ConstraintLayout.class);
    target.commentEtStr = Utils.findRequiredViewAsType(source, R.id.comment_et_str, "field 'commentEtStr'", EditText.class);
    view = Utils.findRequiredView(source, R.id.comment_iv_emoji, "field 'commentIvEmoji' and method 'onViewClicked'");
    target.commentIvEmoji = Utils.castView(view, R.id.comment_iv_emoji, "field 'commentIvEmoji'", ImageView.class);
    commentIvEmojiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flEmoji = Utils.findRequiredViewAsType(source, R.id.fl_emoji, "field 'flEmoji'", FrameLayout.class);
    target.mEmojiVp = Utils.findRequiredViewAsType(source, R.id.vp_emoji, "field 'mEmojiVp'", ViewPager.class);
    target.mVpPointLl = Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'mVpPointLl'", LinearLayout.class);
    // The views from here on have no field in the activity. Their clicks are the only link, and
    // each is handled by id inside onViewClicked.
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
    topIvIconLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_choose_music, "method 'onViewClicked'");
    ivChooseMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_timing, "method 'onViewClicked'");
    ivTimingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_prev, "method 'onViewClicked'");
    ivPrevView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "method 'onViewClicked'");
    ivNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report, "method 'onViewClicked'");
    tvReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * unbind reverses the constructor, nulling the fields in the same order they were bound and then
   * removing each listener.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so the repeated call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.topTvTitleMiddle = null;
    target.topTvRight = null;
    target.ivPlay = null;
    target.sbVoiceProgress = null;
    target.tvProgressTime = null;
    target.tvVoiceMaxTime = null;
    target.tvVoiceName = null;
    target.tvBookName = null;
    target.ivUserImg = null;
    target.tvUsername = null;
    target.tvToReading = null;
    target.tabLayoutTitle = null;
    target.nsVpContent = null;
    target.clInputLayout = null;
    target.commentEtStr = null;
    target.commentIvEmoji = null;
    target.flEmoji = null;
    target.mEmojiVp = null;
    target.mVpPointLl = null;

    // Listeners are cleared before each saved view is dropped, so none of the 10 views still calls
    // back into the activity after unbinding.
    topTvRightView.setOnClickListener(null);
    topTvRightView = null;
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
    tvToReadingView.setOnClickListener(null);
    tvToReadingView = null;
    commentIvEmojiView.setOnClickListener(null);
    commentIvEmojiView = null;
    topIvIconLeftView.setOnClickListener(null);
    topIvIconLeftView = null;
    ivChooseMusicView.setOnClickListener(null);
    ivChooseMusicView = null;
    ivTimingView.setOnClickListener(null);
    ivTimingView = null;
    ivPrevView.setOnClickListener(null);
    ivPrevView = null;
    ivNextView.setOnClickListener(null);
    ivNextView = null;
    tvReportView.setOnClickListener(null);
    tvReportView = null;

    this.target = null;
  }
}
