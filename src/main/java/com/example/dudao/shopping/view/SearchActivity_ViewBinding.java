/*
 * Binds six view fields of a SearchActivity from a source view. It sends clicks on the cancel text
 * and on the clear-history icon to the activity's onViewClicked, which switches on view id. Those
 * two views are also held here so unbind can remove their listeners. unbind nulls the six fields,
 * detaches both listeners and clears the target, so a second call throws IllegalStateException.
 */
package com.example.dudao.shopping.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dudao.R;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  private View view2131296342;

  private View view2131296997;

  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEdSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'mEdSearch'", AppCompatEditText.class);
    // The cancel view feeds both a field and a click listener, so it is found once and then cast
    // to TextView.
    view = Utils.findRequiredView(source, R.id.app_search_cancel, "field 'mAppSearchCancel' and method 'onViewClicked'");
    target.mAppSearchCancel = Utils.castView(view, R.id.app_search_cancel, "field 'mAppSearchCancel'", TextView.class);
    view2131296342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTopLlParents = Utils.findRequiredViewAsType(source, R.id.top_ll_parents, "field 'mTopLlParents'", LinearLayout.class);
    target.mTvSearchRecorder = Utils.findRequiredViewAsType(source, R.id.tv_search_recorder, "field 'mTvSearchRecorder'", TextView.class);
    // Same pattern for the clear-history icon: one lookup, then a cast to ImageView for the field.
    view = Utils.findRequiredView(source, R.id.iv_clear_history, "field 'mIvClearHistory' and method 'onViewClicked'");
    target.mIvClearHistory = Utils.castView(view, R.id.iv_clear_history, "field 'mIvClearHistory'", ImageView.class);
    view2131296997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFrameHistory = Utils.findRequiredViewAsType(source, R.id.frame_history, "field 'mFrameHistory'", FrameLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEdSearch = null;
    target.mAppSearchCancel = null;
    target.mTopLlParents = null;
    target.mTvSearchRecorder = null;
    target.mIvClearHistory = null;
    target.mFrameHistory = null;

    // Each listener is removed before its reference is dropped, so the views stop calling
    // onViewClicked on the activity.
    view2131296342.setOnClickListener(null);
    view2131296342 = null;
    view2131296997.setOnClickListener(null);
    view2131296997 = null;

    this.target = null;
  }
}
