/*
 * Decodes and runs one of many callbacks through a single RxJava Consumer, where the integer kind
 * chosen at construction decides how accept treats its target and the received value. Each branch
 * casts both to the types it expects, then updates a relay or holder, clears sessions, checks a
 * firmware update result, sends analytics, logs, or opens a screen. The target is fixed for the
 * consumer's lifetime, while the value changes with each emission. Any kind above 19 is handled as
 * an emitter error, so that target must be a SingleEmitter and the value a Throwable.
 */
package app.core

import analytics.AnalyticsEvent.ActionEvent.BleOperationActionEvent
import analytics.AnalyticsEvent.ActionEvent.DeviceDiagnosticsActionEvent
import analytics.AnalyticsEvent.ActionEvent.NetworkRequestActionEvent
import co.evmeto.sdk.ZalveRenDevice
import co.evmeto.sdk.ZalveRenLockLayout
import com.jakewharton.rxrelay3.PublishRelay
import com.miroro.inhome.core.models.common.showLoading
import com.miroro.inhome.lock.grocery_box.FennoNixController
import com.miroro.inhome.onboarding.TroubleConnectingFragment
import com.miroro.inhome.onboarding.fennonix.OnBoardingFennoNix
import com.miroro.inhome.settings.home.SettingsHomeFragment
import com.miroro.inhomekit.InstallBoxTask
import com.miroro.inhomekit.Sparrow
import com.miroro.inhomekit.fennonix.FennoNixEvent
import app.di.AdvertisementMapper
import app.di.BleScanViewModel
import app.di.BoltStateEvent
import app.di.BoltStateEvent.BoltStateEventSource
import app.di.ConnectionStateHolder
import app.di.incrementRelay
import app.di.DeviceBoltViewModel
import app.di.ScopedSessionRegistry
import app.di.ErrorOnlyResponse2
import app.di.GetOperationHistoryResponse
import app.di.OperationHistory2
import app.di.SetStateAction
import app.di.StoredRecord
import app.di.TelemetryDatabaseMapper
import app.di.ToDatabaseMapper
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.functions.Consumer
import kotlin.jvm.internal.Ref
import logging.Logger
import app.result.IntentProvider
import app.navigation.createIntent

/** Hands each received value to the handler selected by [kind]. */
class EventConsumer(
    val target: Any?,
    val kind: Int
) : Consumer<Any> {
    /**
     * The generic casts below (Set<String>, Pair, PublishRelay<Any?>, OptionalValue) check only
     * the outer class at runtime, so a wrong element type fails later, where an element is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any) {
        // A target or value of the wrong type for the chosen kind throws ClassCastException at its
        // cast, before the branch does anything else.
        when (kind) {
            // Kind 0 does nothing but the two casts, so its only visible effect is an exception
            // when the types are wrong.
            0 -> {
                target as ChatbotHelperStub
                value as String?
            }
            1 -> {
                val registry = target as ScopedSessionRegistry
                // Keys with no registered session are skipped; each one that is found is removed
                // before its disposables are disposed, so it cannot be looked up again.
                for (key in value as Set<String>) {
                    val controller = registry.sessions.remove(key) ?: continue
                    controller.disposables.dispose()
                }
            }
            2 -> {
                val viewModel = target as DeviceBoltViewModel
                // The relay receives one more than the value that came in, so a value of 2 is
                // published as 3.
                viewModel.retryCount.accept(value as Int + 1)
            }
            // The value is forwarded unchanged, including null.
            3 -> (target as PublishRelay<Any?>).accept(value)
            4 -> {
                val connection = target as ConnectionStateHolder
                val response = value as GetOperationHistoryResponse
                // A response with an error, or one with no history or no history type, leaves the
                // relay untouched; that `return` leaves accept as a whole.
                if (response.errorType == null) {
                    val nonce = response.history?.type ?: return
                    val relay = connection.deviceViewModel.deviceStatus
                    // This throws if the status relay holds no value yet, so it must be seeded
                    // before history responses arrive.
                    val state = relay.value!!
                    // Store the reported nonce only when it differs from the known one
                    val updated = when {
                        state.isPresent -> OptionalValue.ofNullable(
                            state.value!!.let { current ->
                                val existing = current.nonceByte
                                // Example: a known nonce of 5 and a reported nonce of 5 keep the
                                // current event, while a reported 7 builds a new event with nonce
                                // 7 that keeps the same operation event and source; a missing
                                // known nonce always takes the reported one.
                                if (existing == null || nonce != existing.toByte()) {
                                    BoltStateEvent(nonce.toByte(), current.operationEvent, current.source)
                                } else {
                                    current
                                }
                            }
                        )
                        else -> OptionalValue.EMPTY
                    }
                    // The relay is given a value even when nothing changed, so its subscribers see
                    // the same state emitted again.
                    relay.accept(updated as OptionalValue<BoltStateEvent>)
                }
            }
            5 -> {
                val scanViewModel = target as BleScanViewModel
                // Raises the active scan count by one for each value received; the value itself is
                // not read.
                scanViewModel.activeScanCount.incrementRelay(1)
            }
            6 -> {
                val holder = target as OwnedDevicesHolder
                holder.devices.observe(ToDatabaseMapper(value as ServiceRegistry))
            }
            7 -> {
                val session = target as DeviceSettingsSession
                val (params, response) = value as Pair<DeviceSettingsSession.Params, ErrorOnlyResponse2>
                // On success the uploaded params are stored under the session's device id and then
                // logged; on failure only the error type is logged and stored settings stay as
                // they were.
                if (response.errorType == null) {
                    session.settings.update(session.deviceId, SetStateAction(params))
                    Logger.tag("DeviceProxy")
                        .info("[${session.deviceId}] Uploaded device settings: ${params.deviceSettings}")
                } else {
                    Logger.tag("DeviceProxy")
                        .error("Failed to upload device settings: ${response.errorType}")
                }
            }
            8 -> {
                val name = target as String
                // The target string names the failed call and starts the log line, followed by the
                // exception's simple class name and message.
                val error = value as Throwable
                Logger.tag("AnyServer").error("$name failed with ${error.javaClass.simpleName}: ${error.message}")
            }
            9 -> {
                val presenter = target as HomePresenter
                val op = value as OperationHistory2?
                val firstEvent = op?.events?.firstOrNull()
                // The advertisement is posted only when there is an operation, its event list has
                // a first entry, and that entry has a source; it is always marked as coming from
                // the server.
                if (op != null && firstEvent != null && firstEvent.source != null) {
                    presenter.view.deviceViewModel.postAdvertisement(
                        op.nonceByte, firstEvent, BoltStateEventSource.SERVER
                    )
                }
            }
            10 -> (target as TelemetryHolder).telemetries.observe(TelemetryDatabaseMapper(value as Collection<StoredRecord>))
            11 -> {
                val updater = target as FirmwareUpdater
                val info = value as DfuController.DfuParams
                val download = info.download
                // Every download part and every response must have succeeded
                var succeeded = false
                // The download's answer, its file result and the download itself must have no error,
                // and at least one of the three files must be present.
                if (download.response?.error == null && download.status?.error == null && download.error == null &&
                    (download.unpackedFile != null || download.zipFile != null || download.tempFile != null)
                ) {
                    // A missing result makes responsesOk null, which counts as failure below;
                    // missing application, bootloader or soft-device parts count as having no
                    // error.
                    val responses = info.result
                    val responsesOk = responses?.let {
                        it.device.errorType == null && it.application?.error == null &&
                            it.bootloader?.error == null && it.softDevice?.error == null
                    }
                    if (responsesOk == true) {
                        val firmware = info.versionInfo
                        // Version info must also be present and free of errors for the update to
                        // count as successful.
                        if (firmware != null && firmware.errorType == null) {
                            succeeded = true
                        }
                    }
                }
                // The failure listener fires before the state is published, and the state relay
                // receives the params whether the update succeeded or not.
                if (!succeeded) {
                    updater.failureListener.onFailure()
                }
                updater.state.accept(OptionalValue(info))
            }
            12 -> (target as AdvertisementsHolder).advertisements.observe(AdvertisementMapper(value as Collection<app.di.Advertisement>))
            // Writes into the shared reference so the code holding it can read the latest
            // availability after this consumer runs.
            13 -> (target as Ref.ObjectRef<ZalveRenDevice.Availability>).element = value as ZalveRenDevice.Availability
            14 -> ZalveRenLockLayout.animateLockState(
                target as ZalveRenLockLayout,
                value as ZalveRenLockLayout.LockState
            )
            15 -> {
                val controller = target as FennoNixController
                when (val event: FennoNixEvent = value as FennoNixEvent) {
                    is FennoNixEvent.BleOperation -> {
                        // skipReport only suppresses the analytics event; the debug log below is
                        // written for every BLE operation.
                        if (!event.skipReport) {
                            controller.analyticsTracker.track(
                                event = BleOperationActionEvent(
                                    name = controller.operationName(event.operation),
                                    options = controller.toAnalyticsParams(event)
                                )
                            )
                        }
                        val params = controller.toAnalyticsParams(event)
                        // Logs the operation name followed by its parameters, e.g.
                        // "name-key1:a,key2:b".
                        Logger.tag("ble_logs").debug(
                            "${controller.operationName(event.operation)}-${params.entries.map { it.key to it.value }
                                .joinToString(separator = ",") { (key, value) ->
                                    "$key:$value"
                                }}"
                        )
                    }
                    is FennoNixEvent.NetworkCall -> controller.analyticsTracker.track(
                        NetworkRequestActionEvent(ExecutorDispatchers.headersToMap(event.response))
                    )
                    is FennoNixEvent.Milestone -> controller.analyticsTracker.track(
                        DeviceDiagnosticsActionEvent(
                            name = "Milestone",
                            properties = mapOf("value" to event.name)
                        )
                    )
                    is FennoNixEvent.Error -> controller.analyticsTracker.track(
                        DeviceDiagnosticsActionEvent(
                            name = "Error",
                            properties = mapOf("error" to (event.error.localizedMessage ?: ""))
                        )
                    )
                    else -> Unit
                }
            }
            16 -> {
                val fragment = target as TroubleConnectingFragment
                // When the fragment has no activity, no loading indicator is shown.
                fragment.activity?.showLoading("")
            }
            17 -> {
                val fragment = target as OnBoardingFennoNix
                fragment.activity?.showLoading("")
            }
            18 -> {
                val fragment = target as SettingsHomeFragment
                // A fragment that has no activity ends the call without starting anything.
                val activity = fragment.activity ?: return
                val intent = "app.example/onboard".createIntent(activity)
                // The extra tells the onboarding screen which flow it was opened from.
                intent.putExtra("arg_context", "customer_level_flow")
                activity.startActivity(intent)
            }
            19 -> InstallBoxTask.reportStepError(target as InstallBoxTask, value as Throwable)
            else -> Sparrow.onEmitterError(target as SingleEmitter<*>, value as Throwable)
        }
    }
}
