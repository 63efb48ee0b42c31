/*
 * Maps one stream value in one of two ways, chosen by the constructor used. Built with a
 * UserRole2, it wraps an id string into a six-field record stamped with the timestamp. Built with
 * a DeviceSession, it turns a hardware family and firmware pair into a merged stream of
 * single-step results.
 */
package app.core;

import app.di.DeviceSession;
import app.di.HardwareFamily;
import app.di.UserRole2;
import app.di.FirmwareInfo2;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

import kotlin.Pair;

public final class ModelMapper implements Function {
    public final int kind;
    public final long timestamp;
    public final Object source;

    @Override
    public Object apply(Object input) {
        // Kind 0 breaks out to the record branch below; every other kind runs the device branch.
        switch (kind) {
            case 0:
                break;
            default:
                DeviceSession session = (DeviceSession) this.source;
                long timestamp = this.timestamp;
                Pair pair = (Pair) input;
                HardwareFamily family = (HardwareFamily) pair.getFirst();
                FirmwareInfo2 version = (FirmwareInfo2) pair.getSecond();
                // distinctUntilChanged stops repeated equal values from restarting work, and
                // switchMapSingle drops the previous inner single when a new value arrives.
                return Observable.merge(
                        session.armed.distinctUntilChanged().switchMapSingle(new ConnectFunction2(session, timestamp, family, version)),
                        session.aggressiveScannerCount.distinctUntilChanged().switchMapSingle(new ArmTouchToUnlockMapper(session, timestamp, version)));
        }
        long timestamp = this.timestamp;
        UserRole2 device = (UserRole2) this.source;
        String id = (String) input;
        // Example: timestamp 1000 and id "x" give (1000, -1, -1, device, 0, "x").
        return new Sextuple<>(timestamp, -1L, -1L, device, 0, id);
    }

    public ModelMapper(long timestamp, UserRole2 source) {
        this.kind = 0;
        this.timestamp = timestamp;
        this.source = source;
    }

    public ModelMapper(DeviceSession source, long timestamp) {
        this.kind = 1;
        this.source = source;
        this.timestamp = timestamp;
    }
}
