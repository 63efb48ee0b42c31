/*
 * Lets a retry-with-delay policy be used wherever an Rx operator takes a Function. The same count,
 * unit, scheduler and strategy are applied to every Flowable it receives.
 */
package app.core;

import kotlin.jvm.functions.Function3;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * Rx Function that passes an upstream Flowable, together with the stored count, unit, scheduler
 * and strategy, to RetryDelays.retryWithDelay.
 */
public final class TimedBufferFunction implements Function {
    /**
     * Passed as the count argument of retryWithDelay; no buffering happens in this class.
     */
    public final int bufferCount;
    public final TimeUnit unit;
    public final Scheduler scheduler;
    public final Function3 strategy;

    public TimedBufferFunction(int bufferCount, TimeUnit unit, Scheduler scheduler, Function3 function) {
        this.bufferCount = bufferCount;
        this.unit = unit;
        this.scheduler = scheduler;
        this.strategy = function;
    }

    @Override
    public final Object apply(Object input) {
        // The input must be a Flowable; anything else throws ClassCastException.
        Flowable upstream = (Flowable) input;
        return RetryDelays.retryWithDelay(upstream, this.bufferCount, this.unit, this.scheduler, this.strategy);
    }

}
