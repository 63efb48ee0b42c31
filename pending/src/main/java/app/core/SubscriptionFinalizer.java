package app.core;

import android.os.SystemClock;

import io.reactivex.rxjava3.functions.Action;

import java.util.concurrent.TimeUnit;

/**
 * Runs when an operation tracked by ConnectionStateObserver.trackSubscription ends (success, error
 * or dispose): the lock may auto-disconnect the given number of seconds later, the grace period
 * DispatchFunction2 0 waits out. Every caller passes false for the flag, whose use the callers
 * don't show; it is kept as given.
 */
public final class SubscriptionFinalizer implements Action {
    public final ConnectionStateObserver observer;
    public final int seconds;
    public final boolean flag;

    public SubscriptionFinalizer(ConnectionStateObserver observer, int seconds, boolean flag) {
        this.observer = observer;
        this.seconds = seconds;
        this.flag = flag;
    }

    @Override
    public void run() {
        this.observer.lastEmitted = SystemClock.elapsedRealtime() + TimeUnit.SECONDS.toMillis(this.seconds);
    }
}
