// Stand-in for MProgressBar (com.monke.mprogressbar, not served): a horizontal progress bar the
// user can drag. It draws a grey track, the yellow progress and a round knob. The maximum comes
// from setMaxProgress or the layout's android:max (default 100), the start value from
// android:progress.
package com.monke.mprogressbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class MHorProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int maxProgress = 100;
    private float durProgress;
    private OnProgressListener progressListener;

    public MHorProgressBar(Context context) {
        this(context, null);
    }

    public MHorProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.max, android.R.attr.progress});
        maxProgress = a.getInt(0, 100);
        durProgress = a.getInt(1, 0);
        a.recycle();
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = Math.max(1, maxProgress);
        durProgress = Math.min(durProgress, this.maxProgress);
        invalidate();
    }

    public float getDurProgress() {
        return durProgress;
    }

    public void setDurProgress(int progress) {
        durProgress = Math.max(0, Math.min(progress, maxProgress));
        invalidate();
        if (progressListener != null) {
            progressListener.setDurProgress(durProgress);
        }
    }

    public void setProgressListener(OnProgressListener listener) {
        this.progressListener = listener;
    }

    private float knobRadius() {
        return getHeight() / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = knobRadius();
        float cy = getHeight() / 2f;
        float left = r;
        float right = getWidth() - r;
        float x = left + (right - left) * durProgress / maxProgress;
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(getHeight() / 4f);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(left, cy, right, cy, paint);
        paint.setColor(0xFFF5A623);
        canvas.drawLine(left, cy, x, cy, paint);
        canvas.drawCircle(x, cy, r, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float r = knobRadius();
        float width = Math.max(1f, getWidth() - 2 * r);
        float progress = Math.max(0f, Math.min(maxProgress, (event.getX() - r) / width * maxProgress));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (progressListener != null) {
                    progressListener.moveStartProgress(durProgress);
                }
                // fall through: the touch point becomes the progress
            case MotionEvent.ACTION_MOVE:
                if (progress != durProgress) {
                    durProgress = progress;
                    invalidate();
                    if (progressListener != null) {
                        progressListener.durProgressChange(durProgress);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (progressListener != null) {
                    progressListener.moveStopProgress(durProgress);
                }
                return true;
            default:
                return true;
        }
    }
}
