/*
 * Connects the views of FramLayoutDialogFragment. It fills ivChooseIcon from the source view and
 * sends clicks on the close button and on the "choose nothing" row to onViewClicked, through
 * debouncing listeners so that rapid repeated clicks do not reach it twice. unbind reverses all of
 * this and may run only once.
 */
package com.example.dudao.reading.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dudao.R;

public class FramLayoutDialogFragment_ViewBinding<T extends FramLayoutDialogFragment> implements Unbinder {
  protected T target;

  /**
   * The view is kept only so that unbind can remove its click listener; the next field serves the
   * same purpose.
   */
  private View view2131296998;

  private View view2131297678;

  @UiThread
  public FramLayoutDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivChooseIcon = Utils.findRequiredViewAsType(source, R.id.iv_choose_icon, "field 'ivChooseIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    view2131296998 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_choose_nothing, "method 'onViewClicked'");
    view2131297678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target also serves as the bound flag and is set to null at the end, so a second unbind
    // throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivChooseIcon = null;

    view2131296998.setOnClickListener(null);
    view2131296998 = null;
    view2131297678.setOnClickListener(null);
    view2131297678 = null;

    this.target = null;
  }
}
