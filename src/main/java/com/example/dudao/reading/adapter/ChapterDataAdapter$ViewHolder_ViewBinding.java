/*
 * Connects a ChapterDataAdapter.ViewHolder to the chapter name text, purchase status text and
 * selection checkbox inside an item view. The constructor fills the holder's fields and unbind
 * clears them; a binding can be unbound only once, since a second call finds target null and
 * throws.
 */
package com.example.dudao.reading.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dudao.R;

public class ChapterDataAdapter$ViewHolder_ViewBinding<T extends ChapterDataAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ChapterDataAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if source lacks the id or the view found is
    // not of the requested class.
    target.tvChapterName = Utils.findRequiredViewAsType(source, R.id.tv_chapter_name, "field 'tvChapterName'", TextView.class);
    target.tvBuyStatue = Utils.findRequiredViewAsType(source, R.id.tv_buy_statue, "field 'tvBuyStatue'", TextView.class);
    target.cbCheckedStatue = Utils.findRequiredViewAsType(source, R.id.cb_checked_statue, "field 'cbCheckedStatue'", CheckBox.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvChapterName = null;
    target.tvBuyStatue = null;
    target.cbCheckedStatue = null;

    this.target = null;
  }
}
