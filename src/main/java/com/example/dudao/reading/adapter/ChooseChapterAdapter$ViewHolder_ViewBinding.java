/*
 * Wires and clears the view fields of a chapter-group row holder. The constructor looks up four
 * child views of the row by id and stores them on the target, and unbind nulls those fields and
 * drops the target. Construction must come first, and a second unbind throws.
 */
package com.example.dudao.reading.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dudao.R;
import com.example.dudao.widget.RecyclerViewForScrollView;

public class ChooseChapterAdapter$ViewHolder_ViewBinding<T extends ChooseChapterAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ChooseChapterAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class;
    // the quoted string names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.cbChooseAll = Utils.findRequiredViewAsType(source, R.id.cb_choose_all, "field 'cbChooseAll'", ImageView.class);
    target.cbOpenList = Utils.findRequiredViewAsType(source, R.id.cb_open_list, "field 'cbOpenList'", CheckBox.class);
    target.recyListData = Utils.findRequiredViewAsType(source, R.id.recy_list_data, "field 'recyListData'", RecyclerViewForScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.cbChooseAll = null;
    target.cbOpenList = null;
    target.recyListData = null;

    this.target = null;
  }
}
