/*
 * Wraps a PeripheralManager so that notify, read and write calls on characteristics become RxJava
 * 3 streams, and reports each outcome to ImplFennoNixSDK.bleLogs. Each public method builds an
 * operation from the FennoNixChar's service and characteristic UUIDs, queues it, converts the
 * RxJava 2 result through RxJavaBridge and attaches logging side effects. A success logs the
 * payload size, and a failure logs size 0 with the Throwable wrapped in OnError. Each event also
 * carries the peripheral name from a lazily built StateCache and whether the characteristic is in
 * skipCharReport.
 */
package com.miroro.inhomekit

import android.content.Context

import com.uber.rxcentralble.Irrelevant
import com.miroro.inhomekit.fennonix.BleOperation
import com.miroro.inhomekit.fennonix.FennoNixEvent
import com.miroro.inhomekit.fennonix.ImplFennoNixSDK
import com.miroro.inhomekit.fennonix.OnError
import com.miroro.inhomekit.fennonix.StateCache
import com.miroro.inhomekit.fennonix.Success
import com.miroro.inhomekit.fennonix.services.FennoNixChar

import hu.akarnokd.rxjava3.bridge.RxJavaBridge

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import connection.NotificationSwitchFunction
import peripheral.PeripheralManager

import peripheral.ReadBytesOperation
import peripheral.SubscribeOperation
import peripheral.WriteOperation

/**
 * The context is used only to build the StateCache, and peripheralManager does all the BLE work.
 */
class BleDriver(private val peripheralManager: PeripheralManager, private val context: Context) {

    /**
     * The StateCache is built when the first event is logged rather than at construction, then
     * reused, and peripheralName is queried again for each event.
     */
    private val stateCacheSharedPreferences: StateCache by lazy { StateCache(context) }

    /**
     * Emits every notification payload for the characteristic once the subscribe operation
     * succeeds. A failed subscribe or a relay error ends the stream and is logged as a Notify
     * error.
     */
    fun notify(characteristics: FennoNixChar): Observable<ByteArray> {
        val subscribeOperation = SubscribeOperation(
            characteristics.service.uuid,
            characteristics.char.uuid,
            5000
        )

        // The subscribe must finish before listening starts, so flatMapObservable switches to the
        // relay only after the subscribe Single succeeds. doOnError and doOnNext only observe, so
        // values and errors reach the subscriber unchanged.
        return RxJavaBridge.toV3Observable(peripheralManager.queueOperation(subscribeOperation)
            .flatMapObservable {
                // switchMap with NotificationSwitchFunction, keyed by this characteristic's UUID,
                // derives the notification stream from each new value of peripheralRelay.
                peripheralManager.peripheralRelay.switchMap(NotificationSwitchFunction(characteristics.char.uuid))
            })
            .doOnError { onNotifyError(this, characteristics, it) }
            .doOnNext { handleValue(this, characteristics, it) }
    }

    /**
     * Emits the characteristic's bytes once. The read is logged with its byte count, or with size
     * 0 and the error on failure.
     */
    fun read(characteristics: FennoNixChar): Single<ByteArray> {
        val readBytesOperation = ReadBytesOperation(
            characteristics.service.uuid,
            characteristics.char.uuid,
            10000
        )
        // doAfterSuccess sends the log event only after the subscriber's success handler has run.
        return RxJavaBridge.toV3Single(peripheralManager.queueOperation(readBytesOperation))
            .doOnError { onReadError(this, characteristics, it) }
            .doAfterSuccess { onReadSuccess(characteristics, it) }
    }

    /** read's success step (ActionConsumer6's kind 3): the read goes to the kit's BLE log. */
    internal fun onReadSuccess(characteristics: FennoNixChar, value: ByteArray) {
        // For example, a 16-byte read of a characteristic outside skipCharReport logs Read with
        // size 16, Success("Read success") and the flag false.
        ImplFennoNixSDK.bleLogs.accept(
            FennoNixEvent.BleOperation(
                BleOperation.Read(
                    stateCacheSharedPreferences.peripheralName,
                    "${characteristics.char.name} : ${characteristics.char.uuid}",
                    value.size
                ),
                Success("Read success"),
                skipCharReport.contains(characteristics)
            )
        )
    }

    /**
     * Emits Irrelevant on success. The logged size is data.size, the number of bytes sent, and a
     * failure logs size 0.
     */
    fun write(characteristics: FennoNixChar, data: ByteArray): Single<Irrelevant> {
        val writeOperation = WriteOperation(
            characteristics.service.uuid,
            characteristics.char.uuid,
            data,
            50000
        )
        // Same flow as read: the write is queued, bridged and then logged.
        return RxJavaBridge.toV3Single(peripheralManager.queueOperation(writeOperation))
            .doOnError { onWriteError(this, characteristics, it) }
            .doAfterSuccess {
                ImplFennoNixSDK.bleLogs.accept(
                    FennoNixEvent.BleOperation(
                        BleOperation.Write(
                            stateCacheSharedPreferences.peripheralName,
                            "${characteristics.char.name} : ${characteristics.char.uuid}",
                            data.size
                        ),
                        Success("Write success"),
                        skipCharReport.contains(characteristics)
                    )
                )
            }
    }

    /**
     * These static helpers take the driver explicitly, and with(driver) gives them access to its
     * private stateCacheSharedPreferences.
     */
    companion object {
        /** notify's error step (ActionConsumer5's kind 2). */
        @JvmStatic
        fun onNotifyError(driver: BleDriver, characteristics: FennoNixChar, error: Throwable) = with(driver) {
                // The size is fixed at 0 because a failed subscription or stream has no payload.
                ImplFennoNixSDK.bleLogs.accept(
                    FennoNixEvent.BleOperation(
                        BleOperation.Notify(
                            stateCacheSharedPreferences.peripheralName,
                            "${characteristics.char.name} : ${characteristics.char.uuid}",
                            0
                        ),
                        OnError(error),
                        skipCharReport.contains(characteristics)
                    )
                )
        }

        /** notify's step for each notification (ActionConsumer2's kind 3): one log event, sized by that payload. */
        @JvmStatic
        fun handleValue(driver: BleDriver, characteristics: FennoNixChar, value: ByteArray) = with(driver) {
                // For example, a 20-byte notification logs Notify with size 20 and Success("Notify
                // success").
                ImplFennoNixSDK.bleLogs.accept(
                    FennoNixEvent.BleOperation(
                        BleOperation.Notify(
                            stateCacheSharedPreferences.peripheralName,
                            "${characteristics.char.name} : ${characteristics.char.uuid}",
                            value.size
                        ),
                        Success("Notify success"),
                        skipCharReport.contains(characteristics)
                    )
                )
        }

        /** write's error step (DispatchConsumer2's kind 7): the failed write goes to the kit's BLE log. */
        @JvmStatic
        fun onWriteError(driver: BleDriver, characteristics: FennoNixChar, error: Throwable) = with(driver) {
                // Logs size 0 rather than data.size, so the event for a failed write does not show
                // the attempted length.
                ImplFennoNixSDK.bleLogs.accept(
                    FennoNixEvent.BleOperation(
                        BleOperation.Write(
                            stateCacheSharedPreferences.peripheralName,
                            "${characteristics.char.name} : ${characteristics.char.uuid}",
                            0
                        ),
                        OnError(error),
                        skipCharReport.contains(characteristics)
                    )
                )
        }

        /** read's error step (ResultConsumer2's kind 3): the failed read goes to the kit's BLE log. */
        @JvmStatic
        fun onReadError(driver: BleDriver, characteristics: FennoNixChar, error: Throwable) = with(driver) {
                ImplFennoNixSDK.bleLogs.accept(
                    FennoNixEvent.BleOperation(
                        BleOperation.Read(
                            stateCacheSharedPreferences.peripheralName,
                            "${characteristics.char.name} : ${characteristics.char.uuid}",
                            0
                        ),
                        OnError(error),
                        skipCharReport.contains(characteristics)
                    )
                )
        }
    }
}
