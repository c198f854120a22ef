/*
 * Connects ReadingAloudActivity's view fields to the layout and sends the four click targets to
 * its onViewClicked. The constructor looks up each required view in source by id and assigns it to
 * the target. The clickable views are kept in fields so unbind can remove their listeners. unbind
 * clears every field, listener and the target, and a second call throws.
 */
package com.example.dudao.reading.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dudao.R;

public class ReadingAloudActivity_ViewBinding<T extends ReadingAloudActivity> implements Unbinder {
  protected T target;

  /**
   * The four clickable views are kept only so unbind can detach their listeners.
   */
  private View view2131297064;

  private View view2131297046;

  private View view2131297108;

  private View view2131297929;

  @UiThread
  public ReadingAloudActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A view missing from the layout or of the wrong type makes this lookup fail, using the quoted
    // description in the error.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_midele_button, "field 'ivMideleButton' and method 'onViewClicked'");
    target.ivMideleButton = Utils.castView(view, R.id.iv_midele_button, "field 'ivMideleButton'", ImageView.class);
    view2131297064 = view;
    // The debouncing listener drops clicks that arrive right after another, so one tap yields one
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMideleButtonText = Utils.findRequiredViewAsType(source, R.id.tv_midele_button_text, "field 'tvMideleButtonText'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left_button, "field 'ivLeftButton' and method 'onViewClicked'");
    target.ivLeftButton = Utils.castView(view, R.id.iv_left_button, "field 'ivLeftButton'", ImageView.class);
    view2131297046 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLeftButtonText = Utils.findRequiredViewAsType(source, R.id.tv_left_button_text, "field 'tvLeftButtonText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right_button, "field 'ivRightButton' and method 'onViewClicked'");
    target.ivRightButton = Utils.castView(view, R.id.iv_right_button, "field 'ivRightButton'", ImageView.class);
    view2131297108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRightButtonText = Utils.findRequiredViewAsType(source, R.id.tv_right_button_text, "field 'tvRightButtonText'", TextView.class);
    target.sbVoiceProgress = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'sbVoiceProgress'", SeekBar.class);
    // The back icon has no field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
    view2131297929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a repeated unbind reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvContent = null;
    target.topTvTitleMiddle = null;
    target.ivMideleButton = null;
    target.tvMideleButtonText = null;
    target.tvTime = null;
    target.ivLeftButton = null;
    target.tvLeftButtonText = null;
    target.ivRightButton = null;
    target.tvRightButtonText = null;
    target.sbVoiceProgress = null;

    view2131297064.setOnClickListener(null);
    view2131297064 = null;
    view2131297046.setOnClickListener(null);
    view2131297046 = null;
    view2131297108.setOnClickListener(null);
    view2131297108 = null;
    view2131297929.setOnClickListener(null);
    view2131297929 = null;

    this.target = null;
  }
}
