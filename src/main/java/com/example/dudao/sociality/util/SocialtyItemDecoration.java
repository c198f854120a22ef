/*
 * Splits the horizontal gap so each item gives up the same width and the outer edges get none.
 * Every item also gets space below.
 */
package com.example.dudao.sociality.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格间距：列与列、行与行之间留 space，左右两边不留
 */
public class SocialtyItemDecoration extends RecyclerView.ItemDecoration {
    private final float space;
    private final int spanCount;

    public SocialtyItemDecoration(float space, int spanCount) {
        this.space = space;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // With space 30 and 3 columns, column 0 gets left 0 and right 20, column 1 gets 10 and 10,
        // and column 2 gets 20 and 0. Each item totals 20.
        outRect.left = (int) (column * space / spanCount);
        outRect.right = (int) (space - (column + 1) * space / spanCount);
        outRect.bottom = (int) space;
    }
}
