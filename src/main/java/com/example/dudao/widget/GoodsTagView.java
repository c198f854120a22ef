/*
 * Wraps one padded TextView in a frame. setChecked rebuilds the rounded outline and text colour
 * from the state. The frame's click handler toggles the state before calling the listener, so the
 * listener sees the new value through isChecked.
 */
package com.example.dudao.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Spec tag of the goods popup. A tap flips the checked state, then tells the listener; checked
 * tags are drawn in red.
 */
public class GoodsTagView extends FrameLayout {
    private final TextView tvTag;
    private boolean checked;
    private OnGoodTagViewOnClickListener onGoodTagViewOnClickListener;

    public GoodsTagView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        tvTag = new TextView(context);
        // Padding is 12dp by 5dp, converted with density and truncated, e.g. 36 by 15 px at
        // density 3.
        tvTag.setPadding((int) (12 * density), (int) (5 * density), (int) (12 * density), (int) (5 * density));
        addView(tvTag);
        // Draws the unchecked look at once, since the text view has no background until setChecked
        // runs.
        setChecked(false);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setChecked(!checked);
                if (onGoodTagViewOnClickListener != null) {
                    onGoodTagViewOnClickListener.onGoodTagViewOnClick();
                }
            }
        });
    }

    public void setText(String text) {
        tvTag.setText(text);
    }

    public String getText() {
        return tvTag.getText().toString();
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        int color = checked ? Color.parseColor("#E84B3D") : Color.parseColor("#585858");
        // A new drawable on every call, so tags never share a background.
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(4 * getResources().getDisplayMetrics().density);
        // The stroke is 1dp in pixels but at least 1px, because the cast truncates densities below
        // 1 to 0.
        background.setStroke(Math.max(1, (int) getResources().getDisplayMetrics().density), color);
        tvTag.setBackground(background);
        tvTag.setTextColor(color);
    }

    public void setOnGoodTagViewOnClickListener(OnGoodTagViewOnClickListener listener) {
        this.onGoodTagViewOnClickListener = listener;
    }

    public interface OnGoodTagViewOnClickListener {
        void onGoodTagViewOnClick();
    }
}
