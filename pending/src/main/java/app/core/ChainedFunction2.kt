/*
 * Adapts many Rx mapping steps behind one Function by switching on kind. Each branch casts the two
 * captured values and the incoming item to fixed types. It then builds a combined value (branches
 * 1, 2 and else), hands back a stream for the caller to flatten (0, 5, 6), or runs side effects
 * (3, 4). Branch 3 keeps a counter that persists from one call to the next.
 */
package app.core

import app.di.DfuUpdater
import app.di.FirmwareSession
import app.di.GetVersionInfoResponse
import app.di.KeyBundle
import app.di.UserProfile2
import co.evmeto.client.task.DownloadDfuFromServer
import co.evmeto.sdk.ZalveRenResult
import com.jakewharton.rxrelay3.PublishRelay
import com.miroro.inhome.data.models.UserProfile
import com.miroro.inhome.delivery.details.DeliveryDetailsViewModel
import com.miroro.inhome.lock_service.api.ImplLockService
import com.miroro.inhome.lock_service.api.LockResponse
import com.miroro.inhomekit.BoxStateData
import com.miroro.inhomekit.fennonix.BatteryLevel
import com.miroro.inhomekit.fennonix.FennoNixLockState
import com.miroro.inhomekit.fennonix.ProvisionState
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.functions.Function
import kotlin.jvm.internal.Ref
import no.nordicsemi.android.support.v18.scanner.ScanResult

/**
 * Rx mapping function whose behaviour is picked by [kind]; [firstArg] and [secondArg] are the captured values.
 */
class ChainedFunction2(
    val firstArg: Any?,
    val secondArg: Any?,
    val kind: Int,
) : Function<Any, Any> {

    /**
     * Any type mismatch in the casts throws ClassCastException, which Rx delivers downstream as an
     * error. Any kind outside 0–6 falls to the else branch.
     */
    override fun apply(value0: Any): Any {
        when (kind) {
            0 -> {
                val firmwareSession = firstArg as FirmwareSession
                val connectedSystemTime = secondArg as Long
                val keyBundleResponse = value0 as KeyBundle
                // The provider is invoked on every apply, so each key bundle gets whatever client
                // the provider returns at that moment.
                val client = firmwareSession.verifierProvider.invoke()
                // shortVersion must already be set, or the !! below throws. Success and error
                // handlers both get the time captured at connect.
                return FirmwareSession.ensureSessionForUser(
                    client
                        .sendRequest(
                            firmwareSession.shortVersion!!,
                            null,
                            keyBundleResponse.tag,
                            keyBundleResponse.iv,
                            keyBundleResponse.sessionKey,
                            null,
                            null,
                        )
                        .flatMapCompletable(DeviceFetchFunction(firmwareSession, 1) as Function<ByteArray, Completable>),
                    firmwareSession,
                    client,
                )
                    .doOnSuccess(ActionConsumer5(firmwareSession, connectedSystemTime, 0))
                    .doOnError(TimestampConsumer(firmwareSession, connectedSystemTime, 1))
            }
            // Combines the incoming profile with the captured identifier and version into one
            // value, in that order, for a single downstream consumer.
            1 -> {
                val deviceIdentifier = firstArg as String
                val versionNumber = secondArg as String
                val userProfileResponse = value0 as UserProfile2
                return Triple(userProfileResponse, deviceIdentifier, versionNumber)
            }
            // Joins the download state and update result captured earlier with the version info
            // that arrives now.
            2 -> {
                val downloadState = firstArg as DownloadDfuFromServer.DownloadState
                val updateResult = secondArg as DfuUpdater.UpdateResult
                val versionInfoResponse = value0 as GetVersionInfoResponse
                return DfuController.DfuParams(downloadState, updateResult, versionInfoResponse)
            }
            3 -> {
                // The IntRef is shared by every call on this instance. Example: three empty lists
                // give 3 and fire the relay, and a fourth gives 4 and fires again. Only a
                // non-empty list resets the count to 0.
                val emptyScanCounter = firstArg as Ref.IntRef
                val firmwareInfoNotifier = secondArg as PublishRelay<Unit>
                val scanResults = value0 as List<ScanResult>
                return if (scanResults.isEmpty()) {
                    // Notify once three scans in a row came back empty
                    if (++emptyScanCounter.element >= 3) {
                        firmwareInfoNotifier.accept(Unit)
                    }
                    // An empty map is still emitted, so downstream gets an item for every scan.
                    emptyMap<String, ScanResult>()
                } else {
                    emptyScanCounter.element = 0
                    // Results are keyed by advertised device name. If two results share a name,
                    // the later one in the list is kept.
                    scanResults.associateBy { it.scanRecord!!.deviceName!! }
                }
            }
            4 -> {
                val loginViewModel = firstArg as LoginViewModel
                val request = secondArg as LoginViewModel.LoginRequest2
                val error = value0 as Throwable

                // Signs out before reporting the failure. Returning an empty Maybe then ends this
                // path without a value or an error.
                loginViewModel.auth.signOut()
                request.callback.invoke(ZalveRenResult.Failed(error))
                return Maybe.empty<Any>()
            }
            5 -> {
                val viewModel = firstArg as DeliveryDetailsViewModel
                val deliveryId = secondArg as String
                val profile = value0 as UserProfile
                // Passes the profile's id and selected home id together with the captured delivery
                // id, and returns the repository's stream for flattening.
                return viewModel.deliveryRepository.observeDelivery(profile.id, deliveryId, profile.selectedHomeId)
            }
            6 -> {
                val lockService = firstArg as ImplLockService
                val userId = secondArg as String
                val response = value0 as LockResponse
                // Hands the service, the captured user id and the response to the static helper,
                // which produces the result.
                return ImplLockService.lambdaGetAllLocks(lockService, userId, response)
            }
            else -> {
                // The triple is read by position, as BatteryLevel, String and FennoNixLockState. A
                // triple holding other types throws at the casts below.
                val productName = firstArg as Triple<*, *, *>
                val batteryLevel = secondArg as String
                val provisionState = value0 as ProvisionState
                // Sparrow.mapResultPair's inner step, which the build holds inline: the box state
                // from the battery, firmware and lock state, the provision state and the hardware id.
                return BoxStateData(productName.first as BatteryLevel, productName.second as String, productName.third as FennoNixLockState, provisionState, batteryLevel)
            }
        }
    }
}
