/*
 * Connects a NoteTagListAdapter.ViewHolder's six fields to the views with matching ids in a note
 * row, and clears them again. The constructor fills every field from source. unbind nulls the
 * fields and the held target, and a second unbind throws.
 */
package com.example.dudao.reading.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dudao.R;

public class NoteTagListAdapter$ViewHolder_ViewBinding<T extends NoteTagListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public NoteTagListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when its id is absent from source or the view has another type, and the
    // message names the field.
    target.itemTvChapterName = Utils.findRequiredViewAsType(source, R.id.item_tv_chapter_name, "field 'itemTvChapterName'", TextView.class);
    // itemTvNote is filled from the item_tv_line_content view, not from a view named after the
    // field.
    target.itemTvNote = Utils.findRequiredViewAsType(source, R.id.item_tv_line_content, "field 'itemTvNote'", TextView.class);
    target.itemTvQuotationMarks = Utils.findRequiredViewAsType(source, R.id.item_tv_quotation_marks, "field 'itemTvQuotationMarks'", TextView.class);
    target.itemTvNoteString = Utils.findRequiredViewAsType(source, R.id.item_tv_note_string, "field 'itemTvNoteString'", TextView.class);
    target.itemTvData = Utils.findRequiredViewAsType(source, R.id.item_tv_data, "field 'itemTvData'", TextView.class);
    target.itemIvDelete = Utils.findRequiredViewAsType(source, R.id.item_iv_delete, "field 'itemIvDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemTvChapterName = null;
    target.itemTvNote = null;
    target.itemTvQuotationMarks = null;
    target.itemTvNoteString = null;
    target.itemTvData = null;
    target.itemIvDelete = null;

    this.target = null;
  }
}
