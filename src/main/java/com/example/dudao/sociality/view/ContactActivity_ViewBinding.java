/*
 * Binds ContactActivity's view fields to views found under the given root and connects the cancel
 * text and the add-friend icon to onViewClicked through debouncing click listeners. unbind sets
 * each bound field back to null, removes both listeners and clears target, so a second unbind
 * throws IllegalStateException.
 */
package com.example.dudao.sociality.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dudao.R;
import com.example.dudao.sociality.util.SideBar;

public class ContactActivity_ViewBinding<T extends ContactActivity> implements Unbinder {
  /**
   * The activity whose fields are set; null after unbind.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener it was given.
   */
  private View topTvLeftClickView;

  private View topIvIconRight02ClickView;

  @UiThread
  public ContactActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    target.topIvIconLeft = Utils.findRequiredViewAsType(source, R.id.top_iv_icon_left, "field 'topIvIconLeft'", ImageView.class);
    // One view serves both a field and the click method, so it is looked up once and then cast to
    // its type.
    view = Utils.findRequiredView(source, R.id.top_tv_left, "field 'topTvLeft' and method 'onViewClicked'");
    target.topTvLeft = Utils.castView(view, R.id.top_tv_left, "field 'topTvLeft'", TextView.class);
    topTvLeftClickView = view;
    // Butter Knife's debouncing listener drops a click that arrives while an earlier one is still
    // pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgSerach = Utils.findRequiredViewAsType(source, R.id.img_serach, "field 'imgSerach'", ImageView.class);
    target.tvSerachContent = Utils.findRequiredViewAsType(source, R.id.tv_serach_content, "field 'tvSerachContent'", TextView.class);
    target.imgBgSerach = Utils.findRequiredViewAsType(source, R.id.img_bg_serach, "field 'imgBgSerach'", RelativeLayout.class);
    target.topIvIconRight = Utils.findRequiredViewAsType(source, R.id.top_iv_icon_right, "field 'topIvIconRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.top_iv_icon_right02, "field 'topIvIconRight02' and method 'onViewClicked'");
    target.topIvIconRight02 = Utils.castView(view, R.id.top_iv_icon_right02, "field 'topIvIconRight02'", ImageView.class);
    topIvIconRight02ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topTvRight = Utils.findRequiredViewAsType(source, R.id.top_tv_right, "field 'topTvRight'", TextView.class);
    target.topLlParents = Utils.findRequiredViewAsType(source, R.id.top_ll_parents, "field 'topLlParents'", LinearLayout.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
    target.layHeader = Utils.findRequiredViewAsType(source, R.id.lay_header, "field 'layHeader'", LinearLayout.class);
    target.lvContact = Utils.findRequiredViewAsType(source, R.id.lv_contact, "field 'lvContact'", ListView.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    target.sidrBar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sidrBar'", SideBar.class);
    target.framlay = Utils.findRequiredViewAsType(source, R.id.framlay, "field 'framlay'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since target is cleared at the end of this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.topTvTitleMiddle = null;
    target.topIvIconLeft = null;
    target.topTvLeft = null;
    target.imgSerach = null;
    target.tvSerachContent = null;
    target.imgBgSerach = null;
    target.topIvIconRight = null;
    target.topIvIconRight02 = null;
    target.topTvRight = null;
    target.topLlParents = null;
    target.searchEdit = null;
    target.layHeader = null;
    target.lvContact = null;
    target.dialog = null;
    target.sidrBar = null;
    target.framlay = null;

    // Removing the listeners stops them calling back into an activity that has been released.
    topTvLeftClickView.setOnClickListener(null);
    topTvLeftClickView = null;
    topIvIconRight02ClickView.setOnClickListener(null);
    topIvIconRight02ClickView = null;

    this.target = null;
  }
}
