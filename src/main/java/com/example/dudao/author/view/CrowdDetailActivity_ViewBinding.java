/*
 * Binds views from an inflated layout into the fields of a CrowdDetailActivity (or a subclass),
 * and routes clicks on six of those views to the activity's single onViewClicked method. The
 * constructor does all the lookups and attaches the listeners. It keeps each clickable view in its
 * own field so that unbind can later detach its listener. unbind then nulls every bound field on
 * the activity, detaches the six listeners and drops the target. After that, a second unbind call
 * throws.
 */
package com.example.dudao.author.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dudao.R;
import com.example.dudao.author.util.MScrollViewzc;
import com.example.dudao.author.util.MySeekBars;

/**
 * The type parameter lets the same binding serve subclasses of the activity; the binding holds its
 * target from construction until unbind.
 */
public class CrowdDetailActivity_ViewBinding<T extends CrowdDetailActivity> implements Unbinder {
  /**
   * Non-null from the constructor until unbind sets it to null; unbind treats null as "already
   * cleared".
   */
  protected T target;

  /**
   * This and the five view fields below are set only in the constructor and hold the views that
   * got click listeners, so unbind can remove exactly those listeners.
   */
  private View view2131297929;

  private View view2131297936;

  private View view2131297693;

  private View view2131297695;

  private View view2131297686;

  private View view2131297734;

  @UiThread
  public CrowdDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    View view;
    // The view is looked up once as a plain View and then cast separately, because the same
    // instance is needed both as the typed activity field and as the raw view that gets the
    // listener.
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "field 'topIvIconLeft' and method 'onViewClicked'");
    target.topIvIconLeft = Utils.castView(view, R.id.top_iv_icon_left, "field 'topIvIconLeft'", ImageView.class);
    view2131297929 = view;
    // Butter Knife's debouncing listener ignores a second click that arrives before the first
    // click's re-enable post has run on the main thread, so a fast double tap gives one
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same onViewClicked with the clicked view, so the activity
        // must tell them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_tv_right, "field 'topTvRight' and method 'onViewClicked'");
    target.topTvRight = Utils.castView(view, R.id.top_tv_right, "field 'topTvRight'", TextView.class);
    view2131297936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topLlParents = Utils.findRequiredViewAsType(source, R.id.top_ll_parents, "field 'topLlParents'", LinearLayout.class);
    target.crowdRiv = Utils.findRequiredViewAsType(source, R.id.crowd_riv, "field 'crowdRiv'", ImageView.class);
    target.crowdSm = Utils.findRequiredViewAsType(source, R.id.crowd_sm, "field 'crowdSm'", TextView.class);
    target.crowdNr = Utils.findRequiredViewAsType(source, R.id.crowd_nr, "field 'crowdNr'", TextView.class);
    target.crowdYrc = Utils.findRequiredViewAsType(source, R.id.crowd_yrc, "field 'crowdYrc'", TextView.class);
    target.crowdRcs = Utils.findRequiredViewAsType(source, R.id.crowd_rcs, "field 'crowdRcs'", TextView.class);
    target.crowdSeekBar = Utils.findRequiredViewAsType(source, R.id.crowd_seekBar, "field 'crowdSeekBar'", MySeekBars.class);
    target.crowdMbje = Utils.findRequiredViewAsType(source, R.id.crowd_mbje, "field 'crowdMbje'", TextView.class);
    target.crowdZcrs = Utils.findRequiredViewAsType(source, R.id.crowd_zcrs, "field 'crowdZcrs'", TextView.class);
    target.crowdSyts = Utils.findRequiredViewAsType(source, R.id.crowd_syts, "field 'crowdSyts'", TextView.class);
    // Bound as a plain View with no cast, so any view type at this id is accepted.
    target.vX = Utils.findRequiredView(source, R.id.v_x, "field 'vX'");
    target.stickyHeader = Utils.findRequiredViewAsType(source, R.id.sticky_header, "field 'stickyHeader'", LinearLayout.class);
    target.tvTeamintroduction = Utils.findRequiredViewAsType(source, R.id.tv_teamintroduction, "field 'tvTeamintroduction'", TextView.class);
    target.tvProjectintroduction = Utils.findRequiredViewAsType(source, R.id.tv_projectintroduction, "field 'tvProjectintroduction'", TextView.class);
    target.tvCrowdintroduce = Utils.findRequiredViewAsType(source, R.id.tv_crowdintroduce, "field 'tvCrowdintroduce'", TextView.class);
    target.linearLayout1 = Utils.findRequiredViewAsType(source, R.id.linearLayout1, "field 'linearLayout1'", LinearLayout.class);
    target.webView1 = Utils.findRequiredViewAsType(source, R.id.webView_1, "field 'webView1'", WebView.class);
    target.webView2 = Utils.findRequiredViewAsType(source, R.id.webView_2, "field 'webView2'", WebView.class);
    target.webView3 = Utils.findRequiredViewAsType(source, R.id.webView_3, "field 'webView3'", WebView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MScrollViewzc.class);
    target.tvTeamintroduction1 = Utils.findRequiredViewAsType(source, R.id.tv_teamintroduction_, "field 'tvTeamintroduction1'", TextView.class);
    target.tvProjectintroduction1 = Utils.findRequiredViewAsType(source, R.id.tv_projectintroduction_, "field 'tvProjectintroduction1'", TextView.class);
    target.tvCrowdintroduce1 = Utils.findRequiredViewAsType(source, R.id.tv_crowdintroduce_, "field 'tvCrowdintroduce1'", TextView.class);
    target.vX1 = Utils.findRequiredView(source, R.id.v_x1, "field 'vX1'");
    target.ivFx = Utils.findRequiredViewAsType(source, R.id.iv_fx, "field 'ivFx'", ImageView.class);
    target.tvFx = Utils.findRequiredViewAsType(source, R.id.tv_fx, "field 'tvFx'", TextView.class);
    // The same lookup, cast and listener pattern repeats for the four RelativeLayout rows below.
    view = Utils.findRequiredView(source, R.id.rl_fx_1, "field 'rlFx1' and method 'onViewClicked'");
    target.rlFx1 = Utils.castView(view, R.id.rl_fx_1, "field 'rlFx1'", RelativeLayout.class);
    view2131297693 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivHf = Utils.findRequiredViewAsType(source, R.id.iv_hf, "field 'ivHf'", ImageView.class);
    target.tvHf = Utils.findRequiredViewAsType(source, R.id.tv_hf, "field 'tvHf'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_hf_2, "field 'rlHf2' and method 'onViewClicked'");
    target.rlHf2 = Utils.castView(view, R.id.rl_hf_2, "field 'rlHf2'", RelativeLayout.class);
    view2131297695 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivDz = Utils.findRequiredViewAsType(source, R.id.iv_dz, "field 'ivDz'", ImageView.class);
    target.tvDz = Utils.findRequiredViewAsType(source, R.id.tv_dz, "field 'tvDz'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_dz_3, "field 'rlDz3' and method 'onViewClicked'");
    target.rlDz3 = Utils.castView(view, R.id.rl_dz_3, "field 'rlDz3'", RelativeLayout.class);
    view2131297686 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll01 = Utils.findRequiredViewAsType(source, R.id.ll_01, "field 'll01'", LinearLayout.class);
    target.vZx = Utils.findRequiredView(source, R.id.v_zx, "field 'vZx'");
    target.ivJjks = Utils.findRequiredViewAsType(source, R.id.iv_jjks, "field 'ivJjks'", ImageView.class);
    target.tvJjks = Utils.findRequiredViewAsType(source, R.id.tv_jjks, "field 'tvJjks'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_zc_4, "field 'rlZc4' and method 'onViewClicked'");
    target.rlZc4 = Utils.castView(view, R.id.rl_zc_4, "field 'rlZc4'", RelativeLayout.class);
    view2131297734 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlCrowdBottom01 = Utils.findRequiredViewAsType(source, R.id.rl_crowd_bottom_01, "field 'rlCrowdBottom01'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local first; calling unbind a second time finds null here and
    // throws instead of failing later.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields means the activity no longer holds references to the views once the
    // binding is cleared.
    target.topTvTitleMiddle = null;
    target.topIvIconLeft = null;
    target.topTvRight = null;
    target.topLlParents = null;
    target.crowdRiv = null;
    target.crowdSm = null;
    target.crowdNr = null;
    target.crowdYrc = null;
    target.crowdRcs = null;
    target.crowdSeekBar = null;
    target.crowdMbje = null;
    target.crowdZcrs = null;
    target.crowdSyts = null;
    target.vX = null;
    target.stickyHeader = null;
    target.tvTeamintroduction = null;
    target.tvProjectintroduction = null;
    target.tvCrowdintroduce = null;
    target.linearLayout1 = null;
    target.webView1 = null;
    target.webView2 = null;
    target.webView3 = null;
    target.linearLayout = null;
    target.scrollView = null;
    target.tvTeamintroduction1 = null;
    target.tvProjectintroduction1 = null;
    target.tvCrowdintroduce1 = null;
    target.vX1 = null;
    target.ivFx = null;
    target.tvFx = null;
    target.rlFx1 = null;
    target.ivHf = null;
    target.tvHf = null;
    target.rlHf2 = null;
    target.ivDz = null;
    target.tvDz = null;
    target.rlDz3 = null;
    target.ll01 = null;
    target.vZx = null;
    target.ivJjks = null;
    target.tvJjks = null;
    target.rlZc4 = null;
    target.rlCrowdBottom01 = null;

    // Each stored view is dereferenced without a null check; this relies on the constructor having
    // set all six, which it does unless a lookup threw.
    view2131297929.setOnClickListener(null);
    view2131297929 = null;
    view2131297936.setOnClickListener(null);
    view2131297936 = null;
    view2131297693.setOnClickListener(null);
    view2131297693 = null;
    view2131297695.setOnClickListener(null);
    view2131297695 = null;
    view2131297686.setOnClickListener(null);
    view2131297686 = null;
    view2131297734.setOnClickListener(null);
    view2131297734 = null;

    // Marks the binding as cleared, so the null check at the top of unbind rejects a repeat call.
    this.target = null;
  }
}
