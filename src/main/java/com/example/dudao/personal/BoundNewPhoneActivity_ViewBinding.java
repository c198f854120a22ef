/*
 * Wires BoundNewPhoneActivity's annotated fields to views in the source view, and sends clicks
 * from six views to its onViewClicked. For each clickable view, the constructor looks it up once,
 * casts it into the activity's field when the activity has one, keeps it in a view-prefixed field
 * and sets a listener. unbind clears every field and listener in that same set and drops the
 * target; a second call throws.
 */
package com.example.dudao.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dudao.R;

public class BoundNewPhoneActivity_ViewBinding<T extends BoundNewPhoneActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these fields keeps one clickable view so that unbind can remove its listener. The back
   * icon is the only one with no matching activity field.
   */
  private View view2131297929;

  private View view2131296522;

  private View view2131296601;

  private View view2131296580;

  private View view2131298106;

  private View view2131297597;

  @UiThread
  public BoundNewPhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    target.topLlParents = Utils.findRequiredViewAsType(source, R.id.top_ll_parents, "field 'topLlParents'", LinearLayout.class);
    // findRequiredView followed by castView is used where one view is both a field and a click
    // source. A missing id or a wrong type throws instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.delete_new_phone, "field 'deleteNewPhone' and method 'onViewClicked'");
    target.deleteNewPhone = Utils.castView(view, R.id.delete_new_phone, "field 'deleteNewPhone'", ImageView.class);
    view2131296522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The new-phone and code inputs get click listeners too; their clicks reach onViewClicked and
    // end in its default branch.
    view = Utils.findRequiredView(source, R.id.et_new_phone, "field 'etNewPhone' and method 'onViewClicked'");
    target.etNewPhone = Utils.castView(view, R.id.et_new_phone, "field 'etNewPhone'", AutoCompleteTextView.class);
    view2131296601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_code, "field 'etCode' and method 'onViewClicked'");
    target.etCode = Utils.castView(view, R.id.et_code, "field 'etCode'", EditText.class);
    view2131296580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    view2131298106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // promptMsg, like topTvTitleMiddle and topLlParents, is bound only as a field, with no
    // listener.
    target.promptMsg = Utils.findRequiredViewAsType(source, R.id.prompt_msg, "field 'promptMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_complete, "field 'relComplete' and method 'onViewClicked'");
    target.relComplete = Utils.castView(view, R.id.rel_complete, "field 'relComplete'", RelativeLayout.class);
    view2131297597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon is bound for clicks only; the activity keeps no field for it.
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
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTvTitleMiddle = null;
    target.topLlParents = null;
    target.deleteNewPhone = null;
    target.etNewPhone = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.promptMsg = null;
    target.relComplete = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the target.
    view2131296522.setOnClickListener(null);
    view2131296522 = null;
    view2131296601.setOnClickListener(null);
    view2131296601 = null;
    view2131296580.setOnClickListener(null);
    view2131296580 = null;
    view2131298106.setOnClickListener(null);
    view2131298106 = null;
    view2131297597.setOnClickListener(null);
    view2131297597 = null;
    view2131297929.setOnClickListener(null);
    view2131297929 = null;

    this.target = null;
  }
}
