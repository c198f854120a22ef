/*
 * Looks up each view of one row of the reading-picker list inside the row's root view and stores
 * it in the matching field of the holder, then clears those fields again on unbind. The
 * constructor does all fifteen lookups with findRequiredViewAsType, so a row layout that lacks one
 * of the ids, or holds a view of another type there, fails when the holder is created rather than
 * later when a row is bound. unbind may run once per instance, because the target reference also
 * serves as the flag that the binding is still live.
 */
package com.example.dudao.sociality.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dudao.R;

public class ChiceReadsActivity$MyReadAdapter$ViewHolder_ViewBinding<T extends ChiceReadsActivity.MyReadAdapter.ViewHolder> implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public ChiceReadsActivity$MyReadAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.image, "field 'img'", ImageView.class);
    target.relDate = Utils.findRequiredViewAsType(source, R.id.rel_date, "field 'relDate'", RelativeLayout.class);
    target.avator = Utils.findRequiredViewAsType(source, R.id.avator, "field 'avator'", ImageView.class);
    target.imgSoung = Utils.findRequiredViewAsType(source, R.id.img_soung, "field 'imgSoung'", ImageView.class);
    target.tvPlay = Utils.findRequiredViewAsType(source, R.id.tv_play, "field 'tvPlay'", TextView.class);
    target.relSoung = Utils.findRequiredViewAsType(source, R.id.rel_soung, "field 'relSoung'", RelativeLayout.class);
    target.tvSoundTime = Utils.findRequiredViewAsType(source, R.id.tv_sound_time, "field 'tvSoundTime'", TextView.class);
    target.tvAssName = Utils.findRequiredViewAsType(source, R.id.tv_ass_name, "field 'tvAssName'", TextView.class);
    target.imgBook = Utils.findRequiredViewAsType(source, R.id.img_book, "field 'imgBook'", ImageView.class);
    // The field for the book title is read from the tv_shop_name id, so renaming either the field
    // or that id means changing both sides.
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvBookName'", TextView.class);
    target.tvBookContent = Utils.findRequiredViewAsType(source, R.id.tv_book_content, "field 'tvBookContent'", TextView.class);
    target.relativeLayoutSoung = Utils.findRequiredViewAsType(source, R.id.relativeLayout_soung, "field 'relativeLayoutSoung'", RelativeLayout.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'relativeLayout'", LinearLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call stops here with an exception instead of nulling fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvData = null;
    target.img = null;
    target.relDate = null;
    target.avator = null;
    target.imgSoung = null;
    target.tvPlay = null;
    target.relSoung = null;
    target.tvSoundTime = null;
    target.tvAssName = null;
    target.imgBook = null;
    target.tvBookName = null;
    target.tvBookContent = null;
    target.relativeLayoutSoung = null;
    target.relativeLayout = null;
    target.layout = null;

    // Dropping the holder reference last is what makes the check above trip on any later call.
    this.target = null;
  }
}
