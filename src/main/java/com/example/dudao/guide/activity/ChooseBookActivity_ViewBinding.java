/*
 * Binds the choose-book screen's search box, back icon, cancel button and list layout into the
 * activity's fields. It routes clicks on the back icon, the cancel button and the custom-create
 * view to the activity's onViewClicked. unbind clears the fields and detaches those three
 * listeners, and a second call throws.
 */
package com.example.dudao.guide.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.example.dudao.R;

public class ChooseBookActivity_ViewBinding<T extends ChooseBookActivity> implements Unbinder {
  protected T target;

  private View view2131296978;

  private View view2131298013;

  private View view2131298067;

  @UiThread
  public ChooseBookActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The search box gets no click handler here; the activity adds its text, editor and focus
    // listeners itself after binding.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // A missing view throws here, naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view2131298013 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.xRecyclerContentLayout = Utils.findRequiredViewAsType(source, R.id.layout_app_x_recycler_content, "field 'xRecyclerContentLayout'", XRecyclerContentLayout.class);
    // Bound only for its click; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.tv_custom_creat, "method 'onViewClicked'");
    view2131298067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etSearch = null;
    target.ivBack = null;
    target.tvCancel = null;
    target.xRecyclerContentLayout = null;

    // Removing the listeners drops the views' references to the activity through the captured
    // target.
    view2131296978.setOnClickListener(null);
    view2131296978 = null;
    view2131298013.setOnClickListener(null);
    view2131298013 = null;
    view2131298067.setOnClickListener(null);
    view2131298067 = null;

    // Cleared last so that a repeat call hits the check above.
    this.target = null;
  }
}
