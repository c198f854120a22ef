/*
 * Butter Knife binder for EBookNotesListActivity. The constructor finds each annotated view in
 * source by id, casts it and stores it in the activity's field, and gives the two clickable ids
 * debounced listeners that forward to onViewClicked. unbind reverses this by clearing every field
 * and listener and must be called at most once.
 */
package com.example.dudao.guide.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.example.dudao.R;

public class EBookNotesListActivity_ViewBinding<T extends EBookNotesListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener.
   */
  private View viewEditNotesIdata;

  private View viewTopIvIconLeft;

  @UiThread
  public EBookNotesListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, if the id is missing or the view has
    // the wrong type.
    target.topTvRight = Utils.findRequiredViewAsType(source, R.id.top_tv_right, "field 'topTvRight'", TextView.class);
    target.ivBookImg = Utils.findRequiredViewAsType(source, R.id.iv_book_img, "field 'ivBookImg'", ImageView.class);
    // This view is both a field and a click target, so it is looked up once, then cast and stored
    // separately.
    view = Utils.findRequiredView(source, R.id.iv_edit_notes_idata, "field 'ivEditNotesIdata' and method 'onViewClicked'");
    target.ivEditNotesIdata = Utils.castView(view, R.id.iv_edit_notes_idata, "field 'ivEditNotesIdata'", ImageView.class);
    viewEditNotesIdata = view;
    // The debouncing listener drops repeated taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvBookName'", TextView.class);
    target.tvBookAuthor = Utils.findRequiredViewAsType(source, R.id.tv_book_author, "field 'tvBookAuthor'", TextView.class);
    target.tvBookPress = Utils.findRequiredViewAsType(source, R.id.tv_book_press, "field 'tvBookPress'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.xRecyclerContentLayout = Utils.findRequiredViewAsType(source, R.id.layout_app_x_recycler_content, "field 'xRecyclerContentLayout'", XRecyclerContentLayout.class);
    target.ivEditBookInfo = Utils.findRequiredViewAsType(source, R.id.iv_edit_book_info, "field 'ivEditBookInfo'", ImageView.class);
    // The back icon has no field and only receives the click listener.
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
    viewTopIvIconLeft = view;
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
    // A second unbind call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTvRight = null;
    target.ivBookImg = null;
    target.ivEditNotesIdata = null;
    target.tvBookName = null;
    target.tvBookAuthor = null;
    target.tvBookPress = null;
    target.tvDelete = null;
    target.xRecyclerContentLayout = null;
    target.ivEditBookInfo = null;

    // Removing the listeners drops the anonymous classes' hold on the activity.
    viewEditNotesIdata.setOnClickListener(null);
    viewEditNotesIdata = null;
    viewTopIvIconLeft.setOnClickListener(null);
    viewTopIvIconLeft = null;

    this.target = null;
  }
}
