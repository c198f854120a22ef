/*
 * Rebuilds its children on each startWithList, with one single-line, ellipsized TextView per row.
 * Each click handler captures its own row. The flipper cycles through the lines, and each change
 * slides the old line up and out while the new one comes up from below over half a second.
 */
package com.example.dudao.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.example.dudao.guide.model.HotShopResult;

import java.util.ArrayList;

/**
 * One-line news ticker: shows the title of each hot-shop row in turn, sliding up every 3 seconds;
 * a tap on the shown line reports its row.
 */
public class MarqueeView extends ViewFlipper {
    private OnItemClickListener onItemClickListener;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    /**
     * Fractions are of the view's own height: 1 is one height below and -1 one above, so the line
     * coming in moves 1→0 while the line going out moves 0→-1.
     */
    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    public void startWithList(ArrayList<HotShopResult.RowsBean> list) {
        // Stopping and clearing first means a second call replaces the lines instead of adding to
        // them.
        stopFlipping();
        removeAllViews();
        for (final HotShopResult.RowsBean model : list) {
            TextView textView = new TextView(getContext());
            textView.setText(model.getTitle());
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // The listener is read at click time, so one set after startWithList still
                        // applies.
                        onItemClickListener.onItemClick(model);
                    }
                }
            });
            addView(textView);
        }
        // With one row the line stays still, and an empty list leaves the view blank.
        if (list.size() > 1) {
            startFlipping();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(HotShopResult.RowsBean model);
    }
}
