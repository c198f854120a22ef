/*
 * Binds the person detail screen's views into fields of a PersonDetailActivity and sends taps on
 * nine views to its single onViewClicked(View) method. The constructor finds each view in source
 * by id, casts it to the field's declared type and stores it on target. For clickable views it
 * also keeps the View in a private field so unbind can later detach the listener. unbind reverses
 * that work and drops target, so it can succeed only once per binding object; a second call
 * throws.
 */
package com.example.dudao.travel.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dudao.R;
import com.example.dudao.widget.MyGridView;

public class PersonDetailActivity_ViewBinding<T extends PersonDetailActivity> implements Unbinder {
  /**
   * Activity whose fields get filled; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener set on the iv_more view; each view-number
   * field below plays the same role for its own view.
   */
  private View view2131297065;

  private View view2131297683;

  private View view2131297733;

  private View view2131297610;

  private View view2131297248;

  private View view2131297701;

  private View view2131297694;

  private View view2131297247;

  private View view2131296978;

  @UiThread
  public PersonDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws an exception naming the quoted field when the id is
    // absent from source or the view is not of the given class. A layout change that drops or
    // retypes a view therefore fails here, when the screen is bound, rather than later as a null
    // field.
    target.userImage = Utils.findRequiredViewAsType(source, R.id.iv_tx, "field 'userImage'", ImageView.class);
    View view;
    // Views that are both fields and click targets are fetched once as a plain View, then cast for
    // the field. This way the same object receives the listener and is remembered for unbind.
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'imgMore' and method 'onViewClicked'");
    target.imgMore = Utils.castView(view, R.id.iv_more, "field 'imgMore'", ImageView.class);
    view2131297065 = view;
    // The debouncing listener drops a click that arrives before the main thread has finished with
    // the previous one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor calls the same onViewClicked with the tapped view, so
        // the activity must tell the nine views apart by their ids.
        target.onViewClicked(p0);
      }
    });
    target.nickNameOrBz = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nickNameOrBz'", TextView.class);
    target.userAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'userAddress'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.relSign = Utils.findRequiredViewAsType(source, R.id.rel_sign, "field 'relSign'", RelativeLayout.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvSign1 = Utils.findRequiredViewAsType(source, R.id.tv_sign1, "field 'tvSign1'", TextView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.rel_nick_name_or_sign, "field 'relativeLayout'", RelativeLayout.class);
    target.tvDynamicNum = Utils.findRequiredViewAsType(source, R.id.tv_fts_, "field 'tvDynamicNum'", TextView.class);
    target.tvLinenum = Utils.findRequiredViewAsType(source, R.id.tv_zglx_, "field 'tvLinenum'", TextView.class);
    target.tvPaces = Utils.findRequiredViewAsType(source, R.id.tv_ljbs_, "field 'tvPaces'", TextView.class);
    target.rlLjbs = Utils.findRequiredViewAsType(source, R.id.rl_ljbs, "field 'rlLjbs'", RelativeLayout.class);
    target.mTvTotalMedal = Utils.findRequiredViewAsType(source, R.id.tv_xzzs, "field 'mTvTotalMedal'", TextView.class);
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", TextView.class);
    target.mTvGetMedal = Utils.findRequiredViewAsType(source, R.id.tv_xzhd, "field 'mTvGetMedal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_daxz, "field 'rlDaxz' and method 'onViewClicked'");
    target.rlDaxz = Utils.castView(view, R.id.rl_daxz, "field 'rlDaxz'", RelativeLayout.class);
    view2131297683 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_xz, "field 'rlXz' and method 'onViewClicked'");
    target.rlXz = Utils.castView(view, R.id.rl_xz, "field 'rlXz'", RelativeLayout.class);
    view2131297733 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.tvLt = Utils.findRequiredViewAsType(source, R.id.tv_lt, "field 'tvLt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_liaotian, "field 'linearLayout6' and method 'onViewClicked'");
    target.linearLayout6 = Utils.castView(view, R.id.rel_liaotian, "field 'linearLayout6'", RelativeLayout.class);
    view2131297610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayout8, "field 'linearLayout8' and method 'onViewClicked'");
    target.linearLayout8 = Utils.castView(view, R.id.linearLayout8, "field 'linearLayout8'", LinearLayout.class);
    view2131297248 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvJhy = Utils.findRequiredViewAsType(source, R.id.tv_jhy, "field 'tvJhy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_jhaoyou, "field 'relAddFirend' and method 'onViewClicked'");
    target.relAddFirend = Utils.castView(view, R.id.rl_jhaoyou, "field 'relAddFirend'", RelativeLayout.class);
    view2131297701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHy = Utils.findRequiredViewAsType(source, R.id.tv_hy, "field 'tvHy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_haoyou, "field 'relChat' and method 'onViewClicked'");
    target.relChat = Utils.castView(view, R.id.rl_haoyou, "field 'relChat'", RelativeLayout.class);
    view2131297694 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayout7, "field 'linearLayout7' and method 'onViewClicked'");
    target.linearLayout7 = Utils.castView(view, R.id.linearLayout7, "field 'linearLayout7'", LinearLayout.class);
    view2131297247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.g_view, "field 'mGridView'", MyGridView.class);
    // The back icon has no field on the activity; only its listener is bound, and the View is
    // stored solely so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296978 = view;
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
    // Guards against a second unbind: target is cleared at the end of this method, so a repeat
    // call reaches this throw instead of touching references that were already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the activity's view fields lets the views be released even if the activity object
    // outlives its layout; code that reads these fields after unbind gets null.
    target.userImage = null;
    target.imgMore = null;
    target.nickNameOrBz = null;
    target.userAddress = null;
    target.tvSign = null;
    target.relSign = null;
    target.tvNickname = null;
    target.tvSign1 = null;
    target.relativeLayout = null;
    target.tvDynamicNum = null;
    target.tvLinenum = null;
    target.tvPaces = null;
    target.rlLjbs = null;
    target.mTvTotalMedal = null;
    target.tvLine = null;
    target.mTvGetMedal = null;
    target.rlDaxz = null;
    target.rlXz = null;
    target.scrollView = null;
    target.tvLt = null;
    target.linearLayout6 = null;
    target.linearLayout8 = null;
    target.tvJhy = null;
    target.relAddFirend = null;
    target.tvHy = null;
    target.relChat = null;
    target.linearLayout7 = null;
    target.mGridView = null;

    // Each listener is removed before its reference is nulled, because the anonymous listeners
    // hold target and would otherwise keep the activity reachable through the view.
    view2131297065.setOnClickListener(null);
    view2131297065 = null;
    view2131297683.setOnClickListener(null);
    view2131297683 = null;
    view2131297733.setOnClickListener(null);
    view2131297733 = null;
    view2131297610.setOnClickListener(null);
    view2131297610 = null;
    view2131297248.setOnClickListener(null);
    view2131297248 = null;
    view2131297701.setOnClickListener(null);
    view2131297701 = null;
    view2131297694.setOnClickListener(null);
    view2131297694 = null;
    view2131297247.setOnClickListener(null);
    view2131297247 = null;
    view2131296978.setOnClickListener(null);
    view2131296978 = null;

    // Dropping target last marks this binding as spent for the guard at the top.
    this.target = null;
  }
}
