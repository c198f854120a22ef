/*
 * Connects the reading screen's layout to a ReadingBookActivity. The constructor looks up each
 * required view under the given root and stores it in the activity's fields. It also attaches
 * debounced click listeners to ten views, and all of them forward to the single
 * onViewClicked(View) handler, which tells them apart by the clicked view. The views behind those
 * listeners are kept in this object so that unbind can detach them later. unbind is meant to run
 * once after the constructor: it nulls the activity's view fields, removes each listener and drops
 * the target, and a second call throws.
 */
package com.example.dudao.reading.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dudao.R;
import com.example.dudao.widget.reading.ChapterTagNoteListView;
import com.example.dudao.widget.reading.contentswitchview.ContentSwitchView;

public class ReadingBookActivity_ViewBinding<T extends ReadingBookActivity> implements Unbinder {
  /**
   * The activity that receives the views. It is set in the constructor and nulled by unbind, and
   * that null is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Each ...ClickView field holds the view a listener was attached to, so unbind can clear that
   * listener later.
   */
  private View ivMoreClickView;

  private View ibReadingLightClickView;

  private View cbBookmarkClickView;

  private View llIvReadingAloudClickView;

  private View llIvListenClickView;

  private View cbAddBookshelfClickView;

  private View ivReturnClickView;

  private View ibReadingFontClickView;

  private View ibReadingChapterProgressClickView;

  private View ibReadingChapterTagNoteClickView;

  @UiThread
  public ReadingBookActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found once, cast into the activity field when
    // there is one, remembered for unbind, and then given its listener.
    View view;
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.csvBook = Utils.findRequiredViewAsType(source, R.id.csv_book, "field 'csvBook'", ContentSwitchView.class);
    target.flMenu = Utils.findRequiredViewAsType(source, R.id.fl_menu, "field 'flMenu'", FrameLayout.class);
    target.vMenuBg = Utils.findRequiredView(source, R.id.v_menu_bg, "field 'vMenuBg'");
    target.llMenuTop = Utils.findRequiredViewAsType(source, R.id.ll_menu_top, "field 'llMenuTop'", LinearLayout.class);
    target.llMenuBottom = Utils.findRequiredViewAsType(source, R.id.ll_menu_bottom, "field 'llMenuBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMenuMore' and method 'onViewClicked'");
    // castView also checks the type, so if iv_more in the layout stops being an ImageView, binding
    // fails here.
    target.ivMenuMore = Utils.castView(view, R.id.iv_more, "field 'ivMenuMore'", ImageView.class);
    ivMoreClickView = view;
    // The debouncing listener drops a click that arrives right after another one, so a fast double
    // tap calls onViewClicked once. The view is passed through so the activity can switch on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_reading_light, "field 'ibReadingLight' and method 'onViewClicked'");
    target.ibReadingLight = Utils.castView(view, R.id.ib_reading_light, "field 'ibReadingLight'", ImageButton.class);
    ibReadingLightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a field only; it gets no click listener here.
    target.chapterNoteTag = Utils.findRequiredViewAsType(source, R.id.chapter_note_tag, "field 'chapterNoteTag'", ChapterTagNoteListView.class);
    view = Utils.findRequiredView(source, R.id.cb_bookmark, "field 'cbBookmark' and method 'onViewClicked'");
    target.cbBookmark = Utils.castView(view, R.id.cb_bookmark, "field 'cbBookmark'", ImageView.class);
    cbBookmarkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_iv_reading_aloud, "field 'llIvReadingAloud' and method 'onViewClicked'");
    target.llIvReadingAloud = Utils.castView(view, R.id.ll_iv_reading_aloud, "field 'llIvReadingAloud'", ImageView.class);
    llIvReadingAloudClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_iv_listen, "field 'llIvListen' and method 'onViewClicked'");
    target.llIvListen = Utils.castView(view, R.id.ll_iv_listen, "field 'llIvListen'", ImageView.class);
    llIvListenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_add_bookshelf, "field 'cbAddBookshelf' and method 'onViewClicked'");
    target.cbAddBookshelf = Utils.castView(view, R.id.cb_add_bookshelf, "field 'cbAddBookshelf'", ImageView.class);
    cbAddBookshelfClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views are only click sources. They have no field in the activity and stay
    // reachable only through the saved ...ClickView references.
    view = Utils.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
    ivReturnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_reading_font, "method 'onViewClicked'");
    ibReadingFontClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_reading_chapter_progress, "method 'onViewClicked'");
    ibReadingChapterProgressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_reading_chapter_tag_note, "method 'onViewClicked'");
    ibReadingChapterTagNoteClickView = view;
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
    // Copied into a local so the null check and the clearing below use one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields drops its references to the views, so any code that reads
    // these fields after unbind sees null.
    target.flContent = null;
    target.csvBook = null;
    target.flMenu = null;
    target.vMenuBg = null;
    target.llMenuTop = null;
    target.llMenuBottom = null;
    target.ivMenuMore = null;
    target.ibReadingLight = null;
    target.chapterNoteTag = null;
    target.cbBookmark = null;
    target.llIvReadingAloud = null;
    target.llIvListen = null;
    target.cbAddBookshelf = null;

    // Each anonymous listener holds the activity, so the listeners are removed before the
    // references are cleared; after this the views no longer call back into it.
    ivMoreClickView.setOnClickListener(null);
    ivMoreClickView = null;
    ibReadingLightClickView.setOnClickListener(null);
    ibReadingLightClickView = null;
    cbBookmarkClickView.setOnClickListener(null);
    cbBookmarkClickView = null;
    llIvReadingAloudClickView.setOnClickListener(null);
    llIvReadingAloudClickView = null;
    llIvListenClickView.setOnClickListener(null);
    llIvListenClickView = null;
    cbAddBookshelfClickView.setOnClickListener(null);
    cbAddBookshelfClickView = null;
    ivReturnClickView.setOnClickListener(null);
    ivReturnClickView = null;
    ibReadingFontClickView.setOnClickListener(null);
    ibReadingFontClickView = null;
    ibReadingChapterProgressClickView.setOnClickListener(null);
    ibReadingChapterProgressClickView = null;
    ibReadingChapterTagNoteClickView.setOnClickListener(null);
    ibReadingChapterTagNoteClickView = null;

    // Marks the binding as spent, so any further unbind throws the IllegalStateException above.
    this.target = null;
  }
}
