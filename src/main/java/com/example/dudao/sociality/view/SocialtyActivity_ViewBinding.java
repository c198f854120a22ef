/*
 * Connects SocialtyActivity's bound fields to views found by id in the source view and sends
 * clicks on five views to onViewClicked. Each lookup throws with the quoted field or method
 * description if the view is missing or of the wrong type. References to the five click targets
 * are kept so unbind can detach exactly those listeners. unbind nulls every bound field, every
 * kept view and the target, so calling it a second time throws IllegalStateException.
 */
package com.example.dudao.sociality.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.example.dudao.R;
import com.example.dudao.widget.RecyclerViewForScrollView;
import com.example.dudao.widget.MyGridView;

public class SocialtyActivity_ViewBinding<T extends SocialtyActivity> implements Unbinder {
  protected T target;

  /**
   * Only views that get click listeners are kept here; the other views are referenced solely
   * through target's fields.
   */
  private View tvMyGroupMoreView;

  private View topIvIconLeftView;

  private View tvImmediatelyCreateView;

  private View tvRecommendMoreView;

  private View tvSerachContentView;

  @UiThread
  public SocialtyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.imgBgSerach = Utils.findRequiredViewAsType(source, R.id.img_bg_serach, "field 'imgBgSerach'", RelativeLayout.class);
    target.layoutIsnoCreateGroup = Utils.findRequiredViewAsType(source, R.id.layout_isno_create_group, "field 'layoutIsnoCreateGroup'", RelativeLayout.class);
    target.recommendGridView = Utils.findRequiredViewAsType(source, R.id.g_View, "field 'recommendGridView'", XRecyclerView.class);
    target.myJoinGridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'myJoinGridView'", MyGridView.class);
    target.myJoinSocGridView = Utils.findRequiredViewAsType(source, R.id.grid_view_sco, "field 'myJoinSocGridView'", RecyclerViewForScrollView.class);
    // tv_my_group_more is both a bound field and a click target, so it is looked up once, cast for
    // the field, saved for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_my_group_more, "field 'tvMyGroupMore' and method 'onViewClicked'");
    target.tvMyGroupMore = Utils.castView(view, R.id.tv_my_group_more, "field 'tvMyGroupMore'", TextView.class);
    tvMyGroupMoreView = view;
    // The debouncing listener ignores repeat clicks until it re-enables itself, so a rapid double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutNoJoinGroup = Utils.findRequiredViewAsType(source, R.id.layout_no_join_group, "field 'layoutNoJoinGroup'", RelativeLayout.class);
    target.layoutNoJoinSocGroup = Utils.findRequiredViewAsType(source, R.id.layout_no_join_soc_group, "field 'layoutNoJoinSocGroup'", RelativeLayout.class);
    target.layoutMyJoinGroup1 = Utils.findRequiredViewAsType(source, R.id.layout_my_join_group1, "field 'layoutMyJoinGroup1'", RelativeLayout.class);
    target.layoutNoJoinSocGroup1 = Utils.findRequiredViewAsType(source, R.id.layout_no_join_soc_group1, "field 'layoutNoJoinSocGroup1'", RelativeLayout.class);
    // The remaining four click targets have no field, so only the saved reference and the listener
    // are set.
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
    topIvIconLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_immediately_create, "method 'onViewClicked'");
    tvImmediatelyCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recommend_more, "method 'onViewClicked'");
    tvRecommendMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_serach_content, "method 'onViewClicked'");
    tvSerachContentView = view;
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
    // A null target means unbind already ran; this check fails loudly instead of dereferencing
    // cleared references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBgSerach = null;
    target.layoutIsnoCreateGroup = null;
    target.recommendGridView = null;
    target.myJoinGridView = null;
    target.myJoinSocGridView = null;
    target.tvMyGroupMore = null;
    target.layoutNoJoinGroup = null;
    target.layoutNoJoinSocGroup = null;
    target.layoutMyJoinGroup1 = null;
    target.layoutNoJoinSocGroup1 = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the activity.
    tvMyGroupMoreView.setOnClickListener(null);
    tvMyGroupMoreView = null;
    topIvIconLeftView.setOnClickListener(null);
    topIvIconLeftView = null;
    tvImmediatelyCreateView.setOnClickListener(null);
    tvImmediatelyCreateView = null;
    tvRecommendMoreView.setOnClickListener(null);
    tvRecommendMoreView = null;
    tvSerachContentView.setOnClickListener(null);
    tvSerachContentView = null;

    // Clearing target last is what marks the binding as released for the check at the top.
    this.target = null;
  }
}
