package com.example.dudao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * Row that slides left to show its delete button. It holds one horizontal layout: the content
 * first (stretched to the row's width) and the buttons after it. On release it snaps open or shut.
 */
public class MyRecyclerViewItem extends HorizontalScrollView {

    public MyRecyclerViewItem(Context context) {
        this(context, null);
    }

    public MyRecyclerViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (getChildCount() > 0 && ((ViewGroup) getChildAt(0)).getChildCount() > 0) {
            ViewGroup.LayoutParams content = ((ViewGroup) getChildAt(0)).getChildAt(0).getLayoutParams();
            if (content.width != width) {
                content.width = width;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            int menuWidth = getChildAt(0).getWidth() - getWidth();
            smoothScrollTo(getScrollX() > menuWidth / 2 ? menuWidth : 0, 0);
            return true;
        }
        return handled;
    }

    /**
     * Shuts the row at once; a recycled row must not stay open.
     */
    public void apply() {
        scrollTo(0, 0);
    }
}
