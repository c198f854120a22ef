/*
 * Binds CreateGroupActivity's annotated fields to views found under a source view and sends clicks
 * on five of them to onViewClicked, then undoes all of it in unbind. The constructor looks up each
 * view with helpers that throw, naming the field in the message, when an id is missing or the view
 * has the wrong type. Views with listeners are also kept in private fields so unbind can detach
 * those listeners. unbind works once: it nulls target at the end, so a second call throws.
 */
package com.example.dudao.sociality.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dudao.R;

/**
 * The type parameter lets the same binder serve CreateGroupActivity or any subclass of it.
 */
public class CreateGroupActivity_ViewBinding<T extends CreateGroupActivity> implements Unbinder {
  protected T target;

  /**
   * This field and the four below hold the clickable views so unbind can clear their listeners
   * after the target's fields are nulled.
   */
  private View topIvIconLeftView;

  private View imgPhotoView;

  private View relativeLayout1View;

  private View relativeLayout2View;

  private View btnNextView;

  @UiThread
  public CreateGroupActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    // Looked up as a plain View first because the same instance serves both the field, after
    // castView, and the click listener.
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "field 'topIvIconLeft' and method 'onViewClicked'");
    target.topIvIconLeft = Utils.castView(view, R.id.top_iv_icon_left, "field 'topIvIconLeft'", ImageView.class);
    topIvIconLeftView = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to onViewClicked,
    // so a quick double tap reaches the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgSerach = Utils.findRequiredViewAsType(source, R.id.img_serach, "field 'imgSerach'", ImageView.class);
    target.tvSerachContent = Utils.findRequiredViewAsType(source, R.id.tv_serach_content, "field 'tvSerachContent'", TextView.class);
    target.imgBgSerach = Utils.findRequiredViewAsType(source, R.id.img_bg_serach, "field 'imgBgSerach'", RelativeLayout.class);
    target.topTvRight = Utils.findRequiredViewAsType(source, R.id.top_tv_right, "field 'topTvRight'", TextView.class);
    target.topLlParents = Utils.findRequiredViewAsType(source, R.id.top_ll_parents, "field 'topLlParents'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_photo, "field 'imgPhoto' and method 'onViewClicked'");
    target.imgPhoto = Utils.castView(view, R.id.img_photo, "field 'imgPhoto'", ImageView.class);
    imgPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    target.tvChiceGroup = Utils.findRequiredViewAsType(source, R.id.tv_chice_group, "field 'tvChiceGroup'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relativeLayout1, "field 'relativeLayout1' and method 'onViewClicked'");
    target.relativeLayout1 = Utils.castView(view, R.id.relativeLayout1, "field 'relativeLayout1'", RelativeLayout.class);
    relativeLayout1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etGroupName = Utils.findRequiredViewAsType(source, R.id.et_group_name, "field 'etGroupName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.relativeLayout2, "field 'relativeLayout2' and method 'onViewClicked'");
    target.relativeLayout2 = Utils.castView(view, R.id.relativeLayout2, "field 'relativeLayout2'", RelativeLayout.class);
    relativeLayout2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // view1 and view2 are bound as plain View, so no type cast is checked.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.tvGroupJs = Utils.findRequiredViewAsType(source, R.id.tv_group_js, "field 'tvGroupJs'", TextView.class);
    target.tvStrLeft = Utils.findRequiredViewAsType(source, R.id.tv_str_left, "field 'tvStrLeft'", TextView.class);
    target.tvStrNum = Utils.findRequiredViewAsType(source, R.id.tv_str_num, "field 'tvStrNum'", TextView.class);
    target.tvStrRight = Utils.findRequiredViewAsType(source, R.id.tv_str_right, "field 'tvStrRight'", TextView.class);
    target.relativeLayout3 = Utils.findRequiredViewAsType(source, R.id.relativeLayout3, "field 'relativeLayout3'", RelativeLayout.class);
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.etGroupDrsc = Utils.findRequiredViewAsType(source, R.id.et_group_drsc, "field 'etGroupDrsc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Binds the layout's list; the activity may later reassign this field to the popup's list.
    target.choselist = Utils.findRequiredViewAsType(source, R.id.choselist, "field 'choselist'", ListView.class);
    target.layoutType = Utils.findRequiredViewAsType(source, R.id.layout_type, "field 'layoutType'", LinearLayout.class);
    target.tracerouteRootview = Utils.findRequiredViewAsType(source, R.id.traceroute_rootview, "field 'tracerouteRootview'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the null check and the clearing below act on one reference.
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to its views so the view tree is not held
    // after unbinding.
    target.topTvTitleMiddle = null;
    target.topIvIconLeft = null;
    target.imgSerach = null;
    target.tvSerachContent = null;
    target.imgBgSerach = null;
    target.topTvRight = null;
    target.topLlParents = null;
    target.imgPhoto = null;
    target.relativeLayout = null;
    target.tvChiceGroup = null;
    target.relativeLayout1 = null;
    target.etGroupName = null;
    target.relativeLayout2 = null;
    target.view1 = null;
    target.tvGroupJs = null;
    target.tvStrLeft = null;
    target.tvStrNum = null;
    target.tvStrRight = null;
    target.relativeLayout3 = null;
    target.view2 = null;
    target.etGroupDrsc = null;
    target.btnNext = null;
    target.choselist = null;
    target.layoutType = null;
    target.tracerouteRootview = null;

    // Detaching the listeners matters because each anonymous listener captures target and would
    // otherwise keep the activity reachable.
    topIvIconLeftView.setOnClickListener(null);
    topIvIconLeftView = null;
    imgPhotoView.setOnClickListener(null);
    imgPhotoView = null;
    relativeLayout1View.setOnClickListener(null);
    relativeLayout1View = null;
    relativeLayout2View.setOnClickListener(null);
    relativeLayout2View = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;

    // Cleared last, which also arms the already-cleared check for a repeat call.
    this.target = null;
  }
}
