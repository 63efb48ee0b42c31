/*
 * Builds RxJava streams over a BleDevice's relays. One completes when the device is connected and
 * has reported services, one carries a characteristic's notification payloads, and one carries the
 * connected flag.
 */
package app.di

import app.core.BleDeviceConsumer
import app.core.DelayOrConnectFunction
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

fun awaitConnectionCycle(device: BleDevice): Completable {
    // Only the first CONNECTED or DISCONNECTED state after subscription decides the path; other
    // states are skipped.
    val connectionComplete = device.stateRelay
        .distinctUntilChanged()
        .filter { it == ConnectionState3.CONNECTED || it == ConnectionState3.DISCONNECTED }
        .firstOrError()
        .flatMapCompletable { state ->
            // Connected: nothing to do. Disconnected: connect to the scanned device, each attempt
            // within 5 seconds, again while the retry rule allows it.
            if (state == ConnectionState3.CONNECTED) Completable.complete()
            else device.deviceRelay.unwrapPresent().firstOrError()
                .doOnSubscribe(BleDeviceConsumer(device, 0))
                .flatMapCompletable { DelayOrConnectFunction(device, 1).apply(it) as Completable }
                .timeout(5L, TimeUnit.SECONDS, device.scheduler,
                    Completable.error(TimeoutException("Connect failed to complete in 5 seconds.")))
                .retryWhen { errors ->
                    errors.zipWith(Flowable.range(1, Int.MAX_VALUE)) { error, attempt ->
                        BleRetryPolicy(device).invoke(attempt, 125, error)?.let {
                            // The policy gets the attempt number, counting from 1, and the error.
                            // A returned value is the wait in milliseconds before resubscribing,
                            // while null ends the retries with that error.
                            Flowable.timer(it.toLong(), TimeUnit.MILLISECONDS, device.scheduler)
                        } ?: Flowable.error(error)
                    }.flatMap { it }
                }
        }

    // takeUntil passes the first non-empty services value and then completes; null or empty values
    // keep it waiting.
    val servicesComplete = device.servicesObservable
        .takeUntil { it.value?.isNotEmpty() == true }
        .ignoreElements()

    // concatWith starts the services wait only after the connection part completes.
    return connectionComplete.concatWith(servicesComplete)
}

fun observeCharacteristic(
    device: BleDevice,
    serviceUuid: UUID,
    characteristicUuid: UUID
): Observable<ByteArray> {
    // Notifications stop at the first state other than CONNECTED seen after subscription.
    return device.notificationRelay
        .filter { it.first.service.uuid == serviceUuid && it.first.uuid == characteristicUuid }
        .map { it.second }
        .takeUntil(device.stateRelay.distinctUntilChanged().filter { it != ConnectionState3.CONNECTED })
}

fun observeConnectionState(device: BleDevice): Observable<Boolean> {
    // The second distinctUntilChanged matters: two different non-connected states in a row both
    // map to false, and only one false is emitted.
    return device.stateRelay
        .distinctUntilChanged()
        .map { it == ConnectionState3.CONNECTED }
        .distinctUntilChanged()
}
