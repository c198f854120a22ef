/*
 * Binds the views of a QuestionCommDetailActivity layout to the activity's fields and sends taps
 * on two of those views to its onViewClicked method. unbind reverses that work. The constructor
 * looks up each view by id inside source, and the lookup fails when a view is missing or has the
 * wrong type. The two clickable views are also kept in private fields so that unbind can detach
 * their listeners later. A binding keeps its target from construction until unbind, and unbind can
 * run only once.
 */
package com.example.dudao.author.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.example.dudao.R;

public class QuestionCommDetailActivity_ViewBinding<T extends QuestionCommDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Emoji button, kept so that unbind can remove its click listener. It is set in the constructor
   * and cleared in unbind.
   */
  private View view2131296473;

  /**
   * Top-left icon. It gets a click listener but is never stored on the target, so this field is
   * the only reference unbind can use to detach that listener.
   */
  private View view2131297929;

  @UiThread
  public QuestionCommDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.comment_iv_emoji, "field 'commentIvEmoji' and method 'onViewClicked'");
    target.commentIvEmoji = Utils.castView(view, R.id.comment_iv_emoji, "field 'commentIvEmoji'", ImageView.class);
    view2131296473 = view;
    // DebouncingOnClickListener drops extra taps that arrive in quick succession, so a double tap
    // toggles the emoji panel once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commentEtStr = Utils.findRequiredViewAsType(source, R.id.comment_et_str, "field 'commentEtStr'", EditText.class);
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    target.xRecyclerContentLayout = Utils.findRequiredViewAsType(source, R.id.layout_app_x_recycler_content, "field 'xRecyclerContentLayout'", XRecyclerContentLayout.class);
    target.flEmoji = Utils.findRequiredViewAsType(source, R.id.fl_emoji, "field 'flEmoji'", FrameLayout.class);
    target.mEmojiVp = Utils.findRequiredViewAsType(source, R.id.vp_emoji, "field 'mEmojiVp'", ViewPager.class);
    target.mVpPointLl = Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'mVpPointLl'", LinearLayout.class);
    // Only the click listener is attached to this view. No target field receives it.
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
    // A second call finds target already null and throws, instead of clearing views that were
    // cleared before.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.commentIvEmoji = null;
    target.commentEtStr = null;
    target.topTvTitleMiddle = null;
    target.xRecyclerContentLayout = null;
    target.flEmoji = null;
    target.mEmojiVp = null;
    target.mVpPointLl = null;

    view2131296473.setOnClickListener(null);
    view2131296473 = null;
    view2131297929.setOnClickListener(null);
    view2131297929 = null;

    this.target = null;
  }
}
