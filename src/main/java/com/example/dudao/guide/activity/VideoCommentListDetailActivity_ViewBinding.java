/*
 * Looks up the activity's views by id inside a source view, assigns them to its fields, and sends
 * clicks on the emoji icon and the top-left icon to onViewClicked through debouncing listeners.
 * The two clickable views are kept so unbind can detach their listeners later. unbind nulls every
 * field, and a second call throws because target is already cleared.
 */
package com.example.dudao.guide.activity;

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

public class VideoCommentListDetailActivity_ViewBinding<T extends VideoCommentListDetailActivity>
  implements Unbinder
{
  protected T target;
  private View view2131296473;
  private View view2131297929;
  
  /**
   * Each lookup is required, so a layout missing any of these ids fails here instead of leaving a
   * null field.
   */
  @UiThread
  public VideoCommentListDetailActivity_ViewBinding(final T target, View source)
  {
    this.target = target;
    // The emoji icon is both a field and a click target, so it is found once, cast for the field
    // and then given the listener.
    View view = Utils.findRequiredView(source, R.id.comment_iv_emoji, "field 'commentIvEmoji' and method 'onViewClicked'");
    target.commentIvEmoji = Utils.castView(view, R.id.comment_iv_emoji, "field 'commentIvEmoji'", ImageView.class);
    this.view2131296473 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }
    });
    target.commentEtStr = Utils.findRequiredViewAsType(source, R.id.comment_et_str, "field 'commentEtStr'", EditText.class);
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    target.xRecyclerContentLayout = Utils.findRequiredViewAsType(source, R.id.layout_app_x_recycler_content, "field 'xRecyclerContentLayout'", XRecyclerContentLayout.class);
    target.flEmoji = Utils.findRequiredViewAsType(source, R.id.fl_emoji, "field 'flEmoji'", FrameLayout.class);
    target.mEmojiVp = Utils.findRequiredViewAsType(source, R.id.vp_emoji, "field 'mEmojiVp'", ViewPager.class);
    target.mVpPointLl = Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'mVpPointLl'", LinearLayout.class);
    // The top-left icon gets only a click listener and no field.
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
    this.view2131297929 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }
    });
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    // A null target marks bindings already released, which is why a second unbind throws.
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.commentIvEmoji = null;
    target.commentEtStr = null;
    target.topTvTitleMiddle = null;
    target.xRecyclerContentLayout = null;
    target.flEmoji = null;
    target.mEmojiVp = null;
    target.mVpPointLl = null;
    // Listeners are removed before the views are dropped so the views no longer route clicks to
    // the activity.
    this.view2131296473.setOnClickListener(null);
    this.view2131296473 = null;
    this.view2131297929.setOnClickListener(null);
    this.view2131297929 = null;
    this.target = null;
  }
}
