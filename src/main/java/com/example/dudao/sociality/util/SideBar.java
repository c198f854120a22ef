/*
 * Vertical letter index. onDraw spaces 27 labels evenly over the view height, and
 * dispatchTouchEvent maps the touch y to the same cells. The listener is notified and the optional
 * overlay TextView shown only when the touched letter changes; the overlay is hidden on release.
 */
package com.example.dudao.sociality.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 通讯录右侧字母索引条：按住/滑动时回调所在字母，并在 textView 中显示它，抬起时隐藏
 */
public class SideBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;
    private TextView textView;
    /**
     * Index of the letter last reported. -1 means none, so after a release even the same letter is
     * reported again.
     */
    private int choose = -1;

    /**
     * Two-argument constructor, the form used when inflating from layout XML.
     */
    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A height of 540 gives 20px cells and 14px text, with baselines from 16 for "A" to 536
        // for "#".
        float cell = (float) getHeight() / LETTERS.length;
        paint.setTextSize(cell * 0.7f);
        for (int i = 0; i < LETTERS.length; i++) {
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * (i + 0.8f), paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Uses the same cell mapping as drawing: y 100 of 540 gives 5, which is "F". The cast
        // truncates toward zero, so a y just above the top still maps to "A".
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            if (textView != null) {
                textView.setVisibility(View.INVISIBLE);
            }
        } else if (index != choose && index >= 0 && index < LETTERS.length) {
            choose = index;
            if (listener != null) {
                listener.onTouchingLetterChanged(LETTERS[index]);
            }
            if (textView != null) {
                textView.setText(LETTERS[index]);
                textView.setVisibility(View.VISIBLE);
            }
        }
        // Consumes every event so that MOVE and UP keep arriving here.
        return true;
    }
}
