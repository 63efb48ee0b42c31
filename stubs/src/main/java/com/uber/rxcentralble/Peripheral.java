// Stand-in for RxCentralBle (com.uber.rxcentralble, not served by Maven Central): one connected
// GATT peripheral. The member names are the ones the project's code calls. A stand-in device
// (stubs/devices) implements it.
package com.uber.rxcentralble;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import java.util.UUID;

public interface Peripheral {
    /** Where a connection to the peripheral stands. */
    enum ConnectableState { CONNECTING, CONNECTED }

    /** How a notification is registered. */
    enum b_2 { NOTIFY, INDICATE }

    /** Writes one chunk to a characteristic. */
    Completable a(UUID service, UUID characteristic, byte[] data);

    /** The largest chunk one write takes. */
    int b();

    /** Turns notifications on for a characteristic. */
    Completable c(UUID service, UUID characteristic, b_2 preference);

    /** Reads a characteristic. */
    Single<byte[]> d(UUID service, UUID characteristic);

    /** Disconnects. */
    void e();

    /** Asks for an MTU, gives the one agreed. */
    Single<Integer> requestMtu(int mtu);

    /** The values the peripheral notifies on a characteristic. */
    Observable<byte[]> notification(UUID characteristic);
}
