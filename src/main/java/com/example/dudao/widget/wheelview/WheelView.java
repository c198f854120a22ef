/*
 * Draws a vertical column of adapter texts around a fixed centre band and lets a drag change the
 * current item. A drag adds pixels to offset, and each half row past the centre steps currentItem
 * through setCurrentItem, which clamps or wraps the index and notifies every changing listener.
 * Lifting the finger drops the leftover offset, so the current item snaps back to the middle.
 * Without an adapter, drawing stops after the two lines and no step is allowed.
 */
package com.example.dudao.widget.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.example.dudao.widget.wheelview.adapter.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel: shows visibleItems rows of the adapter with the current item in the
 * middle between two lines. Dragging turns it one item per row height; a cyclic wheel wraps at
 * both ends, a plain one stops there.
 */
public class WheelView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    /**
     * Row height: 40dp converted to pixels once, at construction.
     */
    private final int itemHeight;
    private AbstractWheelTextAdapter viewAdapter;
    private int currentItem;
    private int visibleItems = 5;
    private boolean cyclic;
    // Drag distance not yet turned into whole items, in pixels.
    private float offset;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        itemHeight = (int) (40 * getResources().getDisplayMetrics().density);
    }

    public void setViewAdapter(AbstractWheelTextAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        if (count == 0) return;
        // The double modulo brings negatives into range: with 12 items, -1 becomes 11 and 12
        // becomes 0. A non-cyclic wheel clamps -1 to 0 and 12 to 11.
        index = cyclic ? (index % count + count) % count : Math.max(0, Math.min(index, count - 1));
        // Listeners hear only real changes, so setting the current item again is silent.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, index);
            }
            invalidate();
        }
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setVisibleItems(int visibleItems) {
        this.visibleItems = visibleItems;
        requestLayout();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    /**
     * Whether the wheel may move step items from the current one; a cyclic wheel always may once
     * an adapter is set.
     */
    private boolean canMove(int step) {
        int next = currentItem + step;
        return viewAdapter != null && (cyclic || (next >= 0 && next < viewAdapter.getItemsCount()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default height fits visibleItems rows unless the parent's spec forces another size.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * visibleItems, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Keeps a scrolling parent from taking over the drag, so vertical moves stay with
                // the wheel.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // Dragging down brings the previous items into the middle.
                while (offset > itemHeight / 2f && canMove(-1)) {
                    offset -= itemHeight;
                    setCurrentItem(currentItem - 1);
                }
                while (offset < -itemHeight / 2f && canMove(1)) {
                    offset += itemHeight;
                    setCurrentItem(currentItem + 1);
                }
                // Clamping to half a row stops the text from drifting past the end of a non-cyclic
                // wheel, where canMove refuses further steps.
                offset = Math.max(-itemHeight / 2f, Math.min(offset, itemHeight / 2f));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                offset = 0;
                invalidate();
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) return;
        int count = viewAdapter.getItemsCount();
        // One extra row is drawn on each side so that rows sliding in by offset are already
        // painted; 5 visible items draw i from -3 to 3.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = (index % count + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + i * itemHeight + offset;
            paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            // Subtracting half of descent plus ascent centres the glyphs vertically on y.
            canvas.drawText(viewAdapter.getItemText(index), getWidth() / 2f,
                    y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }
}
