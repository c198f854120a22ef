/*
 * Draws a pill-shaped switch, green when on and light gray when off, with a white knob at the
 * matching end. A tap flips toggleOn, redraws and then reports the new state to the
 * OnToggleChanged listener. setToggleOn and setToggleOff only change state and redraw, so they
 * never call the listener.
 */
package com.example.dudao.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch: a tap flips it and reports the new state; setToggleOn/Off set it silently.
 */
public class ToggleButton extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean toggleOn;
    private OnToggleChanged onToggleChanged;

    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state flips and the view is invalidated before the listener runs, so the
                // listener sees the new value.
                toggleOn = !toggleOn;
                invalidate();
                if (onToggleChanged != null) {
                    onToggleChanged.onToggle(toggleOn);
                }
            }
        });
    }

    public void setToggleOn() {
        toggleOn = true;
        invalidate();
    }

    public void setToggleOff() {
        toggleOn = false;
        invalidate();
    }

    public void setOnToggleChanged(OnToggleChanged onToggleChanged) {
        this.onToggleChanged = onToggleChanged;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The default size is 50 by 30 dp, and resolveSize keeps it unless the parent's measure
        // spec fixes or caps it.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the height is the corner radius, which makes the ends fully round and is also the
        // knob's center offset from either end.
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        paint.setColor(toggleOn ? Color.parseColor("#4EBB7F") : Color.parseColor("#DDDDDD"));
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(Color.WHITE);
        // The knob is 2 px smaller than the track's radius, which leaves a colored rim around it.
        // On a 100 by 60 view the knob sits at x 70 when on and x 30 when off, with radius 28.
        canvas.drawCircle(toggleOn ? getWidth() - radius : radius, radius, radius - 2, paint);
    }

    public interface OnToggleChanged {
        void onToggle(boolean on);
    }
}
