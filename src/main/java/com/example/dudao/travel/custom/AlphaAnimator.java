/*
 * Scales a view's width and height together from start to end over the given duration. It tells
 * the MapViewGroup to reset its points at one moment of the run.
 */
package com.example.dudao.travel.custom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

public class AlphaAnimator {


    /**
     * When shrinking (end < start), initPoint runs as the animation starts; when growing, it runs
     * after the animation ends; when end equals start, it never runs. For example, 0f to 1f scales
     * the view up and calls initPoint once the view reaches full size.
     */
    public static void animAlphaToView(final MapViewGroup thisGroup, final View view, final float start, final float end, long duration) {
        ValueAnimator animator = ValueAnimator.ofFloat(start, end);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (end < start) {
                    thisGroup.initPoint();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (end > start) {
                    thisGroup.initPoint();
                }
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setScaleX((Float) animation.getAnimatedValue());
                view.setScaleY((Float) animation.getAnimatedValue());
            }
        });
        animator.setDuration(duration);
        animator.start();
    }

}
