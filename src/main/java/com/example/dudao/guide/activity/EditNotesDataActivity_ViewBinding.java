/*
 * Wires an EditNotesDataActivity to its inflated layout: the constructor looks up each required
 * view by id, stores top_tv_right, js_web_edit and et_input_page in the target's fields, and
 * routes clicks on top_tv_right, top_iv_icon_left and iv_choose_img to the target's single
 * onViewClicked(View) through debouncing listeners. The binding keeps the target and the clickable
 * views so that unbind() can null the fields and detach the listeners. unbind() works only once
 * per constructed binding; a second call throws because the target has already been cleared.
 */
package com.example.dudao.guide.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dudao.R;
import com.example.dudao.widget.JsWebView;

public class EditNotesDataActivity_ViewBinding<T extends EditNotesDataActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(); a null value marks the binding as already
   * released.
   */
  protected T target;

  private View view2131297936;

  private View view2131296995;

  private View view2131297929;

  @UiThread
  public EditNotesDataActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the id is absent from source, and the quoted text names the
    // field or method that needed it in that error.
    view = Utils.findRequiredView(source, R.id.top_tv_right, "field 'topTvRight' and method 'onViewClicked'");
    target.topTvRight = Utils.castView(view, R.id.top_tv_right, "field 'topTvRight'", TextView.class);
    view2131297936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views are only assigned to fields; no click listener is attached to them.
    target.jsWebEdit = Utils.findRequiredViewAsType(source, R.id.js_web_edit, "field 'jsWebEdit'", JsWebView.class);
    target.etInputPage = Utils.findRequiredViewAsType(source, R.id.et_input_page, "field 'etInputPage'", EditText.class);
    // This view and iv_choose_img get only a listener, not a field, so onViewClicked must tell the
    // three sources apart by view id.
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
    view2131297929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_choose_img, "method 'onViewClicked'");
    view2131296995 = view;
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
    // Guards against a second unbind(), which would otherwise hit the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTvRight = null;
    target.jsWebEdit = null;
    target.etInputPage = null;

    view2131297936.setOnClickListener(null);
    view2131297936 = null;
    view2131297929.setOnClickListener(null);
    view2131297929 = null;
    view2131296995.setOnClickListener(null);
    view2131296995 = null;

    // Cleared last, after the fields and listeners are released, so the guard above trips on any
    // later call.
    this.target = null;
  }
}
