/*
 * Overrides draw instead of onDraw, so the clip set before super.draw also covers the background
 * and foreground. The clip rectangle is rebuilt from the current size on every draw.
 */
package com.example.dudao.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView whose content and background are cut to a rectangle with 5dp round corners.
 */
public class RoundedImageView extends ImageView {
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private final float radius;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Corner radius in pixels is 5dp times density, e.g. 15 at density 3.
        radius = 5 * getResources().getDisplayMetrics().density;
    }

    @Override
    public void draw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restore();
    }
}
