/*
 * Connects ChapterReadingNotesActivity's list layout and note input field to the views under a
 * root view. Clicks on the input field, the close icon and the voice icon go to onViewClicked with
 * the clicked view, which dispatches on its id. Each listener is debouncing, so rapid repeat taps
 * are filtered. A required view that is missing or of the wrong type makes the constructor fail.
 * unbind clears both fields and all three listeners, and it throws if called twice.
 */
package com.example.dudao.reading.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.example.dudao.R;

public class ChapterReadingNotesActivity_ViewBinding<T extends ChapterReadingNotesActivity> implements Unbinder {
  protected T target;

  private View view2131296998;

  private View view2131297039;

  private View view2131296592;

  @UiThread
  public ChapterReadingNotesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.xRecyclerContentLayout = Utils.findRequiredViewAsType(source, R.id.layout_app_x_recycler_content, "field 'xRecyclerContentLayout'", XRecyclerContentLayout.class);
    // The input field is both a bound field and a click target, so a single lookup feeds both the
    // cast and the listener.
    view = Utils.findRequiredView(source, R.id.et_input_content, "field 'etInputContent' and method 'onViewClicked'");
    target.etInputContent = Utils.castView(view, R.id.et_input_content, "field 'etInputContent'", EditText.class);
    view2131296592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    view2131296998 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_input_voice, "method 'onViewClicked'");
    view2131297039 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xRecyclerContentLayout = null;
    target.etInputContent = null;

    // Each listener is removed before its stored view is dropped, so the view no longer calls into
    // the activity.
    view2131296998.setOnClickListener(null);
    view2131296998 = null;
    view2131297039.setOnClickListener(null);
    view2131297039 = null;
    view2131296592.setOnClickListener(null);
    view2131296592 = null;

    this.target = null;
  }
}
