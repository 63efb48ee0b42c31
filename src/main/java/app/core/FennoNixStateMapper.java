/*
 * An RxJava function with two unrelated modes, chosen by which constructor ran. Kind 0 applies a
 * retry-with-delay policy to a Flowable, using the interval, time unit, scheduler and delay
 * function given at construction. Kind 1 turns a box state into a Pair of the FennoNix box and a
 * FennoNixData built from the box's hardware version plus the stored BLE id, interval and home id.
 */
package app.core;

import app.fennonix.FennoNixData;

import com.miroro.inhomekit.fennonix.BoxState;
import com.miroro.inhomekit.fennonix.FennoNix;
import com.miroro.inhomekit.fennonix.FennoNixInfo;

import kotlin.jvm.functions.Function3;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Function;

import java.util.concurrent.TimeUnit;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

/**
 * The fields change type with kind. In kind 0, box holds a TimeUnit, bleId a Scheduler and homeId
 * a Function3. Only kind 1 matches the field names.
 */
public final class FennoNixStateMapper implements Function {
    public final int kind;
    public final int interval;
    public final Object box;
    public final Object bleId;
    public final Object homeId;

    /**
     * Sets kind 0. Interval here is the retry delay count passed to RetryDelays.
     */
    public FennoNixStateMapper(final int interval, final TimeUnit box, final Scheduler bleId, final Function3 homeId) {
        this.kind = 0;
        this.interval = interval;
        this.box = box;
        this.bleId = bleId;
        this.homeId = homeId;
    }

    /**
     * Sets kind 1; the box, BLE id and home id are fixed for every state mapped.
     */
    public FennoNixStateMapper(final FennoNix box, final String bleId, final int interval, final String homeId) {
        this.kind = 1;
        this.box = box;
        this.bleId = bleId;
        this.interval = interval;
        this.homeId = homeId;
    }

    @Override
    public final Object apply(final Object p0) {
        switch (this.kind) {
            case 0: {
                return RetryDelays.retryWithDelay((Flowable) p0, this.interval, (TimeUnit) this.box, (Scheduler) this.bleId, (Function3) this.homeId);
            }
            default: {
                final FennoNix box = (FennoNix) this.box;
                final String bleId = (String) this.bleId;
                final int interval = this.interval;
                final String homeId = (String) this.homeId;
                final BoxState boxState = (BoxState) p0;
                // Fails at once with the captured variable's name if any stored value is null.
                Intrinsics.checkNotNullParameter(box, "$box");
                Intrinsics.checkNotNullParameter(bleId, "$bleID");
                Intrinsics.checkNotNullParameter(homeId, "$homeID");
                final FennoNixInfo state = boxState.getState();
                String hardwareVersion;
                // A missing state or a missing hardware version becomes an empty string, so
                // FennoNixData never gets null from here.
                if (state == null || (hardwareVersion = state.getHardwareVersion()) == null) {
                    hardwareVersion = "";
                }
                // The same box object is paired with every state, so downstream code can tell
                // which box the data came from.
                return new Pair<>(box, new FennoNixData(hardwareVersion, bleId, interval, homeId));
            }
        }
    }
}
