/*
 * Draws the image through a circular clip whose radius is half the smaller side, then strokes the
 * ring outside the clip. The paint and path are fields reused on every draw rather than allocated
 * there.
 */
package com.example.dudao.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView cut to the largest centred circle, with a 2dp ring (transparent until setBorderColor).
 */
public class CircleImageView extends ImageView {
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clipPath = new Path();

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        // Stroke width in pixels is 2dp times density, e.g. 6px at density 3.
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        borderPaint.setColor(Color.TRANSPARENT);
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        clipPath.reset();
        clipPath.addCircle(cx, cy, radius, Path.Direction.CW);
        // save/restore limit the clip to the image content, so the ring drawn afterwards is
        // unclipped.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
        // The circle is inset by half the stroke so the ring's outer edge lies on the clip circle:
        // radius 50 with a 6px stroke draws at 47, covering 44 to 50.
        canvas.drawCircle(cx, cy, radius - borderPaint.getStrokeWidth() / 2, borderPaint);
    }
}
