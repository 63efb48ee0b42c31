package app.di

import app.core.DeviceFilters
import app.core.DispatchAdapter
import app.core.EventMetadataLoader
import app.core.Extractors
import app.core.SwitchFunction
import app.core.SwitchedHandler
import app.core.ValueConverter
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import java.util.UUID

/**
 * Completes once the connection-state step finishes and the services stream then ends.
 */
fun awaitConnectionCycle(device: BleDevice): Completable {
    val connectionComplete = device.stateRelay
        .distinctUntilChanged()
        .filter(SwitchedHandler.connectionStateFilter)
        .firstOrError()
        .flatMapCompletable(SwitchFunction(device, 13))

    val servicesComplete = device.servicesObservable
        .takeUntil(DeviceFilters.TWO)
        .ignoreElements()

    // concatWith subscribes to the services stream only after the connection step completes.
    return connectionComplete.concatWith(servicesComplete)
}

fun observeCharacteristic(
    device: BleDevice,
    serviceUuid: UUID,
    characteristicUuid: UUID
): Observable<ByteArray> {
    // Emits only events matching this service and characteristic, and stops once the state filter
    // matches.
    return device.notificationRelay
        .filter(EventMetadataLoader(serviceUuid, characteristicUuid, 0))
        .map(ValueConverter(PairSecondAccessor, 2))
        .takeUntil(device.stateRelay.distinctUntilChanged().filter(DispatchAdapter.variant2))
}

/**
 * The second distinctUntilChanged is needed because several distinct states can map to the same
 * boolean.
 */
fun observeConnectionState(device: BleDevice): Observable<Boolean> {
    return device.stateRelay
        .distinctUntilChanged()
        .map(Extractors.connectedMapper)
        .distinctUntilChanged()
}
