/*
 * Connects the view fields of a MyReadsAdapter row holder to the views of one inflated row, and
 * later disconnects them. The constructor looks up fifteen ids under the given root view and
 * stores each view, cast to its field type, in the holder. unbind sets the same fifteen fields
 * back to null and then drops the holder, so it can run only once per binding.
 */
package com.example.dudao.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dudao.R;

/**
 * Typed on the holder so the assignments can reach its package-private fields directly; as an
 * Unbinder, all of its views are released through one call.
 */
public class MyReadActivity$MyReadsAdapter$ViewHolder_ViewBinding<T extends MyReadActivity.MyReadsAdapter.ViewHolder> implements Unbinder {
    /**
     * The holder being filled; it stays set until unbind, and null afterwards marks the binding as
     * cleared.
     */
    protected T target;

    @UiThread
    public MyReadActivity$MyReadsAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup searches under source for the id and casts the view to the given class; a
        // missing id or a wrong type fails with an exception whose message uses the quoted field
        // description.
        target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
        target.relDate = Utils.findRequiredViewAsType(source, R.id.rel_date, "field 'relDate'", RelativeLayout.class);
        target.avator = Utils.findRequiredViewAsType(source, R.id.avator, "field 'avator'", ImageView.class);
        target.imgSoung = Utils.findRequiredViewAsType(source, R.id.img_soung, "field 'imgSoung'", ImageView.class);
        target.tvPlay = Utils.findRequiredViewAsType(source, R.id.tv_play, "field 'tvPlay'", TextView.class);
        target.relSoung = Utils.findRequiredViewAsType(source, R.id.rel_soung, "field 'relSoung'", RelativeLayout.class);
        target.tvSoundTime = Utils.findRequiredViewAsType(source, R.id.tv_sound_time, "field 'tvSoundTime'", TextView.class);
        target.tvAssName = Utils.findRequiredViewAsType(source, R.id.tv_ass_name, "field 'tvAssName'", TextView.class);
        target.imgBook = Utils.findRequiredViewAsType(source, R.id.img_book, "field 'imgBook'", ImageView.class);
        // The tvBookName field is filled from the tv_shop_name id, so the layout must keep that
        // id.
        target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvBookName'", TextView.class);
        target.tvBookContent = Utils.findRequiredViewAsType(source, R.id.tv_book_content, "field 'tvBookContent'", TextView.class);
        target.relativeLayoutSoung = Utils.findRequiredViewAsType(source, R.id.relativeLayout_soung, "field 'relativeLayoutSoung'", RelativeLayout.class);
        target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'relativeLayout'", LinearLayout.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvData = null;
        target.checkBox = null;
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

        // Cleared only after every field, so the null check above passes only while the fields are
        // still set.
        this.target = null;
    }
}
