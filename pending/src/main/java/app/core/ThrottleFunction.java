/*
 * Rate-limits items of an RxJava stream. Each item is wrapped in a Single. When the predicate
 * accepts the item, the shared timestamp list is pruned against the window, and if the list still
 * holds at least maxCount entries, the Single is delayed until its oldest entry is a full window
 * old. The list is state kept across calls: it is read here and handed to an ActionConsumer when
 * the Single succeeds.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import app.di.MaxValueFilter;

import android.os.SystemClock;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;

/**
 * Delays items matching the predicate once the recorded timestamps within the window reach the limit.
 */
public final class ThrottleFunction implements Function {
    public final Function1 predicate;
    public final long delayMillis;
    public final List timestamps;
    public final int maxCount;
    public final Scheduler scheduler;

    public ThrottleFunction(Function1 predicate, long delayMillis, List timestamps, int maxCount, Scheduler scheduler) {
        this.predicate = predicate;
        this.delayMillis = delayMillis;
        this.timestamps = timestamps;
        this.maxCount = maxCount;
        this.scheduler = scheduler;
    }

    @Override
    public final Object apply(Object obj) {
        boolean limitReached;
        Function1 predicate = this.predicate;
        long window = this.delayMillis;
        List list = this.timestamps;
        int max = this.maxCount;
        Scheduler scheduler = this.scheduler;
        Single just = Single.just(obj);
        if (((Boolean) predicate.invoke(obj)).booleanValue()) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // The filter gets the cutoff, now minus the window, and the size check below counts
            // whatever entries survive it.
            CollectionsKt.removeAll(list, new MaxValueFilter(elapsedRealtime - window));
            if (list.size() >= max) {
                limitReached = true;
            } else {
                limitReached = false;
            }
            if (limitReached) {
                Long oldest = (Long) CollectionsKt.firstOrNull(list);
                // With a maxCount of zero or less and an empty list, firstOrNull gives null and
                // this check throws.
                Intrinsics.checkNotNull(oldest);
                // Waits until the oldest entry is a full window old. For example, oldest 1000,
                // window 500 and now 1200 give a 300 ms delay on the given scheduler.
                just = just.delay((oldest.longValue() + window) - elapsedRealtime, TimeUnit.MILLISECONDS, scheduler);
            }
            return just.doOnSuccess(new ActionConsumer(list, 8));
        }
        return just;
    }
}
