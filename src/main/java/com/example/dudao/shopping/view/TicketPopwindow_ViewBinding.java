/*
 * Connects TicketPopwindow's bound fields to views in its inflated layout and sends clicks on the
 * question icon and the frame to onViewClicked. Each lookup is required, so a missing view or a
 * view of the wrong type fails at bind time. unbind clears the fields and listeners and can run
 * only once.
 */
package com.example.dudao.shopping.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.example.dudao.R;

public class TicketPopwindow_ViewBinding<T extends TicketPopwindow> implements Unbinder {
  protected T target;

  /**
   * Holds the question-icon view so unbind can remove its click listener.
   */
  private View view2131297098;

  /**
   * Holds the frame view for the same reason.
   */
  private View view2131296668;

  @UiThread
  public TicketPopwindow_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.iv_question, "field 'mIvQuestion' and method 'onViewClicked'");
    target.mIvQuestion = Utils.castView(view, R.id.iv_question, "field 'mIvQuestion'", ImageView.class);
    view2131297098 = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not launch the help
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the field is bound here; the close text gets its click handler in the TicketPopwindow
    // constructor.
    target.mTvOut = Utils.findRequiredViewAsType(source, R.id.tv_out, "field 'mTvOut'", TextView.class);
    view = Utils.findRequiredView(source, R.id.frame, "field 'mFrame' and method 'onViewClicked'");
    target.mFrame = Utils.castView(view, R.id.frame, "field 'mFrame'", FrameLayout.class);
    view2131296668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mXrecyclerLayout = Utils.findRequiredViewAsType(source, R.id.xrecycler_layout, "field 'mXrecyclerLayout'", XRecyclerContentLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvQuestion = null;
    target.mTvOut = null;
    target.mFrame = null;
    target.mXrecyclerLayout = null;

    // Removing the listeners stops the views from keeping a reference to the popup after
    // unbinding.
    view2131297098.setOnClickListener(null);
    view2131297098 = null;
    view2131296668.setOnClickListener(null);
    view2131296668 = null;

    this.target = null;
  }
}
