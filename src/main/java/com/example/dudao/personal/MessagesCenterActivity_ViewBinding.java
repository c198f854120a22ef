/*
 * Binds MessagesCenterActivity. The constructor assigns eight view fields from the source view and
 * attaches debounced click listeners to the title text and the back icon, both forwarding to
 * target.onViewClicked. The back icon has no field on the activity, so only its View is kept for
 * unbind. unbind nulls the eight fields, removes both listeners and clears target, so a second
 * call throws IllegalStateException.
 */
package com.example.dudao.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dudao.R;

public class MessagesCenterActivity_ViewBinding<T extends MessagesCenterActivity> implements Unbinder {
    protected T target;

    private View topTvTitleMiddleView;
    private View topIvIconLeftView;

    /**
     * Every id must exist under source. A missing id or a view of the wrong class throws at the
     * first failing view, leaving the earlier fields set.
     */
    @UiThread
    public MessagesCenterActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle' and method 'onViewClicked'");
        target.topTvTitleMiddle = Utils.castView(view, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
        topTvTitleMiddleView = view;
        // Debouncing stops a quick double tap on the title from reaching onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tvProduct'", TextView.class);
        target.cursor2 = Utils.findRequiredViewAsType(source, R.id.cursor2, "field 'cursor2'", ImageView.class);
        target.tvStore = Utils.findRequiredViewAsType(source, R.id.tv_store, "field 'tvStore'", TextView.class);
        target.cursor1 = Utils.findRequiredViewAsType(source, R.id.cursor1, "field 'cursor1'", ImageView.class);
        target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);
        target.cursor3 = Utils.findRequiredViewAsType(source, R.id.cursor3, "field 'cursor3'", ImageView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vPager, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
        topIvIconLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.topTvTitleMiddle = null;
        target.tvProduct = null;
        target.cursor2 = null;
        target.tvStore = null;
        target.cursor1 = null;
        target.tvVideo = null;
        target.cursor3 = null;
        target.viewPager = null;

        // Detaching the listeners drops their references to target, which each anonymous listener
        // captured.
        topTvTitleMiddleView.setOnClickListener(null);
        topTvTitleMiddleView = null;
        topIvIconLeftView.setOnClickListener(null);
        topIvIconLeftView = null;

        this.target = null;
    }
}
