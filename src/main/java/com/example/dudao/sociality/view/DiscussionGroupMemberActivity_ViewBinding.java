/*
 * Binds DiscussionGroupMemberActivity's annotated fields to the views in its layout and routes
 * clicks on eight of them to onViewClicked, which switches on the view id. The constructor looks
 * up every view by id from the source view and casts it to the field's type. It keeps a reference
 * to each clickable view so that unbind can remove its listener. unbind must be called at most
 * once: it nulls every field, detaches the listeners and then drops the target.
 */
package com.example.dudao.sociality.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dudao.R;
import com.example.dudao.widget.MyGridView;
import com.example.dudao.widget.ToggleButton;

/**
 * Generic over the activity type so subclasses of the activity can reuse the same binding.
 */
public class DiscussionGroupMemberActivity_ViewBinding<T extends DiscussionGroupMemberActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared last in unbind; its null state is what marks the bindings
   * as already released.
   */
  protected T target;

  /**
   * Each clickable view is stored here as well as in the target so unbind can remove its listener
   * after the target's fields are nulled.
   */
  private View topIvIconLeftView;

  private View ivPhotoView;

  private View tvGroupIntroduceView;

  private View relClearMsgView;

  private View relDeleteView;

  private View imgGroupMemberMoreView;

  private View tvGroupNameView;

  private View relGroupImgView;

  @UiThread
  public DiscussionGroupMemberActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    // Found as a plain View first so the same reference can be cast into the field, kept for
    // unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "field 'topIvIconLeft' and method 'onViewClicked'");
    target.topIvIconLeft = Utils.castView(view, R.id.top_iv_icon_left, "field 'topIvIconLeft'", ImageView.class);
    topIvIconLeftView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap on back or delete
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain fields without click handling are found and cast in a single step.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", MyGridView.class);
    target.tvQlName = Utils.findRequiredViewAsType(source, R.id.tv_ql_name, "field 'tvQlName'", TextView.class);
    target.groupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'groupName'", TextView.class);
    target.tvPhote = Utils.findRequiredViewAsType(source, R.id.tv_phote, "field 'tvPhote'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onViewClicked'");
    target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    ivPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRelevance = Utils.findRequiredViewAsType(source, R.id.tv_relevance, "field 'tvRelevance'", TextView.class);
    target.tvRelevanceSocGroup = Utils.findRequiredViewAsType(source, R.id.tv_relevance_soc_group, "field 'tvRelevanceSocGroup'", TextView.class);
    target.tvGroupJieshao = Utils.findRequiredViewAsType(source, R.id.tv_group_jieshao, "field 'tvGroupJieshao'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_group_introduce, "field 'tvGroupIntroduce' and method 'onViewClicked'");
    target.tvGroupIntroduce = Utils.castView(view, R.id.tv_group_introduce, "field 'tvGroupIntroduce'", TextView.class);
    tvGroupIntroduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.toggleButtonMsg = Utils.findRequiredViewAsType(source, R.id.toggle_button_msg, "field 'toggleButtonMsg'", ToggleButton.class);
    target.relMessage = Utils.findRequiredViewAsType(source, R.id.rel_message, "field 'relMessage'", RelativeLayout.class);
    target.tvTopChat = Utils.findRequiredViewAsType(source, R.id.tv_top_chat, "field 'tvTopChat'", TextView.class);
    target.toggleButtonChat = Utils.findRequiredViewAsType(source, R.id.toggle_button_chat, "field 'toggleButtonChat'", ToggleButton.class);
    target.relTopChat = Utils.findRequiredViewAsType(source, R.id.rel_top_chat, "field 'relTopChat'", RelativeLayout.class);
    target.tvClearMsg = Utils.findRequiredViewAsType(source, R.id.tv_clear_msg, "field 'tvClearMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_clear_msg, "field 'relClearMsg' and method 'onViewClicked'");
    target.relClearMsg = Utils.castView(view, R.id.rel_clear_msg, "field 'relClearMsg'", RelativeLayout.class);
    relClearMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The delete row's click leads to dissolve or exit, so a repeated tap here is absorbed by the
    // debouncing listener.
    view = Utils.findRequiredView(source, R.id.rel_delete, "field 'relDelete' and method 'onViewClicked'");
    target.relDelete = Utils.castView(view, R.id.rel_delete, "field 'relDelete'", RelativeLayout.class);
    relDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.img_group_member_more, "field 'imgGroupMemberMore' and method 'onViewClicked'");
    target.imgGroupMemberMore = Utils.castView(view, R.id.img_group_member_more, "field 'imgGroupMemberMore'", ImageView.class);
    imgGroupMemberMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_group_name, "field 'tvGroupName' and method 'onViewClicked'");
    // tv_group_name is bound as a RelativeLayout; the layout must declare that id on a
    // RelativeLayout or the cast fails at bind time.
    target.tvGroupName = Utils.castView(view, R.id.tv_group_name, "field 'tvGroupName'", RelativeLayout.class);
    tvGroupNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_group_img, "field 'relGroupImg' and method 'onViewClicked'");
    target.relGroupImg = Utils.castView(view, R.id.rel_group_img, "field 'relGroupImg'", RelativeLayout.class);
    relGroupImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call throws IllegalStateException because the first call left target null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every bound field is nulled so the activity no longer holds views after unbinding.
    target.topTvTitleMiddle = null;
    target.topIvIconLeft = null;
    target.gridView = null;
    target.tvQlName = null;
    target.groupName = null;
    target.tvPhote = null;
    target.ivPhoto = null;
    target.tvRelevance = null;
    target.tvRelevanceSocGroup = null;
    target.tvGroupJieshao = null;
    target.tvGroupIntroduce = null;
    target.tvMsg = null;
    target.toggleButtonMsg = null;
    target.relMessage = null;
    target.tvTopChat = null;
    target.toggleButtonChat = null;
    target.relTopChat = null;
    target.tvClearMsg = null;
    target.relClearMsg = null;
    target.relDelete = null;
    target.scrollView = null;
    target.imgGroupMemberMore = null;
    target.tvGroupName = null;
    target.relGroupImg = null;

    // Removing each listener drops the anonymous class that refers to the target, so the views no
    // longer keep the activity reachable.
    topIvIconLeftView.setOnClickListener(null);
    topIvIconLeftView = null;
    ivPhotoView.setOnClickListener(null);
    ivPhotoView = null;
    tvGroupIntroduceView.setOnClickListener(null);
    tvGroupIntroduceView = null;
    relClearMsgView.setOnClickListener(null);
    relClearMsgView = null;
    relDeleteView.setOnClickListener(null);
    relDeleteView = null;
    imgGroupMemberMoreView.setOnClickListener(null);
    imgGroupMemberMoreView = null;
    tvGroupNameView.setOnClickListener(null);
    tvGroupNameView = null;
    relGroupImgView.setOnClickListener(null);
    relGroupImgView = null;

    // Cleared last so the null check at the top of unbind catches any repeated call.
    this.target = null;
  }
}
