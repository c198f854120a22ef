/*
 * Wires the views of a PersonInfoActivity layout into the activity's fields with ButterKnife
 * helpers, and routes clicks on eight of them to its onViewClicked method. The constructor looks
 * up each id in the source view and assigns the result straight into the target's fields, so those
 * fields cannot be private. Each clickable view is also kept in a private field here so that
 * unbind can later remove its listener. unbind clears the target's view fields, detaches every
 * listener, then drops the target, so a second call throws.
 */
package com.example.dudao.personal;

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

public class PersonInfoActivity_ViewBinding<T extends PersonInfoActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled only at the end of unbind; that null is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Each of these private references holds a view that received a click listener in the
   * constructor. They are kept so unbind can still reach those views after the target's own fields
   * have been cleared.
   */
  private View topIvIconLeftClickView;

  private View ivUserAvatorClickView;

  private View layoutPhotoClickView;

  private View layoutNickNameClickView;

  private View layoutTwoCodeClickView;

  private View layoutSexClickView;

  private View layoutShAddressClickView;

  private View layoutSignatureClickView;

  /**
   * Must run on the UI thread. A missing id makes findRequiredView throw, with the quoted field
   * description in the message, and castView throws if the view found is not of the requested
   * class, so the layout and these types must stay in step.
   */
  @UiThread
  public PersonInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    // For clickable views the lookup and the cast are separate steps, so the same View can be
    // stored in the target field and remembered for unbinding.
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "field 'topIvIconLeft' and method 'onViewClicked'");
    target.topIvIconLeft = Utils.castView(view, R.id.top_iv_icon_left, "field 'topIvIconLeft'", ImageView.class);
    topIvIconLeftClickView = view;
    // ButterKnife's DebouncingOnClickListener drops a repeat click that arrives before it
    // re-enables itself. Every listener here calls the same onViewClicked with the clicked view,
    // so the activity must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPhoto = Utils.findRequiredViewAsType(source, R.id.tv_photo, "field 'tvPhoto'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_user_avator, "field 'ivUserAvator' and method 'onViewClicked'");
    target.ivUserAvator = Utils.castView(view, R.id.iv_user_avator, "field 'ivUserAvator'", ImageView.class);
    ivUserAvatorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    // The id and the target field here begin with a capital L; they must match the layout resource
    // and the activity field exactly as written.
    view = Utils.findRequiredView(source, R.id.Layout_photo, "field 'LayoutPhoto' and method 'onViewClicked'");
    target.LayoutPhoto = Utils.castView(view, R.id.Layout_photo, "field 'LayoutPhoto'", RelativeLayout.class);
    layoutPhotoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myNickname = Utils.findRequiredViewAsType(source, R.id.my_nickname, "field 'myNickname'", TextView.class);
    target.ivNicknameMore = Utils.findRequiredViewAsType(source, R.id.iv_nickname_more, "field 'ivNicknameMore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.Layout_nick_name, "field 'LayoutNickName' and method 'onViewClicked'");
    target.LayoutNickName = Utils.castView(view, R.id.Layout_nick_name, "field 'LayoutNickName'", RelativeLayout.class);
    layoutNickNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTwoCode = Utils.findRequiredViewAsType(source, R.id.tv_two_code, "field 'tvTwoCode'", TextView.class);
    target.imgTwoCode = Utils.findRequiredViewAsType(source, R.id.img_two_code, "field 'imgTwoCode'", ImageView.class);
    target.ivTwoCodeMore = Utils.findRequiredViewAsType(source, R.id.iv_two_code_more, "field 'ivTwoCodeMore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_two_code, "field 'layoutTwoCode' and method 'onViewClicked'");
    target.layoutTwoCode = Utils.castView(view, R.id.layout_two_code, "field 'layoutTwoCode'", RelativeLayout.class);
    layoutTwoCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mySex = Utils.findRequiredViewAsType(source, R.id.my_sex, "field 'mySex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.Layout_sex, "field 'LayoutSex' and method 'onViewClicked'");
    target.LayoutSex = Utils.castView(view, R.id.Layout_sex, "field 'LayoutSex'", RelativeLayout.class);
    layoutSexClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivShAddress = Utils.findRequiredViewAsType(source, R.id.iv_sh_address, "field 'ivShAddress'", ImageView.class);
    target.tvShAddress = Utils.findRequiredViewAsType(source, R.id.tv_sh_address, "field 'tvShAddress'", TextView.class);
    target.tvTvShAddress = Utils.findRequiredViewAsType(source, R.id.tv_tv_sh_address, "field 'tvTvShAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.Layout_sh_address, "field 'LayoutShAddress' and method 'onViewClicked'");
    target.LayoutShAddress = Utils.castView(view, R.id.Layout_sh_address, "field 'LayoutShAddress'", RelativeLayout.class);
    layoutShAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mySignature = Utils.findRequiredViewAsType(source, R.id.my_signature, "field 'mySignature'", TextView.class);
    target.ivSignatureMore = Utils.findRequiredViewAsType(source, R.id.iv_signature_more, "field 'ivSignatureMore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.Layout_signature, "field 'LayoutSignature' and method 'onViewClicked'");
    target.LayoutSignature = Utils.castView(view, R.id.Layout_signature, "field 'LayoutSignature'", RelativeLayout.class);
    layoutSignatureClickView = view;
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
    // target also works as the bound flag: after one unbind it is null, so a second call fails
    // here before it touches any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.topTvTitleMiddle = null;
    target.topIvIconLeft = null;
    target.tvPhoto = null;
    target.ivUserAvator = null;
    target.ivMore = null;
    target.LayoutPhoto = null;
    target.myNickname = null;
    target.ivNicknameMore = null;
    target.LayoutNickName = null;
    target.tvTwoCode = null;
    target.imgTwoCode = null;
    target.ivTwoCodeMore = null;
    target.layoutTwoCode = null;
    target.mySex = null;
    target.LayoutSex = null;
    target.ivShAddress = null;
    target.tvShAddress = null;
    target.tvTvShAddress = null;
    target.LayoutShAddress = null;
    target.mySignature = null;
    target.ivSignatureMore = null;
    target.LayoutSignature = null;

    // Listeners are removed through the kept references because the target fields above are
    // already null. Each reference is non-null here, since the constructor either set all eight or
    // threw.
    topIvIconLeftClickView.setOnClickListener(null);
    topIvIconLeftClickView = null;
    ivUserAvatorClickView.setOnClickListener(null);
    ivUserAvatorClickView = null;
    layoutPhotoClickView.setOnClickListener(null);
    layoutPhotoClickView = null;
    layoutNickNameClickView.setOnClickListener(null);
    layoutNickNameClickView = null;
    layoutTwoCodeClickView.setOnClickListener(null);
    layoutTwoCodeClickView = null;
    layoutSexClickView.setOnClickListener(null);
    layoutSexClickView = null;
    layoutShAddressClickView.setOnClickListener(null);
    layoutShAddressClickView = null;
    layoutSignatureClickView.setOnClickListener(null);
    layoutSignatureClickView = null;

    this.target = null;
  }
}
