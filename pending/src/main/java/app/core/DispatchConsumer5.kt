/*
 * Routes every value from an Rx subscription to one handler, picked by the case number given at
 * construction, and casts both the receiver and the value to the types that case expects. Device
 * advertisements, operation histories and server responses are unpacked into relay values on view
 * models, proxies and sessions. Other cases pass the value on to screens, install tasks or BLE
 * handlers. If the case number and receiver do not match, the first cast throws
 * ClassCastException, and any number above 25 falls into the final branch, which expects a Magnet.
 */
package app.core

import android.os.SystemClock
import app.di.Advertisement
import app.di.AccountSession
import app.di.BleDeviceProxy
import app.di.BoltState
import app.di.BoltStateEvent
import app.di.DeviceController
import app.di.DeviceProxy
import app.di.DeviceViewModel
import app.di.DfuResult2
import app.di.ErrorInfo
import app.di.FirmwareSession
import app.di.GetOperationHistoryResponse
import app.di.HardwareFamily
import app.di.LockAction2
import app.di.OperationEvent2
import app.di.OperationEventMapper
import app.di.OperationHistory2
import app.di.ProgressTracker
import app.di.UnlockMethod2
import app.di.UpdateLastEventAction
import app.di.VersionInfo2
import app.pkginfo.ContextUtils
import app.ui2.ChatAction
import app.ui2.LoadState
import com.miroro.inhome.databinding.ActivityHomeBinding
import co.evmeto.network.server.data.GetPublicKeysResponse
import co.evmeto.network.server.data.UpdateLastOperationEventRequest
import co.evmeto.sdk.ZalveRenDevice
import com.uber.rxcentralble.ConnectionManager
import com.miroro.inhome.R
import com.miroro.inhome.alcohol_delivery.CameraViewActivity
import com.miroro.inhome.core.models.common.navigateBack
import com.miroro.inhome.core.models.common.runDelayed
import com.miroro.inhome.core.models.common.showLoading
import com.miroro.inhome.data.models.PushMessageModel
import com.miroro.inhome.delivery.upcoming_deliveries.CurrentDeliveryViewModel
import com.miroro.inhome.home_screen.HomeActivity
import com.miroro.inhome.lock.view.RescheduleInstallationFragment
import com.miroro.inhome.onboarding.HomebaseAuthFragment
import com.miroro.inhome.onboarding.QrCodeFragment
import com.miroro.inhome.onboarding.TroubleInstallationFragment
import com.miroro.inhome.settings.SettingsActivity
import com.miroro.inhomekit.InstallBoxTask
import com.miroro.inhomekit.Sparrow
import com.miroro.inhomekit.fennonix.Magnet
import util.buildBrowserIntent
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import java.util.Date
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import logging.Logger
import reflect.MutableProperty

/**
 * Consumer shared by several subscriptions; [caseId] selects which handler receives the event
 * and [receiver] is the object that handler works on.
 */
internal class DispatchConsumer5(
    private val receiver: Any,
    private val caseId: Int,
) : Consumer<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Any) {
        // The case number is fixed when the consumer is built, so one instance always runs the
        // same branch for its whole life.
        when (caseId) {
            // Case 0 logs the advertisement with the session's device name, then fans its fields
            // out to the view model's relays.
            0 -> { val vm = receiver as DeviceViewModel; val adv = t as Advertisement; Logger.tag("Device").info("[" + vm.session.deviceName + "] " + adv)
                val battery = adv.batteryLevel
                // The battery level is pushed only when present, so a missing value leaves the
                // relay's last level in place.
                if (battery != null) vm.connectionState.accept(battery)
                val rawState = adv.boltState
                // An operation event is posted only when the advertisement carries a bolt state;
                // the lock action is always UNKNOWN, and a missing source or result falls back to
                // UNKNOWN.
                if (rawState != null) {
                    val nonce = adv.nonceByte
                    val seqByte = adv.sequenceId
                    val seqId = seqByte?.toInt()
                    val method = adv.boltOperationSource ?: UnlockMethod2.UNKNOWN
                    val timestamp = adv.timestamp
                    // A missing timestamp falls back to the current time; the value is the lock's
                    // seconds since its own epoch (CommonExtensions).
                    val time = timestamp?.let { Date(TimeUnit.SECONDS.toMillis(it.toLong() + CommonExtensions.DEVICE_EPOCH_SECONDS)) } ?: Date()
                    val result = adv.boltOperationResult ?: DfuResult2.UNKNOWN
                    vm.postAdvertisement(
                        nonce,
                        OperationEvent2(
                            seqId,
                            method,
                            time,
                            LockAction2.UNKNOWN,
                            rawState,
                            result,
                            null,
                            null,
                        ),
                        BoltStateEvent.BoltStateEventSource.DEVICE_ADVERTISEMENT,
                    )
                }
                // These relays get a value on every advertisement, wrapped in OptionalValue so
                // that absent fields also reach subscribers, unlike battery and time-stale.
                vm.deviceAdvertisement.accept(OptionalValue(adv.firmwareVersion))
                vm.statusReceived.accept(OptionalValue(adv.isDeviceOwned))
                vm.flagStateL.accept(OptionalValue(adv.isHomeKitPaired))
                vm.deviceInfoState.accept(adv.productId)
                val isTimeStale = adv.isTimeStale
                // The time-stale flag is forwarded only when the advertisement has it.
                if (isTimeStale != null) vm.flagStateN.accept(OptionalValue(isTimeStale))
                vm.fetchState.accept(adv.sidewalkState)
            }
            1 -> (receiver as MutableProperty<HardwareFamily>).set(t as HardwareFamily)
            // Case 2 stores the wrapped value, which may be null, into the interceptor's atomic
            // reference.
            2 -> { val ci = receiver as ClientAppIdInterceptor; val r = t as OptionalValue<*>
                (ci.appId as AtomicReference<Any?>).set(r.value)
            }
            3 -> { val fs = receiver as FirmwareSession; @Suppress("UNUSED_VARIABLE") val bytes = t as ByteArray
                // The double-bang throws if the relay has never held a value; the second component
                // of the held pair is the token that gets checked.
                fs.sessionRelay.value!!.value?.let { (_, token) ->
                    if (token != null) {
                        // When major is not 2 the result is major − 2, otherwise minor − 10; for
                        // example major 2, minor 9 gives −1, which clears the relay.
                        val expiredIn = token.owner.run { if (major != 2) major - 2 else minor - 10 }
                        if (expiredIn <= 0) fs.sessionRelay.accept(OptionalValue(null))
                    }
                }
            }
            // Only a response without an error type is handled, and its history is then assumed
            // non-null.
            4 -> { val p = receiver as DeviceProxy; val r = t as GetOperationHistoryResponse; if (r.errorType == null) { val type = r.history!!.type
                val start = r.history!!.items.asSequence().map(OperationEventMapper)
                // The first server item's sequence id, or null for an empty list, is passed to the
                // proxy's historyEvents.
                val lastSeq = r.history!!.items.firstOrNull()?.sequenceId?.toInt()
                val end = p.historyEvents(lastSeq)
                // Server items come first, then the proxy's events, and the combined list is
                // capped at 10 entries.
                val combined = start.plus(end).take(10).toList()
                p.stateRelay.accept(OptionalValue(OperationHistory2(type, combined)))
            } }
            // Case 5 only logs the failed endpoint with the exception's class name and message;
            // nothing is rethrown.
            5 -> { val endpoint = receiver as String; val error = t as Throwable; Logger.tag("UnauthedServer").error("$endpoint failed with ${error.javaClass.simpleName}: ${error.message}")
            }
            6 -> { val p = receiver as BleDeviceProxy; @Suppress("UNUSED_VARIABLE") val e = t as Throwable
                // On error, the time is recorded with elapsedRealtime, which is monotonic rather
                // than wall-clock, and the disconnect reason is cleared.
                p.connectTimes.accept(SystemClock.elapsedRealtime()); p.disconnectReasonRelay.accept(OptionalValue(null))
            }
            7 -> { val combiner = receiver as StreamCombiner; val (event, left, right) = t as Triple<BoltStateEvent, OptionalValue<OperationHistory2>, OptionalValue<OperationHistory2>>
                // Pick the newer of the two histories, then prepend a synthesized event
                // when the reported bolt state is not already its latest entry.
                val currentEvents = right.value?.events
                val currentNonce = right.value?.nonceByte
                val newEventTimestamp = currentEvents?.firstOrNull()?.timestamp

                val previousEvents = left.value?.events
                val previousNonce = left.value?.nonceByte
                val previousEventTimestamp = previousEvents?.firstOrNull()?.timestamp

                // The right history wins when its newest event is not older than the left one's,
                // so ties go right. It also wins when the left has no events, or when the right
                // has a nonce and the event's nonce equals it. Otherwise the left is used
                // only if it has events.
                val mostRecentEvent =
                    if ((newEventTimestamp != null && (previousEventTimestamp == null || !newEventTimestamp.before(previousEventTimestamp))) ||
                        currentNonce?.let { event.nonceByte == it } == true) {
                        // Example: right newest at 10:05 and left at 10:00 picks right; left at
                        // 10:05 and right at 10:00 with nonces that differ picks left.
                        right.value!!
                    } else {
                        // If neither side qualifies, no history is chosen, and the result holds
                        // only the synthesized event.
                        if (previousEvents?.isNotEmpty() == true) left.value!! else null
                    }

                // No event is synthesized when the bolt state matches the chosen history's newest
                // entry and both carry the same non-null nonce.
                val oe = if (event.operationEvent.boltState == mostRecentEvent?.events?.firstOrNull()?.boltState &&
                    event.nonceByte != null && event.nonceByte == mostRecentEvent?.nonceByte) {
                    null
                } else {
                    // This throws if the combiner's relay is empty; the stored history is reused
                    // only when its nonce equals the event's.
                    val lHColValue = combiner.currentState.value!!.value
                    val loHColResult =
                        if (lHColValue != null && event.nonceByte != null && lHColValue.nonceByte == event.nonceByte) lHColValue else null
                    // The timestamp comes from the stored history's newest event if ContextUtils
                    // counts it as synced; otherwise it is the event's own timestamp, else now.
                    val lastEventTs = loHColResult?.events?.firstOrNull()?.let { if (!ContextUtils.isSynced(it)) null else it }?.timestamp
                        ?: event.operationEvent.timestamp ?: Date()

                    // Moving states (ordinals 0 and 2) are recorded as their end state.
                    val transitionPos = event.operationEvent.boltState
                    val curBoltState = when (transitionPos.ordinal) {
                        0 -> BoltState.EXTENDED
                        2 -> BoltState.RETRACTED
                        else -> transitionPos
                    }

                    OperationEvent2(null, UnlockMethod2.UNKNOWN, lastEventTs, LockAction2.UNKNOWN, curBoltState, DfuResult2.UNKNOWN, null, null)
                }

                // The result lists the synthesized event, if any, ahead of the chosen history's
                // events.
                val newHistoryEvents = listOfNotNull(oe)
                // The chosen history's nonce is kept only when nothing was synthesized; otherwise
                // the event's nonce is used, and 0 when that is null.
                val updatedEntry = OperationHistory2(
                    mostRecentEvent?.takeIf { oe == null }?.nonceByte ?: event.nonceByte ?: 0,
                    newHistoryEvents.plus(mostRecentEvent?.events?.asIterable() ?: emptyList())
                )

                // The stored result is read back at the next event, so each update builds on the
                // previous one.
                combiner.currentState.accept(OptionalValue(updatedEntry))
            }
            // Case 8 signs out through the unauthed scope before any scope is closed, then closes
            // the module's scope, resets its disposable, closes and drops the unauthed scope, and
            // rebuilds through onCreate.
            8 -> { val mod = receiver as ModuleDefinition; @Suppress("UNUSED_VARIABLE") val env = t as EnvironmentResolver.Environment
                val scope = KoinHolder.koin().getScope(KoinHolder.unauthedScope.value)
                scope.get<AccountSession>().signOut()
                mod.closeScope()
                mod.disposable.set(Disposable.empty())
                val unauthedScope = mod.unauthedScope
                if (unauthedScope != null) {
                    Logger.tag("KoinAppDelegate").info("<-- UNAUTHED_SCOPE closing.")
                    unauthedScope.close()
                }
                mod.unauthedScope = null
                mod.onCreate()
            }
            // Case 9 writes to storage under the pass address only on success; an error type is
            // logged and storage is left as it was.
            9 -> { val u = receiver as OperationUpdater; val (r, ei) = t as Pair<UpdateLastOperationEventRequest, ErrorInfo>; if (ei.errorType == null) {
                u.storage.update(u.pass.address, UpdateLastEventAction(r))
                Logger.tag("DeviceProxy").info("[${u.pass.address}] Uploaded last operation history event: ${r.type}")
            } else Logger.tag("DeviceProxy").error("Failed to upload last operation history event: ${ei.errorType}") }
            // A null errorType means success, and keys must then be non-null.
            10 -> { val y = receiver as ConnectionPresenter; val r = t as GetPublicKeysResponse; if (r.errorType == null) { Logger.tag("ServerPublicKeyManager").info("Loaded ${r.keys?.size} public keys from network: ${r.keys?.joinToString { it.publicKeyId.toString() }}")
                // On success the keys must be non-null; they are mapped by id (a repeated id keeps
                // the last key) and stamped with the fetch time.
                y.connectionState.accept(OptionalValue(CachedPayload(Date(), r.keys!!.associate { it.publicKeyId to it.publicKey }))) }
                else Logger.tag("ServerPublicKeyManager").warn("Failed to load server public keys from network: ${r.errorType}") }
            11 -> { val oc = receiver as DeviceController; val id = t as VersionInfo2
                // Case 11 posts the version info to the device view model with the flag set to
                // false.
                oc.deviceViewModel.postDevice(id, false) }
            12 -> { val u = receiver as DfuController; @Suppress("UNUSED_VARIABLE") val pd = t as Disposable
                // The Disposable value is not used; its arrival alone moves the tracker to the
                // preparing-upload stage.
                u.progressTracker.setStage(ProgressTracker.Stage.PREPARING_UPLOAD) }
            // Each Unit signal resets the guard's connection.
            13 -> { val v = receiver as ConnectionGuard; @Suppress("UNUSED_VARIABLE") val u = t as Unit; v.connection.reset() }
            // Cases 14 and 15 write into Ref holders, so code sharing the holder reads the latest
            // value.
            14 -> (receiver as Ref.ObjectRef<ZalveRenDevice.BoltState>).element = t as ZalveRenDevice.BoltState
            15 -> (receiver as Ref.BooleanRef).element = t as Boolean
            16 -> { val activity = receiver as CameraViewActivity; val loadState = t as LoadState
                when (loadState) {
                    // Loading shows the loading view with an empty message, while Failure and Idle
                    // both call runDelayed with null.
                    LoadState.Loading -> activity.showLoading("")
                    is LoadState.Failure -> activity.runDelayed(null)
                    LoadState.Idle -> activity.runDelayed(null)
                }
            }

            17 -> { val p0 = t as PushMessageModel
                // Case 17 hands the push message to the view model's static handler.
                CurrentDeliveryViewModel.handlePushMessage(receiver as CurrentDeliveryViewModel, p0) }
            18 -> { val activity = receiver as HomeActivity; val action = t as ChatAction
                // The when has a branch for each ChatAction: Open selects the home tab and Close
                // the lock tab.
                val targetId = when (action) {
                    ChatAction.Open -> R.id.menu_home
                    ChatAction.Close -> R.id.menu_lock
                }
                // The tab is assigned only when it differs, so a tab that is already selected is
                // not selected again.
                if ((activity.binding as ActivityHomeBinding).bottomNavigation.selectedItemId != targetId) (activity.binding as ActivityHomeBinding).bottomNavigation.selectedItemId = targetId
            }
            // The fragment is dismissed before the cancel callback runs.
            19 -> { val fragment = receiver as RescheduleInstallationFragment; @Suppress("UNUSED_VARIABLE") val uu = t as Unit; fragment.dismiss(); fragment.cancelRequested.invoke() }
            // A fragment with no activity does nothing; otherwise it navigates back.
            20 -> { val p0 = receiver as HomebaseAuthFragment; @Suppress("UNUSED_VARIABLE") val unit = t as Unit; p0.activity?.navigateBack() }
            21 -> { val p0 = receiver as QrCodeFragment; @Suppress("UNUSED_VARIABLE") val unit = t as Unit
                val activity = p0.activity
                // The browser intent is started only while the fragment is attached to an
                // activity.
                if (activity != null) activity.startActivity(buildBrowserIntent("https://portal.example/account/")) }
            22 -> { val p0 = receiver as TroubleInstallationFragment; @Suppress("UNUSED_VARIABLE") val unit = t as Unit; p0.activity?.navigateBack() }
            23 -> { val activity = receiver as SettingsActivity; val p0 = t as LoadState
                when (p0) {
                    // Loading calls setLoadingVisible(false), Idle calls it with true, and Failure
                    // calls it with true and then shows the error with no extra argument.
                    LoadState.Loading -> activity.setLoadingVisible(false)
                    is LoadState.Failure -> { activity.setLoadingVisible(true); activity.showError(p0.error, null) }
                    LoadState.Idle -> activity.setLoadingVisible(true)
                }
            }
            24 -> { val task = receiver as InstallBoxTask; val p0 = t as Throwable
                // Cases 24 and 25 forward the error to the receiver type's static error handler.
                InstallBoxTask.reportStepError(task, p0) }
            25 -> { val sparrow = receiver as Sparrow
                Sparrow.onLockStateError(sparrow, t as Throwable)
            }
            else -> { val magnet = receiver as Magnet; val p0 = t as ConnectionManager.State
                // Every unmatched case number ends here and is cast to Magnet and a BLE connection
                // state.
                Magnet.handleBleState(magnet, p0) }
        }
    }
}
