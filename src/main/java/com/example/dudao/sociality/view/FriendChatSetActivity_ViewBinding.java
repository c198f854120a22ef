/*
 * Connects FriendChatSetActivity's annotated fields and click handler to the views inside a source
 * view. The constructor looks up each id and stores the view in the target's field. For each
 * clickable view it also installs a listener that passes the click to onViewClicked. Those
 * clickable views are kept in private fields here so that unbind can detach their listeners.
 * unbind nulls the target's fields, detaches the listeners and clears target, and a second unbind
 * throws. A required id that is missing from the layout makes the constructor throw, so the layout
 * and these ids must stay in step.
 */
package com.example.dudao.sociality.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dudao.R;
import com.example.dudao.widget.ToggleButton;

/**
 * Binds the views of {@link FriendChatSetActivity} to its fields and click handler,
 * and clears them again on unbind.
 */
public class FriendChatSetActivity_ViewBinding<T extends FriendChatSetActivity> implements Unbinder {
  /**
   * Held until unbind. A null value afterwards marks the binding as cleared.
   */
  protected T target;

  /**
   * This field and the five below hold the clickable views, so unbind can remove their listeners
   * without looking up the ids again.
   */
  private View view2131297929;

  private View view2131296767;

  private View view2131298203;

  private View view2131297611;

  private View view2131298372;

  private View view2131297595;

  @UiThread
  public FriendChatSetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Views with a field but no click handler are looked up and cast to the field's type in a
    // single call.
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    // findRequiredView followed by castView gives both the typed field value and the raw View,
    // which is kept for unbind.
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "field 'topIvIconLeft' and method 'onViewClicked'");
    target.topIvIconLeft = Utils.castView(view, R.id.top_iv_icon_left, "field 'topIvIconLeft'", ImageView.class);
    view2131297929 = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled. It then calls onViewClicked with the clicked view, whose id picks the case in the
    // activity's switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'onViewClicked'");
    target.image = Utils.castView(view, R.id.image, "field 'image'", ImageView.class);
    view2131296767 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivName = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'ivName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_msg, "field 'tvMsg' and method 'onViewClicked'");
    target.tvMsg = Utils.castView(view, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    view2131298203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toggleButtonMsgs = Utils.findRequiredViewAsType(source, R.id.toggle_button_msgs, "field 'toggleButtonMsgs'", ToggleButton.class);
    view = Utils.findRequiredView(source, R.id.rel_message, "field 'relMessage' and method 'onViewClicked'");
    target.relMessage = Utils.castView(view, R.id.rel_message, "field 'relMessage'", RelativeLayout.class);
    view2131297611 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_top_chat, "field 'tvTopChat' and method 'onViewClicked'");
    target.tvTopChat = Utils.castView(view, R.id.tv_top_chat, "field 'tvTopChat'", TextView.class);
    view2131298372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views get fields only, with no click listener.
    target.toggleButtonChats = Utils.findRequiredViewAsType(source, R.id.toggle_button_chats, "field 'toggleButtonChats'", ToggleButton.class);
    target.relTopChat = Utils.findRequiredViewAsType(source, R.id.rel_top_chat, "field 'relTopChat'", RelativeLayout.class);
    target.tvClearMsg = Utils.findRequiredViewAsType(source, R.id.tv_clear_msg, "field 'tvClearMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_clear_msg, "field 'relClearMsg' and method 'onViewClicked'");
    target.relClearMsg = Utils.castView(view, R.id.rel_clear_msg, "field 'relClearMsg'", RelativeLayout.class);
    view2131297595 = view;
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
    // A second unbind fails at once instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The target's view fields are nulled so the activity stops referring to views from the layout
    // it was bound to.
    target.topTvTitleMiddle = null;
    target.topIvIconLeft = null;
    target.image = null;
    target.ivName = null;
    target.tvMsg = null;
    target.toggleButtonMsgs = null;
    target.relMessage = null;
    target.tvTopChat = null;
    target.toggleButtonChats = null;
    target.relTopChat = null;
    target.tvClearMsg = null;
    target.relClearMsg = null;

    // Each listener is removed before its reference is dropped, so the views no longer point back
    // at the target through the forwarding listeners.
    view2131297929.setOnClickListener(null);
    view2131297929 = null;
    view2131296767.setOnClickListener(null);
    view2131296767 = null;
    view2131298203.setOnClickListener(null);
    view2131298203 = null;
    view2131297611.setOnClickListener(null);
    view2131297611 = null;
    view2131298372.setOnClickListener(null);
    view2131298372 = null;
    view2131297595.setOnClickListener(null);
    view2131297595 = null;

    this.target = null;
  }
}
