/*
 * Binds ModifyDisscussGroupNameActivity's six annotated fields to their views in the given source
 * view. It also routes clicks on the cancel and done text views to onViewClicked through Butter
 * Knife's debouncing listener. The constructor does all lookups at once. unbind clears the fields,
 * detaches both listeners and drops the target, and it may run only once.
 */
package com.example.dudao.sociality.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dudao.R;

public class ModifyDisscussGroupNameActivity_ViewBinding<T extends ModifyDisscussGroupNameActivity> implements Unbinder {
  /**
   * target stays non-null from construction until unbind. unbind uses a null target to detect a
   * second call.
   */
  protected T target;
  /**
   * The two clickable views are kept here only so unbind can remove their listeners.
   */
  private View view2131297936;
  private View view2131297935;

  @UiThread
  public ModifyDisscussGroupNameActivity_ViewBinding(final T target, View source) {
    this.target = target;
    // The quoted string names the field in the error Butter Knife raises when the id is not found
    // or has the wrong type.
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    target.topIvIconLeft = Utils.findRequiredViewAsType(source, R.id.top_iv_icon_left, "field 'topIvIconLeft'", ImageView.class);
    // The view is fetched as a plain View first so the same instance can be cast into the field,
    // stored for unbind, and given a listener.
    View view = Utils.findRequiredView(source, R.id.top_tv_left, "field 'topTvLeft' and method 'onViewClicked'");
    target.topTvLeft = Utils.castView(view, R.id.top_tv_left, "field 'topTvLeft'", TextView.class);
    view2131297935 = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap on 完成 does not
    // submit twice.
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
    target.etGroupName = Utils.findRequiredViewAsType(source, R.id.et_group_name, "field 'etGroupName'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time fails here instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTvTitleMiddle = null;
    target.topIvIconLeft = null;
    target.topTvLeft = null;
    target.topTvRight = null;
    target.etGroupName = null;
    target.tvTitle = null;

    // Removing the listeners breaks the views' references to the anonymous listeners, which in
    // turn hold the activity.
    view2131297935.setOnClickListener(null);
    view2131297935 = null;
    view2131297936.setOnClickListener(null);
    view2131297936 = null;

    this.target = null;
  }
}
