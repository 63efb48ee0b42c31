/*
 * Maps the lock's reply to an arm request into an ArmResult, then sends it with the time elapsed
 * since the request to the session's device-event store and to its notification relay.
 */
package app.core;

import app.di.ArmTouchToUnlockResponse;
import app.di.ArmResult;
import app.di.DeviceSession;
import app.di.FirmwareInfo2;

import android.os.SystemClock;

import io.reactivex.rxjava3.functions.Consumer;

public final class ArmResultConsumer implements Consumer {
    public final DeviceSession tracker;
    public final long startTime;
    public final FirmwareInfo2 listener;
    public ArmResultConsumer(DeviceSession deviceEvents, long changed, FirmwareInfo2 listener1) {
        this.tracker = deviceEvents;
        this.startTime = changed;
        this.listener = listener1;
    }

    @Override
    public final void accept(Object obj) {
        DeviceSession tracker;
        long since;
        tracker = this.tracker;
        Boolean armed = ((ArmTouchToUnlockResponse) obj).armed;
        // SystemClock.elapsedRealtime counts milliseconds, so startTime must come from that same
        // clock for this difference to be an elapsed time.
        since = SystemClock.elapsedRealtime() - this.startTime;
        ArmResult armResult;
        // areEqual accepts null, so a reply whose armed flag is null matches neither TRUE nor
        // FALSE and is reported as FAILED.
        if (kotlin.jvm.internal.Intrinsics.areEqual(armed, Boolean.TRUE)) {
            armResult = ArmResult.ARMED;
        } else {
            if (kotlin.jvm.internal.Intrinsics.areEqual(armed, Boolean.FALSE)) {
                armResult = ArmResult.CANCELLED_BY_WRONG_BOLT_STATE;
            } else {
                armResult = ArmResult.FAILED;
            }
        }

        // The store is told before the relay, and the long elapsed time is cast to int when it is
        // passed on.
        tracker.bleStore.onDeviceEvent(armResult, (int) since, this.listener);
        tracker.notificationRelay.accept(armResult);
    }
}
