/*
 * A ClickableSpan that passes taps on its text range to an OnBookClickListener. Its empty
 * updateDrawState keeps the text's current paint, so the span gets no link underline or link
 * color.
 */
package com.example.dudao.widget.reading;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 功能描述：相关书籍
 */

public class ReadingBookClickable extends ClickableSpan {
    private final OnBookClickListener mListener;
    private String colorIndex;
    private String style;

    public ReadingBookClickable( String colorIndex ,String style, OnBookClickListener listener) {
        mListener = listener;
        this.colorIndex = colorIndex;
        this.style = style;
    }

    /**
     * Leaves colorIndex and style null.
     */
    public ReadingBookClickable(OnBookClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View view) {
        // A null listener makes the span ignore taps.
        if (mListener != null)
            mListener.onBookClick(view);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // 不使用默认的链接样式（下划线、颜色）
    }
}
