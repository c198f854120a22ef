/*
 * Binds the six view fields of EBookNotesAdapter.ViewHolder to views found by id in an e-book note
 * row, and clears them in unbind. All six ids must exist in the source view when the constructor
 * runs on the UI thread. After unbind, the holder's fields and this object's target are null, and
 * calling unbind again throws IllegalStateException.
 */
package com.example.dudao.guide.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dudao.R;

public class EBookNotesAdapter$ViewHolder_ViewBinding<T extends EBookNotesAdapter.ViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public EBookNotesAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.itemTvChapterName = Utils.findRequiredViewAsType(source, R.id.item_tv_chapter_name, "field 'itemTvChapterName'", TextView.class);
        // Field itemTvNote is paired with id item_tv_line_content. The names differ, so changes to
        // the layout or the holder must keep this pairing.
        target.itemTvNote = Utils.findRequiredViewAsType(source, R.id.item_tv_line_content, "field 'itemTvNote'", TextView.class);
        // This field is cast to ImageView, so the view with this id in the layout must be an
        // ImageView.
        target.itemTvQuotationMarks = Utils.findRequiredViewAsType(source, R.id.item_tv_quotation_marks, "field 'itemTvQuotationMarks'", ImageView.class);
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
