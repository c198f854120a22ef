/*
 * Wires AuthorActivity's bound fields and its onViewClicked handler to views found in the inflated
 * layout, and undoes that wiring in unbind. The constructor looks up each id as a required view,
 * casts it to the field's type and stores it in the activity. Five clickable views also get a
 * debouncing listener that forwards to onViewClicked, and they are kept here so unbind can detach
 * them. unbind may run only once after construction: it clears every bound field and listener,
 * then drops the target.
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

public class AuthorActivity_ViewBinding<T extends AuthorActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  protected T target;

  /**
   * Each of these five fields holds a view that was given a click listener, kept only so unbind
   * can remove that listener.
   */
  private View backClickView;

  private View etBgClickView;

  private View laySearchClickView;

  private View cancelClickView;

  private View mbClickView;

  @UiThread
  public AuthorActivity_ViewBinding(final T target, View view) {
    this.target = target;

    View view1;
    // The description string names the field and the method, and appears in the exception thrown
    // when the id is missing from the layout.
    view1 = Utils.findRequiredView(view, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view1, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backClickView = view1;
    // DebouncingOnClickListener drops clicks that arrive right after another one, so a quick
    // double tap calls onViewClicked once.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without a click binding use findRequiredViewAsType, which does the lookup and the cast
    // in one call.
    target.imgSearch = Utils.findRequiredViewAsType(view, R.id.img_search, "field 'imgSearch'", ImageView.class);
    view1 = Utils.findRequiredView(view, R.id.et_bg_serach, "field 'etBgSerach' and method 'onViewClicked'");
    target.etBgSerach = Utils.castView(view1, R.id.et_bg_serach, "field 'etBgSerach'", EditText.class);
    etBgClickView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.lay_search, "field 'laySearch' and method 'onViewClicked'");
    target.laySearch = Utils.castView(view1, R.id.lay_search, "field 'laySearch'", LinearLayout.class);
    laySearchClickView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view1, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelClickView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.layHeader = Utils.findRequiredViewAsType(view, R.id.lay_header, "field 'layHeader'", RelativeLayout.class);
    target.mXrecyclerLayout = Utils.findRequiredViewAsType(view, R.id.xrecycler_layout, "field 'mXrecyclerLayout'", XRecyclerContentLayout.class);
    view1 = Utils.findRequiredView(view, R.id.iv_mb, "field 'ivMb' and method 'onViewClicked'");
    target.ivMb = Utils.castView(view1, R.id.iv_mb, "field 'ivMb'", ImageView.class);
    mbClickView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.authorLayout = Utils.findRequiredViewAsType(view, R.id.author_layout, "field 'authorLayout'", RelativeLayout.class);
    target.relNoAuthor = Utils.findRequiredViewAsType(view, R.id.rel_no_author, "field 'relNoAuthor'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because the first one nulled target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.imgSearch = null;
    target.etBgSerach = null;
    target.laySearch = null;
    target.tvCancel = null;
    target.layHeader = null;
    target.mXrecyclerLayout = null;
    target.ivMb = null;
    target.authorLayout = null;
    target.relNoAuthor = null;

    // Detaching the listeners stops them from keeping the activity reachable through the captured
    // target after unbind.
    backClickView.setOnClickListener(null);
    backClickView = null;
    etBgClickView.setOnClickListener(null);
    etBgClickView = null;
    laySearchClickView.setOnClickListener(null);
    laySearchClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    mbClickView.setOnClickListener(null);
    mbClickView = null;

    this.target = null;
  }
}
