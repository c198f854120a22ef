/*
 * Binds ModifyRemarkActivity's four annotated fields. It attaches debouncing click listeners that
 * call onViewClicked to four views: the save text view, the editor, the counter text view, and the
 * back icon, which has no field. unbind nulls the fields, removes every listener and clears the
 * target, and it may be called only once.
 */
package com.example.dudao.sociality.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dudao.R;

public class ModifyRemarkActivity_ViewBinding<T extends ModifyRemarkActivity> implements Unbinder {
  /**
   * Non-null until unbind. A null value marks the bindings as already cleared.
   */
  protected T target;
  /**
   * These four views are kept so unbind can detach the listeners set in the constructor.
   */
  private View view2131297936;
  private View view2131296612;
  private View view2131298233;
  private View view2131297929;

  @UiThread
  public ModifyRemarkActivity_ViewBinding(final T target, View source) {
    this.target = target;
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.top_tv_right, "field 'topTvRight' and method 'onViewClicked'");
    target.topTvRight = Utils.castView(view, R.id.top_tv_right, "field 'topTvRight'", TextView.class);
    view2131297936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The editor also gets a click listener, so taps on it are routed to onViewClicked as well as
    // editing it.
    view = Utils.findRequiredView(source, R.id.et_signature, "field 'etSigature' and method 'onViewClicked'");
    target.etSigature = Utils.castView(view, R.id.et_signature, "field 'etSigature'", EditText.class);
    view2131296612 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_num, "field 'tvNum' and method 'onViewClicked'");
    target.tvNum = Utils.castView(view, R.id.tv_num, "field 'tvNum'", TextView.class);
    view2131298233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon has only a click binding and no field, so it is looked up here and kept just
    // for unbind.
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
    view2131297929 = view;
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
    // A repeated unbind fails here instead of dereferencing cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTvTitleMiddle = null;
    target.topTvRight = null;
    target.etSigature = null;
    target.tvNum = null;

    // Each stored view loses its listener and reference, so nothing keeps the activity reachable
    // through them.
    view2131297936.setOnClickListener(null);
    view2131297936 = null;
    view2131296612.setOnClickListener(null);
    view2131296612 = null;
    view2131298233.setOnClickListener(null);
    view2131298233 = null;
    view2131297929.setOnClickListener(null);
    view2131297929 = null;

    this.target = null;
  }
}
