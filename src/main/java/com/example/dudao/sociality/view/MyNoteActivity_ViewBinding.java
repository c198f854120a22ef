/*
 * Binds a MyNoteActivity to its inflated layout and later undoes that binding. The constructor
 * looks up the middle title text, the right-hand text, the recycler content layout and the left
 * icon in the source view, and stores three of them in the target's fields. Clicks on the
 * right-hand text and on the left icon are both sent to target.onViewClicked through debouncing
 * listeners. The two clickable views are kept here so that unbind can detach their listeners,
 * clear the target's fields and refuse a second call.
 */
package com.example.dudao.sociality.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.example.dudao.R;

public class MyNoteActivity_ViewBinding<T extends MyNoteActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the right-hand title text so unbind can remove its click listener.
   */
  private View view2131297936;

  /**
   * Holds the left icon. It is kept only to detach its listener, because the activity has no field
   * for it.
   */
  private View view2131297929;

  @UiThread
  public MyNoteActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    // This view serves both as a field and as a click source, so it is found once and then cast
    // for the field.
    view = Utils.findRequiredView(source, R.id.top_tv_right, "field 'topTvRight' and method 'onViewClicked'");
    target.topTvRight = Utils.castView(view, R.id.top_tv_right, "field 'topTvRight'", TextView.class);
    view2131297936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.xRecyclerContentLayout = Utils.findRequiredViewAsType(source, R.id.layout_app_x_recycler_content, "field 'xRecyclerContentLayout'", XRecyclerContentLayout.class);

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
    // A second unbind call ends here because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTvTitleMiddle = null;
    target.topTvRight = null;
    target.xRecyclerContentLayout = null;

    view2131297936.setOnClickListener(null);
    view2131297936 = null;
    view2131297929.setOnClickListener(null);
    view2131297929 = null;

    // Clearing target is what makes any later unbind call throw.
    this.target = null;
  }
}
