/*
 * Connects AuthorAddActivity's annotated fields to views found in the source view and sends clicks
 * on five of them to the activity's onViewClicked. The constructor fills each field and also keeps
 * each clickable view in a private field, so unbind can later detach its listener. unbind clears
 * every field it set and then drops the target, so it can run once per binding and a second call
 * throws.
 */
package com.example.dudao.author.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dudao.R;

public class AuthorAddActivity_ViewBinding<T extends AuthorAddActivity> implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  protected T target;

  private View view2131297929;

  private View view2131297936;

  private View view2131297038;

  private View view2131297621;

  private View view2131297592;

  @UiThread
  public AuthorAddActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused for each clickable view: found once, cast into the activity's field, stored
    // for unbind and given a click listener.
    View view;
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    // findRequiredView throws when the layout lacks the id, and the string names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "field 'topIvIconLeft' and method 'onViewClicked'");
    target.topIvIconLeft = Utils.castView(view, R.id.top_iv_icon_left, "field 'topIvIconLeft'", ImageView.class);
    view2131297929 = view;
    // DebouncingOnClickListener drops a click that comes right after one it has just passed on, so
    // a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // Views with no click method are only looked up and cast into their fields.
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.relContent = Utils.findRequiredViewAsType(source, R.id.rel_content, "field 'relContent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'ivImage' and method 'onViewClicked'");
    target.ivImage = Utils.castView(view, R.id.iv_image, "field 'ivImage'", ImageView.class);
    view2131297038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPhoto = Utils.findRequiredViewAsType(source, R.id.tv_photo, "field 'tvPhoto'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_photo, "field 'relPhoto' and method 'onViewClicked'");
    target.relPhoto = Utils.castView(view, R.id.rel_photo, "field 'relPhoto'", RelativeLayout.class);
    view2131297621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCamera = Utils.findRequiredViewAsType(source, R.id.tv_camera, "field 'tvCamera'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_camera, "field 'relCamera' and method 'onViewClicked'");
    target.relCamera = Utils.castView(view, R.id.rel_camera, "field 'relCamera'", RelativeLayout.class);
    view2131297592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layChice = Utils.findRequiredViewAsType(source, R.id.lay_chice, "field 'layChice'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once target is null, a second call stops here before touching any view field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.topTvTitleMiddle = null;
    target.topIvIconLeft = null;
    target.topTvRight = null;
    target.etTitle = null;
    target.etContent = null;
    target.relContent = null;
    target.ivImage = null;
    target.tvPhoto = null;
    target.relPhoto = null;
    target.tvCamera = null;
    target.relCamera = null;
    target.layChice = null;

    // Each stored view loses its listener, which captured target, so the view no longer reaches
    // the activity through it.
    view2131297929.setOnClickListener(null);
    view2131297929 = null;
    view2131297936.setOnClickListener(null);
    view2131297936 = null;
    view2131297038.setOnClickListener(null);
    view2131297038 = null;
    view2131297621.setOnClickListener(null);
    view2131297621 = null;
    view2131297592.setOnClickListener(null);
    view2131297592 = null;

    this.target = null;
  }
}
