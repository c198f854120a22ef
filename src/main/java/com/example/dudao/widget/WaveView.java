/*
 * Draws translucent water inside a clip shape, either a circle or a square inset by the border
 * width. Each onDraw rebuilds the shape path and, only when showWave is set, fills two sine waves
 * clipped to that path. It then strokes the border over them when a width was given. The setters
 * store a value and invalidate, so an animator can call setWaveShiftRatio and setWaterLevelRatio
 * every frame.
 */
package com.example.dudao.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Water ball: two sine waves filled up to waterLevelRatio (0 empty, 1 full) inside a circle or
 * square, with an optional border. WaveHelper animates waveShiftRatio (0..1, one wave length) and
 * waterLevelRatio by their setters.
 */
public class WaveView extends View {
    public enum ShapeType {
        CIRCLE,
        SQUARE
    }

    private ShapeType shapeType = ShapeType.SQUARE;
    private float waterLevelRatio = 0.5f;
    private float waveShiftRatio;
    private boolean showWave;
    /**
     * Both defaults are translucent white, and the front wave has the higher alpha.
     */
    private int behindWaveColor = 0x28FFFFFF;
    private int frontWaveColor = 0x3CFFFFFF;
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setShapeType(ShapeType shapeType) {
        this.shapeType = shapeType;
        invalidate();
    }

    public void setBorder(int width, int color) {
        borderPaint.setStrokeWidth(width);
        borderPaint.setColor(color);
        invalidate();
    }

    public void setWaveColor(int behindWaveColor, int frontWaveColor) {
        this.behindWaveColor = behindWaveColor;
        this.frontWaveColor = frontWaveColor;
        invalidate();
    }

    public float getWaterLevelRatio() {
        return waterLevelRatio;
    }

    public void setWaterLevelRatio(float waterLevelRatio) {
        this.waterLevelRatio = waterLevelRatio;
        invalidate();
    }

    public void setWaveShiftRatio(float waveShiftRatio) {
        this.waveShiftRatio = waveShiftRatio;
        invalidate();
    }

    public void setShowWave(boolean showWave) {
        this.showWave = showWave;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        float border = borderPaint.getStrokeWidth();
        // The circle's radius comes from the shorter side, so on a non-square view the circle is
        // centered and touches only two edges.
        float radius = Math.min(w, h) / 2f;
        path.reset();
        if (shapeType == ShapeType.CIRCLE) {
            // Insetting the clip by the border width keeps the water inside the stroke.
            path.addCircle(w / 2f, h / 2f, radius - border, Path.Direction.CW);
        } else {
            path.addRect(border, border, w - border, h - border, Path.Direction.CW);
        }
        // showWave starts false, so until it is set only the border, if any, is drawn.
        if (showWave) {
            // save and restore confine the clip to the waves, so the border drawn next is not cut
            // by it.
            canvas.save();
            canvas.clipPath(path);
            // The back wave is shifted a quarter of a wave length, so its crests fall between
            // those of the front wave.
            drawWave(canvas, behindWaveColor, waveShiftRatio + 0.25f);
            drawWave(canvas, frontWaveColor, waveShiftRatio);
            canvas.restore();
        }
        if (border > 0) {
            if (shapeType == ShapeType.CIRCLE) {
                // A stroke is centered on its path, so pulling it in by half its width puts its
                // outer edge on the circle of the given radius.
                canvas.drawCircle(w / 2f, h / 2f, radius - border / 2f, borderPaint);
            } else {
                canvas.drawRect(border / 2f, border / 2f, w - border / 2f, h - border / 2f, borderPaint);
            }
        }
    }

    private void drawWave(Canvas canvas, int color, float shift) {
        int w = getWidth();
        int h = getHeight();
        // The water line is measured down from the top: with h 200 and ratio 0.5 it is at y 100,
        // and the 5 percent amplitude of 10 makes the wave run between y 90 and 110.
        float level = h * (1 - waterLevelRatio);
        float amplitude = h * 0.05f;
        Path wave = new Path();
        wave.moveTo(0, h);
        // The curve is sampled every 4 px, and the final lineTo reaches the right edge even when w
        // is not a multiple of 4.
        for (int x = 0; x <= w; x += 4) {
            // x / w spans one full sine period across the width, so shift 1 draws the same curve
            // as shift 0.
            wave.lineTo(x, level + amplitude * (float) Math.sin(2 * Math.PI * ((float) x / w + shift)));
        }
        wave.lineTo(w, h);
        wave.close();
        wavePaint.setColor(color);
        canvas.drawPath(wave, wavePaint);
    }
}
