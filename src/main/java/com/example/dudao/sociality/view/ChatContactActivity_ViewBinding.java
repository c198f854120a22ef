/*
 * Connects the fields of a ChatContactActivity to views found by id under a source view, and sends
 * clicks on two of those views to the activity's onViewClicked. unbind later undoes this. The two
 * views that carry listeners are kept in fields so unbind can detach their listeners. unbind must
 * run after the constructor and only once: it nulls target, so a second call throws.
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

public class ChatContactActivity_ViewBinding<T extends ChatContactActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener that the constructor set on this view.
   */
  private View view2131297935;

  private View view2131297931;

  @UiThread
  public ChatContactActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view is not
    // of the given class. The quoted text names the field in that error message.
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    target.topIvIconLeft = Utils.findRequiredViewAsType(source, R.id.top_iv_icon_left, "field 'topIvIconLeft'", ImageView.class);
    // This view is both a field and a click source, so it is looked up once and then cast. The
    // description string covers both uses for error reporting.
    view = Utils.findRequiredView(source, R.id.top_tv_left, "field 'topTvLeft' and method 'onViewClicked'");
    target.topTvLeft = Utils.castView(view, R.id.top_tv_left, "field 'topTvLeft'", TextView.class);
    view2131297935 = view;
    // DebouncingOnClickListener drops further clicks that arrive before it re-enables itself on
    // the main thread, so a double tap calls onViewClicked once.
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
    target.topTvRight = Utils.findRequiredViewAsType(source, R.id.top_tv_right, "field 'topTvRight'", TextView.class);
    target.topLlParents = Utils.findRequiredViewAsType(source, R.id.top_ll_parents, "field 'topLlParents'", LinearLayout.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
    target.layHeader = Utils.findRequiredViewAsType(source, R.id.lay_header, "field 'layHeader'", LinearLayout.class);
    target.lvContact = Utils.findRequiredViewAsType(source, R.id.lv_contact, "field 'lvContact'", ListView.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    target.sidrBar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sidrBar'", SideBar.class);
    target.framlay = Utils.findRequiredViewAsType(source, R.id.framlay, "field 'framlay'", FrameLayout.class);
    // This view only gets a listener and has no field on the activity, so only the local reference
    // and view2131297931 keep it.
    view = Utils.findRequiredView(source, R.id.top_iv_icon_right02, "method 'onViewClicked'");
    view2131297931 = view;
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
    // A null target means unbind already ran. Throwing here gives a clear error instead of a
    // NullPointerException further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTvTitleMiddle = null;
    target.topIvIconLeft = null;
    target.topTvLeft = null;
    target.imgSerach = null;
    target.tvSerachContent = null;
    target.imgBgSerach = null;
    target.topIvIconRight = null;
    target.topTvRight = null;
    target.topLlParents = null;
    target.searchEdit = null;
    target.layHeader = null;
    target.lvContact = null;
    target.dialog = null;
    target.sidrBar = null;
    target.framlay = null;

    // The listener is removed before the reference is dropped so the view no longer holds the
    // anonymous listener, which captures the activity.
    view2131297935.setOnClickListener(null);
    view2131297935 = null;
    view2131297931.setOnClickListener(null);
    view2131297931 = null;

    this.target = null;
  }
}
