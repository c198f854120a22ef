/*
 * Fills ChapterTagFragment's six view fields from the inflated layout, checking each view's id and
 * type. unbind nulls those fields and the stored target, and calling it a second time throws
 * IllegalStateException.
 */
package com.example.dudao.reading.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.example.dudao.R;

public class ChapterTagFragment_ViewBinding<T extends ChapterTagFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ChapterTagFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, so the layout must
        // contain all six views, including the checkbox.
        target.ivBookImg = Utils.findRequiredViewAsType(source, R.id.iv_book_img, "field 'ivBookImg'", ImageView.class);
        target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvBookName'", TextView.class);
        target.tvBookAuthor = Utils.findRequiredViewAsType(source, R.id.tv_book_author, "field 'tvBookAuthor'", TextView.class);
        target.tvChapterDesc = Utils.findRequiredViewAsType(source, R.id.tv_chapter_desc, "field 'tvChapterDesc'", TextView.class);
        target.cbOrderStyle = Utils.findRequiredViewAsType(source, R.id.cb_order_style, "field 'cbOrderStyle'", CheckBox.class);
        target.xRecyclerContentLayout = Utils.findRequiredViewAsType(source, R.id.layout_app_x_recycler_content, "field 'xRecyclerContentLayout'", XRecyclerContentLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here because the first one already nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBookImg = null;
        target.tvBookName = null;
        target.tvBookAuthor = null;
        target.tvChapterDesc = null;
        target.cbOrderStyle = null;
        target.xRecyclerContentLayout = null;

        // Clearing the reference releases the fragment and marks these bindings as gone.
        this.target = null;
    }
}
