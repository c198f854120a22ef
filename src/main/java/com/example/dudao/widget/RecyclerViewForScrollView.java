/*
 * RecyclerView meant to sit inside a scrolling parent. At measure time it swaps the height
 * constraint for a very large AT_MOST bound, so the list sizes itself to its full content instead
 * of the parent's height. Two chainable helpers add a horizontal or vertical divider built from a
 * color resource and a dimension resource. Each helper also installs the default item animator,
 * marks the list as fixed size and returns this.
 */
package com.example.dudao.widget;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import cn.droidlover.xrecyclerview.divider.HorizontalDividerItemDecoration;
import cn.droidlover.xrecyclerview.divider.VerticalDividerItemDecoration;

public class RecyclerViewForScrollView extends RecyclerView {

    public RecyclerViewForScrollView(Context context) {
        super(context);
    }

    public RecyclerViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewForScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Let the list take its full height inside a scrolling parent
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE >> 2 is 536870911, which fits in the 30 size bits a measure spec keeps
        // below its two mode bits; a larger value would spill into the mode bits. The width spec
        // passes through unchanged.
        super.onMeasure(widthMeasureSpec, expandSpec);

    }


    /**
     * The divider size is converted to whole pixels by getDimensionPixelSize. Each call adds one
     * more decoration, so calling it twice draws two dividers per gap.
     */
    public RecyclerViewForScrollView horizontalDivider(@ColorRes int colorId, @DimenRes int dimenId) {
        setItemAnimator(new DefaultItemAnimator());
        setHasFixedSize(true);
        HorizontalDividerItemDecoration decor = new HorizontalDividerItemDecoration.Builder(getContext())
                .colorResId(colorId)
                .size(getContext().getResources().getDimensionPixelSize(dimenId))
                .build();
        addItemDecoration(decor);
        return this;
    }

    /**
     * Same steps as horizontalDivider, but it uses the vertical divider builder.
     */
    public RecyclerViewForScrollView verticalDivider(@ColorRes int colorId, @DimenRes int dimenId) {
        setItemAnimator(new DefaultItemAnimator());
        setHasFixedSize(true);

        VerticalDividerItemDecoration decor = new VerticalDividerItemDecoration.Builder(getContext())
                .colorResId(colorId)
                .size(getContext().getResources().getDimensionPixelSize(dimenId))
                .build();
        addItemDecoration(decor);
        return this;
    }

}
