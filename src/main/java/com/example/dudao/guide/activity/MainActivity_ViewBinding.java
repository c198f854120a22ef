/*
 * Wires a MainActivity to its inflated layout. The constructor finds each required view by
 * resource id and stores typed references in the activity's fields. It also attaches debouncing
 * click listeners that forward taps to the activity's onViewClicked handlers. Views that only
 * carry a listener are kept in private fields here so that unbind can detach them. unbind nulls
 * the activity's view fields, removes every listener this class set and then drops the target, so
 * a second call throws IllegalStateException.
 */
package com.example.dudao.guide.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dudao.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  protected T target;

  /**
   * Each ...View field keeps a view that received a click listener, so unbind can clear it. The
   * search text and menu icon views have no activity field and are held only here.
   */
  private View imgBgSerachView;

  private View topIvIconRightView;

  private View topIvIconRight02View;

  private View topTvRightView;

  private View mainCoinNotifyView;

  private View tvSerachContentView;

  private View menuIvView;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class. The quoted text names the binding in that error message.
    target.rgMainGuid = Utils.findRequiredViewAsType(source, R.id.rg_main_guid, "field 'rgMainGuid'", RadioGroup.class);
    target.unreadMsgNumber = Utils.findRequiredViewAsType(source, R.id.unread_msg_number, "field 'unreadMsgNumber'", TextView.class);
    target.topIvIconLeft = Utils.findRequiredViewAsType(source, R.id.top_iv_icon_left, "field 'topIvIconLeft'", ImageView.class);
    // Views that have both a field and a handler are fetched once untyped and then cast, so the
    // field and the listener refer to the same instance.
    view = Utils.findRequiredView(source, R.id.img_bg_serach, "field 'imgBgSerach' and method 'onViewClicked'");
    target.imgBgSerach = Utils.castView(view, R.id.img_bg_serach, "field 'imgBgSerach'", RelativeLayout.class);
    imgBgSerachView = view;
    // DebouncingOnClickListener drops repeat clicks until it re-enables itself on the main thread,
    // so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed so the activity can branch on its id.
        target.onViewClicked(p0);
      }
    });
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_iv_icon_right, "field 'topIvIconRight' and method 'onViewClicked'");
    target.topIvIconRight = Utils.castView(view, R.id.top_iv_icon_right, "field 'topIvIconRight'", ImageView.class);
    topIvIconRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_iv_icon_right02, "field 'topIvIconRight02' and method 'onViewClicked'");
    target.topIvIconRight02 = Utils.castView(view, R.id.top_iv_icon_right02, "field 'topIvIconRight02'", ImageView.class);
    topIvIconRight02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgAccept = Utils.findRequiredViewAsType(source, R.id.img_accept, "field 'imgAccept'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.top_tv_right, "field 'top_tv_right' and method 'onViewClicked'");
    target.top_tv_right = Utils.castView(view, R.id.top_tv_right, "field 'top_tv_right'", TextView.class);
    topTvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_coin_notify, "field 'mainCoinNotify' and method 'onViewClicked'");
    target.mainCoinNotify = Utils.castView(view, R.id.main_coin_notify, "field 'mainCoinNotify'", TextView.class);
    mainCoinNotifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a click handler is bound for the search text; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_serach_content, "method 'onViewClicked'");
    tvSerachContentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.onViewClicked(p0);
      }
    });
    // The menu icon triggers two handlers in sequence.
    view = Utils.findRequiredView(source, R.id.menu_iv, "method 'onViewClicked' and method 'onViewClicked'");
    menuIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The id-based handler runs first, then the no-argument overload, so its side effects
        // happen first.
        target.onViewClicked(p0);
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rgMainGuid = null;
    target.unreadMsgNumber = null;
    target.topIvIconLeft = null;
    target.imgBgSerach = null;
    target.topTvTitleMiddle = null;
    target.topIvIconRight = null;
    target.topIvIconRight02 = null;
    target.imgAccept = null;
    target.top_tv_right = null;
    target.mainCoinNotify = null;

    // Listeners are removed so the views no longer reference the activity through the anonymous
    // listener classes.
    imgBgSerachView.setOnClickListener(null);
    imgBgSerachView = null;
    topIvIconRightView.setOnClickListener(null);
    topIvIconRightView = null;
    topIvIconRight02View.setOnClickListener(null);
    topIvIconRight02View = null;
    topTvRightView.setOnClickListener(null);
    topTvRightView = null;
    mainCoinNotifyView.setOnClickListener(null);
    mainCoinNotifyView = null;
    tvSerachContentView.setOnClickListener(null);
    tvSerachContentView = null;
    menuIvView.setOnClickListener(null);
    menuIvView = null;

    // Cleared last, so a later unbind call fails the check above.
    this.target = null;
  }
}
