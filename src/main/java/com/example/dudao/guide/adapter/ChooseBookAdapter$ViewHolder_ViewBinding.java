/*
 * Links the three view fields of ChooseBookAdapter.ViewHolder (cover image, book name, press) to
 * views in the item layout by id, then releases them. The constructor needs all three ids present
 * in the source view. unbind nulls the fields and the target, so a second call throws.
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

public class ChooseBookAdapter$ViewHolder_ViewBinding<T extends ChooseBookAdapter.ViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public ChooseBookAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.itemIvBookImg = Utils.findRequiredViewAsType(source, R.id.item_iv_book_img, "field 'itemIvBookImg'", ImageView.class);
        target.itemTvBookName = Utils.findRequiredViewAsType(source, R.id.item_tv_book_name, "field 'itemTvBookName'", TextView.class);
        target.itemTvBookPress = Utils.findRequiredViewAsType(source, R.id.item_tv_book_press, "field 'itemTvBookPress'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target marks a binding that was already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.itemIvBookImg = null;
        target.itemTvBookName = null;
        target.itemTvBookPress = null;

        this.target = null;
    }
}
