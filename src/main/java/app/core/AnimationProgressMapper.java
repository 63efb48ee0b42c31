/*
 * Maps a tick count emitted by an Rx stream to a float interpolated between startValue and
 * endValue.
 */
package app.core;

import android.animation.TimeInterpolator;

import io.reactivex.rxjava3.functions.Function;

public final class AnimationProgressMapper implements Function {
    public final float endValue;
    public final TimeInterpolator interpolator;
    public final int duration;
    public final int totalDuration;
    public final float startValue;

    public AnimationProgressMapper(float startValue, float endValue, TimeInterpolator interpolator, int duration, int totalDuration) {
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.duration = duration;
        this.totalDuration = totalDuration;
    }

    @Override
    public final Object apply(Object obj) {
        float startValue = this.startValue;
        float endValue = this.endValue;
        TimeInterpolator interpolator = this.interpolator;
        int duration = this.duration;
        int totalDuration = this.totalDuration;
        long time = (Long) obj;
        // time*duration/totalDuration is the fraction given to the interpolator. For example, tick
        // 5 with duration 20 and totalDuration 200 gives 0.5, so start 0, end 100 and a linear
        // interpolator give 50. Nothing clamps the fraction, so later ticks go past 1, and a
        // totalDuration of 0 gives infinity or NaN.
        return interpolator.getInterpolation((float) time * duration / totalDuration) * (endValue - startValue) + startValue;
    }
}
