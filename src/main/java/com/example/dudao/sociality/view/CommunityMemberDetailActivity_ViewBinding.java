/*
 * Binds the activity's annotated fields and click handler for ButterKnife. The constructor looks
 * up each view by id in the source view and fails with the quoted field description if a view is
 * missing or has the wrong type. The back icon, the "more" icon and the clear-messages row get
 * debouncing listeners that all forward to onViewClicked. Those three views are kept in fields so
 * unbind can detach their listeners. unbind then nulls every bound field on the target and can
 * succeed only once.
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
import com.example.dudao.widget.MyGridView;
import com.example.dudao.widget.ToggleButton;

public class CommunityMemberDetailActivity_ViewBinding<T extends CommunityMemberDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the listener attached in the constructor.
   */
  private View imgGroupMemberMoreView;

  private View relClearMsgView;

  private View topIvIconLeftView;

  @UiThread
  public CommunityMemberDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", MyGridView.class);
    // Uses findRequiredView and then castView, because this view needs both a typed field and a
    // click listener.
    view = Utils.findRequiredView(source, R.id.img_group_member_more, "field 'imgGroupMemberMore' and method 'onViewClicked'");
    target.imgGroupMemberMore = Utils.castView(view, R.id.img_group_member_more, "field 'imgGroupMemberMore'", ImageView.class);
    imgGroupMemberMoreView = view;
    // The debouncing listener suppresses rapid repeated taps, so the member reload is not
    // requested twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvgroupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'tvgroupName'", TextView.class);
    target.tvGroupIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_group_introduce, "field 'tvGroupIntroduce'", TextView.class);
    target.toggleButtonMsg = Utils.findRequiredViewAsType(source, R.id.toggle_button_msg, "field 'toggleButtonMsg'", ToggleButton.class);
    target.toggleButtonChat = Utils.findRequiredViewAsType(source, R.id.toggle_button_chat, "field 'toggleButtonChat'", ToggleButton.class);
    target.relMessage = Utils.findRequiredViewAsType(source, R.id.rel_message, "field 'relMessage'", RelativeLayout.class);
    target.relTopChat = Utils.findRequiredViewAsType(source, R.id.rel_top_chat, "field 'relTopChat'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rel_clear_msg, "field 'relClearMsg' and method 'onViewClicked'");
    target.relClearMsg = Utils.castView(view, R.id.rel_clear_msg, "field 'relClearMsg'", RelativeLayout.class);
    relClearMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.line5 = Utils.findRequiredView(source, R.id.line5, "field 'line5'");
    // The back icon has no field on the activity, only a listener, so it is kept only in
    // topIvIconLeftView.
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
    topIvIconLeftView = view;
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
    // A second call to unbind throws here, because the last step of the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTvTitleMiddle = null;
    target.gridView = null;
    target.imgGroupMemberMore = null;
    target.tvgroupName = null;
    target.tvGroupIntroduce = null;
    target.toggleButtonMsg = null;
    target.toggleButtonChat = null;
    target.relMessage = null;
    target.relTopChat = null;
    target.relClearMsg = null;
    target.line5 = null;

    // Detaching the listeners ends the views' references to the activity through
    // target.onViewClicked.
    imgGroupMemberMoreView.setOnClickListener(null);
    imgGroupMemberMoreView = null;
    relClearMsgView.setOnClickListener(null);
    relClearMsgView = null;
    topIvIconLeftView.setOnClickListener(null);
    topIvIconLeftView = null;

    // Clearing target is what makes any later unbind call fail the check at the top.
    this.target = null;
  }
}
