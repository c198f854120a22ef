/*
 * Builds a centered vertical column in code, made of an icon, a gray message line and a
 * gray-backed reload button that starts hidden. Callers fill the icon and texts through setters
 * and show the button with setRelodingVisibility. A tap on the button is forwarded to the
 * registered OnRelodingClickListener, if there is one.
 */
package com.example.dudao.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Error/empty page of the list layouts: an icon, a message and a reload button that starts hidden.
 */
public class StateView extends LinearLayout {
    private ImageView ivIcon;
    private TextView tvMsg;
    private TextView tvReloding;
    private OnRelodingClickListener relodingClickListener;

    public StateView(Context context) {
        this(context, null);
    }

    public StateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // The 12 dp spacing is converted to pixels, so at density 2 it is 24 px above and below
        // the message.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        ivIcon = new ImageView(context);
        tvMsg = new TextView(context);
        tvMsg.setPadding(0, padding, 0, padding);
        tvMsg.setTextColor(Color.GRAY);
        tvReloding = new TextView(context);
        // The button gets twice the base padding at its sides and half of it above and below; at
        // density 2 that is 48 px and 12 px.
        tvReloding.setPadding(padding * 2, padding / 2, padding * 2, padding / 2);
        tvReloding.setBackgroundColor(Color.LTGRAY);
        // The button stays hidden until a caller passes View.VISIBLE to setRelodingVisibility.
        tvReloding.setVisibility(GONE);
        tvReloding.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before any listener is set does nothing.
                if (relodingClickListener != null) {
                    relodingClickListener.onRelodingClick();
                }
            }
        });
        // The order of addView sets the vertical stacking: the icon on top, then the message, then
        // the button.
        addView(ivIcon);
        addView(tvMsg);
        addView(tvReloding);
    }

    public void setIcon(int resId) {
        ivIcon.setImageResource(resId);
    }

    public void setMsg(String msg) {
        tvMsg.setText(msg);
    }

    public void setButtonMsg(String msg) {
        tvReloding.setText(msg);
    }

    public void setRelodingVisibility(int visibility) {
        tvReloding.setVisibility(visibility);
    }

    public void setRelodingClickListener(OnRelodingClickListener listener) {
        this.relodingClickListener = listener;
    }

    public interface OnRelodingClickListener {
        void onRelodingClick();
    }
}
