/*
 * Animates a WaveView through one AnimatorSet that ObjectAnimator drives by property name: a
 * "waveShiftRatio" loop from 0 to 1 every second, joined by a one-second decelerating
 * "waterLevelRatio" change whenever the level moves. The animators list holds the animators for
 * the set now being built. cancel empties it, so setWaterLevelRatio first re-adds the shift loop,
 * then adds the level animator. The constructor only builds the set, and start must be called to
 * begin.
 */
package com.example.dudao.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import java.util.LinkedList;
import java.util.List;

/**
 * 波浪视图的帮助类
 */
public class WaveHelper
{
    private WaveView mWaveView;
    //uses AnimatorSet to use different Animators at the same time
    private AnimatorSet mAnimatorSet;
    /**
     * Animators handed to the next playTogether call, emptied by cancel.
     */
    private List<Animator> animators;

    public WaveHelper(WaveView waveView)
    {
        mWaveView = waveView;
        animators = new LinkedList<>();//新建一个链表
        mAnimatorSet = new AnimatorSet();
        initAnimation();
    }

    /**
     * 开始
     */
    public void start()
    {
        mWaveView.setShowWave(true);//显示波浪
        if(mAnimatorSet!=null)//如果不为空就开始移动
        {
            mAnimatorSet.start();
        }
    }

    /**
     * 设置水位百分比，并以动画过渡到新的水位
     */
    public void setWaterLevelRatio(float ratio)
    {
        // Exact float comparison; an equal ratio leaves the running set untouched.
        if(mWaveView.getWaterLevelRatio() != ratio)
        {
            // cancel clears animators, so the shift loop must be re-added below or the wave would
            // stop moving once the level animation ends.
            cancel();
            mAnimatorSet = new AnimatorSet();
            addWaveShiftRatio();//波动情况
            // Starts from the view's current level, so a change made mid-animation continues from
            // wherever the level has reached.
            ObjectAnimator waterLevelAnim = ObjectAnimator.ofFloat(mWaveView,"waterLevelRatio",mWaveView.getWaterLevelRatio(),ratio);
            waterLevelAnim.setDuration(1000);
            waterLevelAnim.setInterpolator(new DecelerateInterpolator());
            animators.add(waterLevelAnim);//添加所有的动画
            mAnimatorSet.playTogether(animators);//一起播动画
            start();
        }
    }

    /**
     * 波浪产生情况
     */
    private void addWaveShiftRatio()
    {
        ObjectAnimator waveShiftAnim = ObjectAnimator.ofFloat(mWaveView,"waveShiftRatio",0f,1f);
        waveShiftAnim.setRepeatCount(ObjectAnimator.INFINITE);
        waveShiftAnim.setDuration(1000);
        waveShiftAnim.setInterpolator(new LinearInterpolator());
        animators.add(waveShiftAnim);
    }

    private void initAnimation()
    {
        addWaveShiftRatio();
        mAnimatorSet.playTogether(animators);
    }

    public void cancel()
    {
        if(mAnimatorSet!=null)
        {
            mAnimatorSet.cancel();
            animators.clear();
            mAnimatorSet.end();//取消设置
        }
    }
}
