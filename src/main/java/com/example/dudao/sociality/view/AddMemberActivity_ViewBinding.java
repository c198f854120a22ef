/*
 * Connects AddMemberActivity's view fields to the views found under a given root and sends clicks
 * on the left icon and the right title text to onViewClicked. The constructor sets every field and
 * both listeners, and unbind reverses this once, clearing the fields, the listeners and the target
 * reference.
 */
package com.example.dudao.sociality.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dudao.R;
import com.example.dudao.sociality.util.SideBar;

public class AddMemberActivity_ViewBinding<T extends AddMemberActivity> implements Unbinder {
  protected T target;

  /**
   * The clicked views are kept so that unbind can remove their listeners.
   */
  private View view2131297929;

  private View view2131297936;

  @UiThread
  public AddMemberActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the view is missing or has
    // the wrong type, so a layout without one of these ids fails here.
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "field 'topIvIconLeft' and method 'onViewClicked'");
    target.topIvIconLeft = Utils.castView(view, R.id.top_iv_icon_left, "field 'topIvIconLeft'", ImageView.class);
    view2131297929 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on "完成" sends only one
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topTvLeft = Utils.findRequiredViewAsType(source, R.id.top_tv_left, "field 'topTvLeft'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_tv_right, "field 'topTvRight' and method 'onViewClicked'");
    target.topTvRight = Utils.castView(view, R.id.top_tv_right, "field 'topTvRight'", TextView.class);
    view2131297936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topLlParents = Utils.findRequiredViewAsType(source, R.id.top_ll_parents, "field 'topLlParents'", LinearLayout.class);
    target.framlay = Utils.findRequiredViewAsType(source, R.id.framlay, "field 'framlay'", FrameLayout.class);
    target.lvMember = Utils.findRequiredViewAsType(source, R.id.lv_member, "field 'lvMember'", ListView.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    target.sidrBar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sidrBar'", SideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTvTitleMiddle = null;
    target.topIvIconLeft = null;
    target.topTvLeft = null;
    target.topTvRight = null;
    target.topLlParents = null;
    target.framlay = null;
    target.lvMember = null;
    target.dialog = null;
    target.sidrBar = null;

    // The listeners are removed so the views no longer call back into the target after unbinding.
    view2131297929.setOnClickListener(null);
    view2131297929 = null;
    view2131297936.setOnClickListener(null);
    view2131297936 = null;

    this.target = null;
  }
}
