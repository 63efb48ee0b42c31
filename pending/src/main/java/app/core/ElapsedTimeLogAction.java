/*
 * An RxJava Action that, when run, reports a CANCELLED status to the session's bleStore. The
 * report carries the elapsed milliseconds since startTimeMs, the hardware family and the firmware
 * info, with null for the optional integer.
 */
package app.core;

import android.os.SystemClock;

import app.di.DeviceSession;
import app.di.HardwareFamily;
import app.di.OperationStatus;
import app.di.FirmwareInfo2;

import io.reactivex.rxjava3.functions.Action;

public final class ElapsedTimeLogAction implements Action {
    public final DeviceSession client;
    /**
     * Must come from SystemClock.elapsedRealtime, because run() subtracts it from that same clock.
     */
    public final long startTimeMs;
    public final HardwareFamily request;
    public final FirmwareInfo2 callback;

    public ElapsedTimeLogAction(DeviceSession deviceSession, long startTimeMs, HardwareFamily deviceHardwareFamily, FirmwareInfo2 versionInfo2) {
        this.client = deviceSession;
        this.startTimeMs = startTimeMs;
        this.request = deviceHardwareFamily;
        this.callback = versionInfo2;
    }

    @Override
    public final void run() {
        // The elapsed time is narrowed to int. For example, a start of 1000 and a current value of
        // 3500 give 2500. A gap longer than Integer.MAX_VALUE milliseconds would overflow.
        this.client.bleStore.onPeerUpdate(OperationStatus.CANCELLED, (int) (SystemClock.elapsedRealtime() - this.startTimeMs), this.request, this.callback, null);
    }
}
