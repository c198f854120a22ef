/*
 * Binds the views of a QuestionDetailActivity layout to the activity's fields and sends taps on
 * the emoji button and the top-left icon to its onViewClicked method. The constructor finds every
 * view by id in source and casts it to the field's type. A view that is missing or of the wrong
 * type makes the lookup fail, so the layout must contain all of these ids. unbind nulls each
 * field, detaches the two listeners and drops the target. Construction must come first, and unbind
 * can run only once.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.example.dudao.R;

public class QuestionDetailActivity_ViewBinding<T extends QuestionDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Emoji button, kept so that unbind can remove its click listener after the target field has
   * been nulled.
   */
  private View view2131296473;

  /**
   * Top-left icon, kept for the same reason. Unlike the comment screen's binding, this view is
   * also stored on the target as topIvIconRight's neighbour topIvIconLeft.
   */
  private View view2131297929;

  @UiThread
  public QuestionDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the handler, so a lookup failure identifies
    // everything that depends on this id.
    view = Utils.findRequiredView(source, R.id.comment_iv_emoji, "field 'commentIvEmoji' and method 'onViewClicked'");
    target.commentIvEmoji = Utils.castView(view, R.id.comment_iv_emoji, "field 'commentIvEmoji'", ImageView.class);
    view2131296473 = view;
    // Extra taps that arrive in quick succession are dropped by the debouncing listener, which
    // prevents the emoji panel from toggling twice on a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commentEtStr = Utils.findRequiredViewAsType(source, R.id.comment_et_str, "field 'commentEtStr'", EditText.class);
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "field 'topIvIconLeft' and method 'onViewClicked'");
    target.topIvIconLeft = Utils.castView(view, R.id.top_iv_icon_left, "field 'topIvIconLeft'", ImageView.class);
    view2131297929 = view;
    // Taps on the back icon go to the same handler as the emoji button, which tells them apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These remaining views are only bound, with no listeners. Each one must still be present in
    // the layout, or construction fails.
    target.topTvLeft = Utils.findRequiredViewAsType(source, R.id.top_tv_left, "field 'topTvLeft'", TextView.class);
    target.imgSerach = Utils.findRequiredViewAsType(source, R.id.img_serach, "field 'imgSerach'", ImageView.class);
    target.tvSerachContent = Utils.findRequiredViewAsType(source, R.id.tv_serach_content, "field 'tvSerachContent'", TextView.class);
    target.imgBgSerach = Utils.findRequiredViewAsType(source, R.id.img_bg_serach, "field 'imgBgSerach'", RelativeLayout.class);
    target.topIvIconRight = Utils.findRequiredViewAsType(source, R.id.top_iv_icon_right, "field 'topIvIconRight'", ImageView.class);
    target.topIvIconRight02 = Utils.findRequiredViewAsType(source, R.id.top_iv_icon_right02, "field 'topIvIconRight02'", ImageView.class);
    target.topTvRight = Utils.findRequiredViewAsType(source, R.id.top_tv_right, "field 'topTvRight'", TextView.class);
    target.topLlParents = Utils.findRequiredViewAsType(source, R.id.top_ll_parents, "field 'topLlParents'", LinearLayout.class);
    target.xRecyclerContentLayout = Utils.findRequiredViewAsType(source, R.id.layout_app_x_recycler_content, "field 'xRecyclerContentLayout'", XRecyclerContentLayout.class);
    target.flEmoji = Utils.findRequiredViewAsType(source, R.id.fl_emoji, "field 'flEmoji'", FrameLayout.class);
    target.mEmojiVp = Utils.findRequiredViewAsType(source, R.id.vp_emoji, "field 'mEmojiVp'", ViewPager.class);
    target.mVpPointLl = Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'mVpPointLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.commentIvEmoji = null;
    target.commentEtStr = null;
    target.topTvTitleMiddle = null;
    target.topIvIconLeft = null;
    target.topTvLeft = null;
    target.imgSerach = null;
    target.tvSerachContent = null;
    target.imgBgSerach = null;
    target.topIvIconRight = null;
    target.topIvIconRight02 = null;
    target.topTvRight = null;
    target.topLlParents = null;
    target.xRecyclerContentLayout = null;
    target.flEmoji = null;
    target.mEmojiVp = null;
    target.mVpPointLl = null;

    // Listeners are removed through the private fields because the target's own references were
    // nulled just above.
    view2131296473.setOnClickListener(null);
    view2131296473 = null;
    view2131297929.setOnClickListener(null);
    view2131297929 = null;

    // Clearing target last is what marks the binding as used, so a later unbind call throws.
    this.target = null;
  }
}
