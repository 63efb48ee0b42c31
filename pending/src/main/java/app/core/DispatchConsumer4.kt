/*
 * Routes each value an Rx stream hands to accept into one of five bodies picked by kind, casting
 * receiver, argument and the value to the types that body expects, so a mismatched pairing fails
 * at the cast. Kind 0 turns a bolt operation response into an event posted to the device view
 * model. Kind 1 stamps a firmware session's time and role relays, and kind 2 settles stored
 * telemetry records after an upload. Kind 3 reacts to settings screen events, and any other kind
 * forwards notification bytes to a tunnel command.
 */
package app.core

import app.di.BoltStateEvent
import app.di.DeviceController
import app.di.ErrorWrapper
import app.di.FirmwareSession
import app.di.OperateBoltResponse
import app.di.OperationEvent2
import app.di.StoredRecord
import app.di.UserRole2
import app.delivery.util.AppUtils
import com.jakewharton.rxrelay3.PublishRelay
import com.miroro.inhome.settings.GenericSettingsFragment
import com.miroro.inhome.settings.GenericSettingsViewModel
import com.miroro.inhome.settings.SettingsActivity
import com.miroro.inhomekit.crypto.InHomeSharedSecret
import com.miroro.inhomekit.fennonix.commands.CreateTunnel
import logging.Logger2
import app.navigation.createIntent
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import android.os.Handler
import android.os.SystemClock
import app.lambda.LambdaRunnable
import java.util.Date

/**
 * Subscriber that runs one of several consumer bodies, chosen by [kind].
 */
class DispatchConsumer4(val receiver: Any?, val argument: Any?, val kind: Int) : Consumer<Any> {
    override fun accept(t: Any) {
        when (kind) {
            0 -> {
                val controller = receiver as DeviceController
                val record = argument as BoltOperationRequest
                val response = t as OperateBoltResponse
                val event = response.boltState
                if (event != null) {
                    // Only responses that carry a bolt state produce an event; a missing timestamp
                    // falls back to the current time, and result must be non-null or the !!
                    // throws.
                    controller.deviceViewModel.postAdvertisement(
                        response.nonce,
                        OperationEvent2(
                            response.sequenceId,
                            AppUtils.toUnlockMethod(record.boltOperationSource),
                            response.timestamp ?: Date(),
                            AppUtils.toLockAction(record.boltOperation),
                            event,
                            AppUtils.toDfuResult(response.result!!),
                            response.uuid,
                            null,
                        ),
                        BoltStateEvent.BoltStateEventSource.DEVICE_OPERATION
                    )
                }
            }
            1 -> {
                val controller = receiver as FirmwareSession
                val session = argument as Long
                // The subscription handle is only cast, not used; the session id is pushed with
                // the monotonic elapsedRealtime clock first and with the ADMIN role second, in
                // that order.
                val disposable = t as Disposable
                controller.timeRelay.accept(Pair(session, SystemClock.elapsedRealtime()))
                controller.typeRelay.accept(Pair(session, UserRole2.ADMIN))
            }
            2 -> {
                val queue = receiver as DelayedRelayTask
                val relay = argument as PublishRelay<Any?>
                val response = t as Pair<*, *>
                val pending = response.first as List<StoredRecord>
                val errorWrapper = response.second as ErrorWrapper
                // The batch must be non-empty because its first label tags the log lines; types
                // collects the batch's keys in the stored map.
                val logTag = pending.first().label
                val types = pending.map { it.type }.toSet()
                if (errorWrapper.error == null) {
                    // On success every key of the batch leaves the stored map; the relay must
                    // already hold a value or the !! throws.
                    val current = queue.dataSource.devicesRelay.value!!
                    val remaining = current.minus(types)
                    Logger2.tag("Telemetry").info(
                        "[${logTag}] Remove from stored results (size=${remaining.size})"
                    )
                    queue.dataSource.devicesRelay.accept(remaining)
                } else {
                    Logger2.tag("Telemetry").warn("[${logTag}] Failed to upload.")
                    val mapped = queue.dataSource.devicesRelay.value!!
                    // Each batch record still in the store is rebuilt with its count raised by
                    // one; batch entries already gone from the map are skipped.
                    val retries = mapped.filterKeys(types::contains).values.map {
                        StoredRecord(it.type, it.label, it.uuid, it.createdAt, it.count + 1, it.payload)
                    }
                    val current = queue.dataSource.devicesRelay.value!!
                    // Records that failed more than 10 times are dropped instead of retried.
                    val additions = retries.filter { it.count <= 10 }.map { it.type to it }
                    val merged = if (current.isEmpty()) {
                        additions.toMap()
                    } else {
                        current + additions.toMap()
                    }
                    // For example a record stored with count 10 becomes 11 and lands here, so it
                    // leaves the map, while one at 9 becomes 10 and overwrites its old entry.
                    val removals = retries.filter { it.count > 10 }.map { it.type }
                    queue.dataSource.devicesRelay.accept(merged.minus(removals))
                }
                // Fired after either path, so anything waiting on the relay learns the batch is
                // settled.
                relay.accept(Unit)
            }
            3 -> {
                val adapter = receiver as GenericSettingsFragment
                val dialog = t as GenericSettingsViewModel.ViewEvent
                if (dialog == GenericSettingsViewModel.ViewEvent.Dismiss) {
                    // Dismiss restarts at the splash route using the application context and
                    // finishes the activity; a detached fragment does nothing.
                    adapter.activity?.also { client ->
                        adapter.startActivity("app.example/splash".createIntent(client.applicationContext))
                        client.finish()
                    }
                } else if (dialog is GenericSettingsViewModel.ViewEvent.Navigate) {
                    val activity = adapter.activity as SettingsActivity
                    val fm = activity.supportFragmentManager
                    // Flag 0 pops the entries above the named one but keeps it, so that screen
                    // ends up on top.
                    fm.popBackStack(dialog.screen, 0)
                    // Handler() binds to the calling thread's looper, so the runnable runs on that thread
                    // 300 ms later.
                    Handler().postDelayed(
                        LambdaRunnable(activity, 18),
                        300L
                    )
                } else if (dialog is GenericSettingsViewModel.ViewEvent.Refresh) {
                    (adapter.activity as SettingsActivity).refreshContent.accept(true)
                } else if (dialog is GenericSettingsViewModel.ViewEvent.Back) {
                    adapter.activity?.onBackPressed()
                }
            }
            else -> {
                // The value is taken as raw notification bytes and handed, with the emitter
                // awaiting the shared secret, to CreateTunnel's handler.
                val builder = receiver as CreateTunnel
                val callback = argument as SingleEmitter<InHomeSharedSecret>
                val channelId = t as ByteArray
                CreateTunnel.onNotificationReceived(builder, callback, channelId)
            }
        }
    }
}
