/*
 * Exposes two shared streams. The timer is created lazily by TimerSupplier and replays its latest
 * value. sharedState emits Unit each time the main looper goes idle.
 */
package app.core;

import android.os.Looper;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;

public final class ClockSource extends DisposableController {

    public final Scheduler scheduler;

    public final Observable<Long> timer;

    public ClockSource(Scheduler scheduler) {
        this.scheduler = scheduler;

        // replay(1).refCount() lets all subscribers share one upstream and gives late subscribers
        // the last value. When the last one leaves, upstream is disposed and rebuilt on the next
        // subscription.
        this.timer = Observable.defer(new TimerSupplier(this, 0)).replay(1).refCount();

        Looper looper = Looper.getMainLooper();
        // The idle handler is added once per shared upstream subscription. It is removed through
        // ActionRunner mode 1 when share() drops its last subscriber.
        this.sharedState = Observable.<kotlin.Unit>create(emitter -> { IdleEmitter h = new IdleEmitter(emitter); new app.di.IdleHandlerAdder(looper.getQueue()).invoke(h); emitter.setDisposable(io.reactivex.rxjava3.disposables.Disposable.fromAction(new ActionRunner(new app.di.IdleHandlerRemover(looper.getQueue()), h, 1))); }).share();
    }

    public final Observable<kotlin.Unit> sharedState;
}
