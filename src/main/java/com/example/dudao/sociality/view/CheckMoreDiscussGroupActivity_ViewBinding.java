/*
 * Connects the fields of a CheckMoreDiscussGroupActivity to views found by id under a source view,
 * and sends clicks on the left top icon to onViewClicked. unbind nulls the fields and detaches the
 * listener, and it may run only once after the constructor.
 */
package com.example.dudao.sociality.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dudao.R;

public class CheckMoreDiscussGroupActivity_ViewBinding<T extends CheckMoreDiscussGroupActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener set on the left top icon.
   */
  private View view2131297929;

  @UiThread
  public CheckMoreDiscussGroupActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or the view has the wrong
    // class, naming the field in the message.
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    target.tvCreateNum = Utils.findRequiredViewAsType(source, R.id.tv_create_num, "field 'tvCreateNum'", TextView.class);
    target.lvMyCreateGroup = Utils.findRequiredViewAsType(source, R.id.lv_my_create_group, "field 'lvMyCreateGroup'", ListView.class);
    target.tvJionNum = Utils.findRequiredViewAsType(source, R.id.tv_jion_num, "field 'tvJionNum'", TextView.class);
    target.etSerach = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'etSerach'", EditText.class);
    target.lvMyJoinGroup = Utils.findRequiredViewAsType(source, R.id.lv_my_join_group, "field 'lvMyJoinGroup'", ListView.class);
    View view;
    // This icon has no field on the activity. It is looked up only to attach the debounced click
    // listener.
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
    view2131297929 = view;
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
    // A null target means the bindings were already cleared, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTvTitleMiddle = null;
    target.tvCreateNum = null;
    target.lvMyCreateGroup = null;
    target.tvJionNum = null;
    target.etSerach = null;
    target.lvMyJoinGroup = null;

    // Detaching the listener drops the view's reference to the listener, which captures the
    // activity.
    view2131297929.setOnClickListener(null);
    view2131297929 = null;

    this.target = null;
  }
}
