/*
 * Drives a WaveView with one AnimatorSet that runs two animators together. One is an endless,
 * one-second linear loop of the wave shift ratio from 0 to 1. The other is a one-second
 * decelerating move of the water level ratio from its current value to the level given at
 * construction. start first cancels any previous set, so calling it twice does not stack
 * animations. cancel stops both animators and drops the set.
 */
package com.welnezo.shuishen.view;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.torvavan.waveview.library.WaveView;

/**
 * Animates a WaveView: the water moves from where it is to the given level, and the wave keeps
 * moving sideways until cancel.
 */
public class WaveHelper {
    private final WaveView mWaveView;
    private final float mLevel;
    private AnimatorSet mAnimatorSet;

    public WaveHelper(WaveView waveView, float level) {
        mWaveView = waveView;
        mLevel = level;
    }

    public void start() {
        cancel();
        ValueAnimator shift = ValueAnimator.ofFloat(0f, 1f);
        shift.setRepeatCount(ValueAnimator.INFINITE);
        shift.setDuration(1000);
        shift.setInterpolator(new LinearInterpolator());
        shift.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mWaveView.setWaveShiftRatio((Float) animation.getAnimatedValue());
            }
        });
        // The level animation starts from the view's current level, so a restart after cancel
        // carries on from where the water stopped instead of jumping.
        ValueAnimator level = ValueAnimator.ofFloat(mWaveView.getWaterLevelRatio(), mLevel);
        level.setDuration(1000);
        level.setInterpolator(new DecelerateInterpolator());
        level.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mWaveView.setWaterLevelRatio((Float) animation.getAnimatedValue());
            }
        });
        mAnimatorSet = new AnimatorSet();
        // Because shift repeats forever, the set never ends by itself; only cancel stops it.
        mAnimatorSet.playTogether(shift, level);
        mAnimatorSet.start();
    }

    public void cancel() {
        if (mAnimatorSet != null) {
            mAnimatorSet.cancel();
            mAnimatorSet = null;
        }
    }
}
