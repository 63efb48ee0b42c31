package app.core;

import app.functions.ThreeArgFunction;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * Rx Function that passes an upstream Flowable, together with the stored count, unit, scheduler
 * and strategy, to dc.b_2.g.
 */
public final class TimedBufferFunction implements Function {
    public final int bufferCount;
    public final TimeUnit unit;
    public final Scheduler scheduler;
    public final ThreeArgFunction strategy;

    public TimedBufferFunction(int bufferCount, TimeUnit unit, Scheduler scheduler, ThreeArgFunction function) {
        this.bufferCount = bufferCount;
        this.unit = unit;
        this.scheduler = scheduler;
        this.strategy = function;
    }

    @Override
    public final Object apply(Object input) {
        // Any input other than a Flowable throws ClassCastException.
        Flowable upstream = (Flowable) input;
        return dc.b_2.g(upstream, this.bufferCount, this.unit, this.scheduler, this.strategy);
    }

}
