/*
 * Connects ReadingNotesFragment's done button and notes list to their views and sends clicks on
 * the done and add-book buttons to the fragment's onViewClicked. Each click passes the clicked
 * view so the fragment can switch on its id. unbind clears both fields and both listeners, and
 * throws if called a second time.
 */
package com.example.dudao.guide.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.example.dudao.R;

public class ReadingNotesFragment_ViewBinding<T extends ReadingNotesFragment> implements Unbinder {
  protected T target;

  private View tvNotesDoneView;

  /**
   * The add-book button has no field on the fragment, so this is the only reference unbind can use
   * to remove its listener.
   */
  private View tvAddBookView;

  @UiThread
  public ReadingNotesFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_notes_done, "field 'tvNotesDone' and method 'onViewClicked'");
    target.tvNotesDone = Utils.castView(view, R.id.tv_notes_done, "field 'tvNotesDone'", TextView.class);
    tvNotesDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so that the one onViewClicked can tell the two
        // buttons apart by id.
        target.onViewClicked(p0);
      }
    });
    target.xRecyclerContentLayout = Utils.findRequiredViewAsType(source, R.id.reading_notes_content, "field 'xRecyclerContentLayout'", XRecyclerContentLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add_book, "method 'onViewClicked'");
    tvAddBookView = view;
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
    // Guards against a second unbind once target has been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNotesDone = null;
    target.xRecyclerContentLayout = null;

    tvNotesDoneView.setOnClickListener(null);
    tvNotesDoneView = null;
    tvAddBookView.setOnClickListener(null);
    tvAddBookView = null;

    this.target = null;
  }
}
