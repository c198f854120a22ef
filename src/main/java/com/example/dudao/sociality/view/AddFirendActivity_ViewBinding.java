/*
 * Connects AddFirendActivity's annotated fields and its click handler to views in an inflated
 * layout. The constructor looks up every required view, assigns the seven fields on the target,
 * and gives six views a DebouncingOnClickListener that forwards to onViewClicked. Each clickable
 * view is also kept in its own field so unbind can detach its listener later. The constructor has
 * to run after the layout exists, since every id must be found, and unbind can run only once.
 */
package com.example.dudao.sociality.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dudao.R;

public class AddFirendActivity_ViewBinding<T extends AddFirendActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; a null value is what tells unbind the
   * bindings are already gone.
   */
  protected T target;

  /**
   * These view fields exist only so that unbind can remove the click listener from each clickable
   * view.
   */
  private View view2131297929;

  private View view2131297578;

  private View view2131297579;

  private View view2131297580;

  private View view2131297581;

  private View view2131297773;

  @UiThread
  public AddFirendActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description when the id is missing from
    // source or the view is of another type.
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    target.tv01 = Utils.findRequiredViewAsType(source, R.id.tv_01, "field 'tv01'", TextView.class);
    target.img01 = Utils.findRequiredViewAsType(source, R.id.img_01, "field 'img01'", ImageView.class);
    // rel_01 is both a field and a click target, so it is looked up once as a plain View, cast for
    // the field, and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.rel_01, "field 'rel01' and method 'onViewClicked'");
    target.rel01 = Utils.castView(view, R.id.rel_01, "field 'rel01'", RelativeLayout.class);
    view2131297578 = view;
    // The anonymous listener captures the final target and debounces repeated clicks before
    // calling onViewClicked with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_02, "field 'rel02' and method 'onViewClicked'");
    target.rel02 = Utils.castView(view, R.id.rel_02, "field 'rel02'", RelativeLayout.class);
    view2131297579 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_03, "field 'rel03' and method 'onViewClicked'");
    target.rel03 = Utils.castView(view, R.id.rel_03, "field 'rel03'", RelativeLayout.class);
    view2131297580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_04, "field 'rel04' and method 'onViewClicked'");
    target.rel04 = Utils.castView(view, R.id.rel_04, "field 'rel04'", RelativeLayout.class);
    view2131297581 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon and the search field have no fields on the activity; they are bound only for
    // clicks.
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
    view2131297929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_edit, "method 'onViewClicked'");
    view2131297773 = view;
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
    // A second call throws IllegalStateException instead of clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTvTitleMiddle = null;
    target.tv01 = null;
    target.img01 = null;
    target.rel01 = null;
    target.rel02 = null;
    target.rel03 = null;
    target.rel04 = null;

    // Removing each listener breaks the link from the view to the listener, which holds the target
    // activity.
    view2131297578.setOnClickListener(null);
    view2131297578 = null;
    view2131297579.setOnClickListener(null);
    view2131297579 = null;
    view2131297580.setOnClickListener(null);
    view2131297580 = null;
    view2131297581.setOnClickListener(null);
    view2131297581 = null;
    view2131297929.setOnClickListener(null);
    view2131297929 = null;
    view2131297773.setOnClickListener(null);
    view2131297773 = null;

    // Clearing target last makes any later unbind call fail at the null check above.
    this.target = null;
  }
}
