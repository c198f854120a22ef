/*
 * Connects AuthorSerachActivity to its layout. The constructor looks up each required view by id,
 * casts it into the activity's field, and gives four of those views a debouncing click listener
 * that forwards to onViewClicked. unbind reverses this by nulling the fields and detaching the
 * listeners, and it can run only once.
 */
package com.example.dudao.author.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.example.dudao.R;

public class AuthorSerachActivity_ViewBinding<T extends AuthorSerachActivity> implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; it is null after unbinding.
   */
  protected T target;

  /**
   * Each of the four clickable views is kept so that unbind can remove its listener.
   */
  private View ivBackView;

  private View etBgSerachView;

  private View laySearchView;

  private View tvCancelView;

  @UiThread
  public AuthorSerachActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised when the id is missing from the layout or
    // the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops rapid repeat taps, then passes the tapped view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgSearch = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'imgSearch'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.et_bg_serach, "field 'etBgSerach' and method 'onViewClicked'");
    target.etBgSerach = Utils.castView(view, R.id.et_bg_serach, "field 'etBgSerach'", EditText.class);
    etBgSerachView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_search, "field 'laySearch' and method 'onViewClicked'");
    target.laySearch = Utils.castView(view, R.id.lay_search, "field 'laySearch'", LinearLayout.class);
    laySearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are looked up and cast in a single call.
    target.layHeader = Utils.findRequiredViewAsType(source, R.id.lay_header, "field 'layHeader'", RelativeLayout.class);
    target.mXrecyclerLayout = Utils.findRequiredViewAsType(source, R.id.xrecycler_layout, "field 'mXrecyclerLayout'", XRecyclerContentLayout.class);
    target.rlZjSd = Utils.findRequiredViewAsType(source, R.id.rl_zj_sd, "field 'rlZjSd'", RelativeLayout.class);
    target.relNoAuthor = Utils.findRequiredViewAsType(source, R.id.rel_no_author, "field 'relNoAuthor'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here, because the first call set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.imgSearch = null;
    target.etBgSerach = null;
    target.laySearch = null;
    target.tvCancel = null;
    target.layHeader = null;
    target.mXrecyclerLayout = null;
    target.rlZjSd = null;
    target.relNoAuthor = null;

    // Removing the listeners stops these views from holding listeners that reference the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    etBgSerachView.setOnClickListener(null);
    etBgSerachView = null;
    laySearchView.setOnClickListener(null);
    laySearchView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;

    // Cleared last, which marks these bindings as released for the check above.
    this.target = null;
  }
}
