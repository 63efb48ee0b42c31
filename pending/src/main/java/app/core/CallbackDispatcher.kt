/*
 * Implements one RxJava Consumer that serves many subscriptions. Each instance pairs a receiver
 * object with a case index. accept casts the receiver and the emitted value to the types that case
 * expects, then pushes derived values into the receiver's relays, updates caches or fragment
 * views, logs outcomes, or hands off to a static handler. Instances hold only those two immutable
 * fields, so all state lives in the receivers. A wrong pairing of index, receiver and value type
 * fails with a ClassCastException at the first cast.
 */
package app.core

import android.graphics.drawable.Drawable
import android.text.style.UnderlineSpan
import com.miroro.inhome.authentication.databinding.FragmentStagingLoginBinding
import android.util.TypedValue
import androidx.core.content.ContextCompat
import app.di.AccountToDatabase
import app.di.AdminQueueResponse
import app.di.Record
import app.di.AdminQueueSyncer
import app.di.BoltState
import app.di.BoltStateEvent
import app.di.DeviceBoltViewModel
import app.di.DeviceController
import app.di.DeviceProxy
import app.di.DeviceSessionRegistry
import app.di.DeviceType
import app.di.DeviceViewModel
import app.di.DfuResult2
import app.di.HardwareFamily
import app.di.LedColor
import app.di.LocationPermissionsTracker
import app.di.LockAction2
import app.di.LoginResult
import app.di.OperationEvent2
import app.di.OperationHistory2
import app.di.ServerPublicKeysToDatabase
import app.di.TagData
import app.di.UserProfile2
import app.di.UnlockMethod2
import app.di.VersionInfo2
import app.pkginfo.ContextUtils
import app.ui2.LoadState
import app.ui2.MessageBuilder
import ui.views.DrawableSpan
import logging.Logger
import reflect.MutableProperty
import com.miroro.inhome.R
import com.miroro.inhome.authentication.RemoteUserProfileDataSource
import com.miroro.inhome.authentication.authorization.VerifyPhoneFragment
import com.miroro.inhome.authentication.proxyauth.StagingLoginFragment
import com.miroro.inhome.core.models.common.hideLoading
import com.miroro.inhome.core.models.common.showLoading
import com.miroro.inhome.data.models.Lock
import com.miroro.inhome.data.models.LockDevice
import com.miroro.inhome.data.models.UserProfile
import com.miroro.inhome.media.VideoPlayerViewModel
import com.miroro.inhome.onboarding.HomebaseAuthFragment
import com.miroro.inhome.settings.DeviceInformationFragment
import com.miroro.inhomekit.InstallBoxTask
import com.miroro.inhomekit.certificate.CertificateManager
import com.miroro.inhomekit.crypto.InHomePrivateKey
import com.heapanalytics.android.internal.HeapInternal
import co.evmeto.network.server.data.UpdateDeviceStatesRequest
import co.evmeto.network.server.data.UpdateDeviceStatesResponse
import co.evmeto.sdk.ZalveRenLockLayout
import co.evmeto.sdk.ZalveRenResult
import io.reactivex.rxjava3.functions.Consumer
import java.util.Date
import java.util.UUID
import kotlin.jvm.internal.Ref

/**
 * Routes an emitted value to the handler selected by [caseIndex], using [target] as the receiver.
 */
class CallbackDispatcher(val target: Any, val caseIndex: Int) : Consumer<Any> {

    /**
     * Casts target and x per case. Any index outside 0 to 22, including negatives, falls to the
     * else branch and is treated as a CertificateManager private-key result.
     */
    override fun accept(x: Any) {
        when (caseIndex) {
            0 -> run {
                // The emitted value is ignored; any emission resets the shared counter to zero.
                val counter = (target as Ref.IntRef)
                counter.element = 0
            }
            1 -> run {
                val viewModel = (target as DeviceBoltViewModel)
                val retries = (x as Int)
                // Publishes the next retry count, so an emitted 2 becomes 3 on the relay.
                viewModel.reconnectRetries.accept(retries + 1)
            }
            2 -> run {
                val syncer = (target as AdminQueueSyncer)
                val result = (x as Triple<TagData, AdminQueueResponse, UUID>)
                val item = result.first
                val response = result.second
                val requestId: UUID = result.third
                when {
                    // Only a response with no error type is stored. A failed item is logged and
                    // leaves the stored results unchanged.
                    response.errorType == null -> run {
                        Logger.tag("DeviceProxy").info("[${syncer.config.address}] Admin queue item ${item.tag} succeeded.")
                        val session: DeviceStateTracker = syncer.session
                        val stored = Record(
                                syncer.config.address,
                                requestId,
                                item.tag,
                                Record.Status2.OK,
                                response.data,
                                Date())
                        val results = session.deviceStates
                        // The relay must already hold a map, or the !! throws. Adding a pair whose
                        // tag already exists replaces that tag's earlier record rather than
                        // keeping both.
                        val updated = results.value!! + (item.tag to stored)
                        Logger.tag("AdminQueueResults").info("[${item.tag}] Add to stored results (size=${updated.size})")
                        // Emits a new map instead of mutating the old one, so subscribers see the
                        // update as a fresh value.
                        results.accept(updated)
                    }
                    else -> {
                        Logger.tag("DeviceProxy").error("Admin queue item failed with ${response.errorType}.")
                    }
                }
            }
            3 -> run {
                val property = (target as MutableProperty<VersionInfo2>)
                val versionInfo = (x as VersionInfo2)
                property.set(versionInfo)
            }
            4 -> run {
                val tracker = (target as LocationPermissionsTracker)
                // The emitted value is ignored; any emission is forwarded as a Unit change signal.
                tracker.permissionChanges.accept(Unit)
            }
            5 -> run {
                val viewModel = (target as DeviceViewModel)
                val status: SystemStatus = x as SystemStatus
                Logger.tag("Device").info("[${viewModel.session.deviceName}] $status")
                (if (status.batteryLevel != LedColor.UNKNOWN) status.batteryLevel else null)?.let {
                    viewModel.connectionState.accept(AccessParametersMapper.toBatteryStatus(it))
                }
                (if (status.boltState != DeviceType.UNKNOWN) status.boltState else null)?.let {
                    val unlockMethod = UnlockMethod2.UNKNOWN
                    val date = Date()
                    val lockAction: LockAction2 = LockAction2.UNKNOWN
                    val versionState = it
                    val dfuResult: DfuResult2 = DfuResult2.UNKNOWN
                    viewModel.postAdvertisement(
                            null,
                            OperationEvent2(null, unlockMethod, date, lockAction,
                                    versionState, dfuResult, null, null,), BoltStateEvent.BoltStateEventSource.DEVICE_STATUS)
                }
                // These three flags are emitted on every status, whatever the two checks above
                // decided, each wrapped in OptionalValue.
                viewModel.operationEnabled.accept(OptionalValue(status.isSessionOpen))
                viewModel.statusReceived.accept(OptionalValue(status.isOwned))
                viewModel.flagStateN.accept(OptionalValue(status.isTimeStale))
            }
            6 -> run {
                val proxy = (target as DeviceProxy)
                val event = (x as BoltStateEvent)
                // The event must carry a nonce byte; a null one throws before anything is emitted.
                val nonce: Byte = event.nonceByte!!
                val operationEvent = event.operationEvent
                // The new event comes first, followed by earlier events looked up from its
                // sequence id, with at most ten entries in total.
                val history = (sequenceOf(operationEvent) + proxy.historyEvents(operationEvent.sequenceId))
                        .take(10)
                        .toList()
                val operationHistory = OperationHistory2(nonce, history)
                proxy.stateRelay.accept(OptionalValue(operationHistory))
            }
            7 -> run {
                val holder = (target as AccountHolder)
                val summary = (x as UserProfile2)
                holder.account.observe(AccountToDatabase(summary))
            }
            8 -> run {
                val controller = (target as SwitchingController)
                val pair = x as Pair<SwitchingController.RequestEvent, LoginResult>
                val request = pair.first
                val result = pair.second
                when {
                    // A login result with an error type is dropped without logging or retry; only
                    // success leads to sign-in.
                    result.errorType == null -> run {
                        val message = result.message!!
                        // message must be non-null on success. The request's value is encrypted by
                        // the controller's storage before it reaches signIn.
                        controller.client.signIn(message, request.name, controller.storage.encrypt(request.value), null)
                    }
                }
            }
            9 -> run {
                val holder = (target as ServerPublicKeysHolder)
                val payload = (x as CachedPayload)
                holder.publicKeys.observe(ServerPublicKeysToDatabase(payload))
            }
            10 -> run {
                val homeView = (target as DeviceController)
                val family = (x as HardwareFamily)
                homeView.deviceViewModel.deviceInfoState.accept(family)
            }
            11 -> run {
                val registry = (target as DeviceSessionRegistry)
                val activeIds = (x as List<Any?>)
                val devices = registry.devicesRelay
                val current = devices.value!!
                // Every stored device whose uuid is missing from the active list is dropped, so an
                // empty list removes every device.
                val removed = current.values.filter {
                    !activeIds.contains(it.uuid)
                }
                // The map is keyed by each device's type, so removal goes by type, not by uuid.
                val removedKeys = removed.map { it.type }
                devices.accept(current - removedKeys)
            }
            12 -> run {
                val task = (target as DeviceStatesSyncTask)
                val pair = (x as
                        Pair<UpdateDeviceStatesRequest, UpdateDeviceStatesResponse>)
                val request = pair.first
                val response = pair.second
                when {
                    // On success the local device record is updated to the uploaded value. On
                    // failure only the error class and message are logged, and the local record
                    // stays as it is.
                    response.error == null -> run {
                        // DeviceInfo's isConnected is the HomeKit-paired flag (LocationsToDatabaseFunction
                        // stores it as isHomeKitPaired).
                        task.client.update(task.deviceId) { isConnected = request.homekit }
                        Logger.tag("DeviceProxy").info("[${task.deviceId}] Uploaded isHomeKitPaired: ${request.homekit}")
                    }
                    else -> Logger.tag("DeviceProxy").error("Failed to upload isHomeKitPaired with ${response.error?.javaClass?.simpleName}: ${response.error?.message}")
                }
            }
            13 -> run {
                val session = (target as DeviceListSession)
                val activeIds = (x as List<Any?>)
                val devices = session.devicesRelay
                val current = devices.value!!
                val removed = current.values.filter {
                    !activeIds.contains(it.deviceUuid)
                }
                // Keys are derived from the device UUID combined with the nonce.
                val removedKeys = removed.map {
                    val uuid = it.deviceUuid
                    // toLong() sign-extends the byte, so a negative nonce also flips the high
                    // bits. For example, msb 0x10, lsb 0x01 and nonce 0x02 give the key 0x13.
                    uuid.leastSignificantBits xor uuid.mostSignificantBits xor it.nonceByte.toLong()
                }
                devices.accept(current - removedKeys)
            }
            14 -> run {
                ZalveRenLockLayout.handleResult(target as ZalveRenLockLayout, x as ZalveRenResult<*>)
            }
            15 -> run {
                val dataSource = (target as RemoteUserProfileDataSource)
                val profile = (x as UserProfile?)
                when (profile) {
                    // A null profile leaves the cache untouched.
                    null -> run {}
                    else -> run {
                        // The cache is cleared before the insert, so the new profile is not caught
                        // by clearAll.
                        dataSource.profileCache.clearAll()
                        dataSource.profileCache.insert(profile)
                    }
                }
            }
            16 -> run {
                VerifyPhoneFragment.handleProfile(target as VerifyPhoneFragment, x as UserProfile)
            }
            17 -> run {
                val fragment = (target as StagingLoginFragment)
                val state = (x as LoadState)
                when (state) {
                    // Loading only disables submit here and shows no loading indicator, yet
                    // Failure and Idle both hide one.
                    LoadState.Loading -> run {
                        val binding: FragmentStagingLoginBinding = fragment.binding as FragmentStagingLoginBinding
                        binding.submit.isEnabled = false
                    }
                    is LoadState.Failure -> run {
                        fragment.activity?.hideLoading()
                        val error = state.error
                        val message = when {
                            // Any error whose message mentions Authentication gets a fixed text.
                            // Other errors are passed with a null message alongside the error.
                            error.message?.contains("Authentication") == true -> {
                                "Authentication failed."
                            }
                            else -> null
                        }
                        fragment.showError(error, message)
                        val binding: FragmentStagingLoginBinding = fragment.binding as FragmentStagingLoginBinding
                        // Submit is re-enabled on both Failure and Idle so the form can be sent
                        // again.
                        binding.submit.isEnabled = true
                    }
                    LoadState.Idle -> run {
                        fragment.activity?.hideLoading()
                        val binding: FragmentStagingLoginBinding = fragment.binding as FragmentStagingLoginBinding
                        binding.submit.isEnabled = true
                    }
                }
            }
            18 -> run {
                val viewModel = (target as VideoPlayerViewModel)
                val bufferCount = (x as Long)
                Logger.tag("video_debug").debug("Buffering for $bufferCount")
                // Playing is set to true on every buffering emission, before the tick is handled.
                viewModel.playingRelay.accept(true)
                // Each buffer count is scaled by 5, so a count of 3 passes 15.
                // The build's view model holds the step that picks the buffering's range.
                viewModel.onBufferingTick(bufferCount)
            }
            19 -> run {
                val fragment = (target as HomebaseAuthFragment)
                val state = (x as LoadState)
                when (state) {
                    LoadState.Loading -> run {
                        // Loading shows the activity's loading indicator, while Failure and Idle
                        // both hide it. No controls are touched in this case.
                        fragment.activity?.showLoading("")
                    }
                    is LoadState.Failure -> run {
                        fragment.activity?.hideLoading()
                    }
                    LoadState.Idle -> run {
                        fragment.activity?.hideLoading()
                    }
                }
            }
            20 -> run {
                val fragment = (target as DeviceInformationFragment)
                val device = (x as LockDevice)
                val message = MessageBuilder()
                // The Grocery Box line is added only when the fragment argument holds that
                // category; a missing argument skips it.
                if (fragment.arguments?.getParcelable<Lock.Category>("arg_device_category") is Lock.Category.FennoNix) message.text.append("Grocery Box\n")
                device.manufacturer?.let {
                    message.text.append("Manufacturer: $it\n")
                }
                when {
                    // A protocol version adds the certified logo line, framed by blank lines. If
                    // the activity is gone or the drawable is missing, only the blank lines are
                    // added.
                    device.protocolVersion != null -> run {
                        message.text.append("\n")
                        fragment.activity?.let { activity ->
                            val logo: Drawable? = ContextCompat.getDrawable(activity, R.drawable.ic_z_wave_plus_vector_logo)
                            // Converts 36 dp to pixels for this display, so at a density of 2.0
                            // the logo is 72 by 72 pixels.
                            val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36.0f, activity.resources.displayMetrics).toInt()
                            logo?.setBounds(0, 0, size, size)
                            logo?.let {
                                // The span covers a single space, so the drawable takes that
                                // character's place in the text.
                                message.startSpan(DrawableSpan(it))
                                message.text.append(" ")
                                message.endSpan()
                                message.text.append(" Z-Wave certified\n")
                            }
                        }
                        message.text.append("\n")
                    }
                }
                when {
                    device.dsk != null -> run {
                        // The outer check has already ruled out null, so the fallback only
                        // satisfies the type. An empty string adds nothing.
                        val dsk = device.dsk ?: ""
                        when {
                            dsk.length > 0 -> run {
                                message.text.append("Z-Wave DSK:\n")
                                // Reads groups 0 to 7, so the DSK must split into at least eight
                                // dash-separated groups or the indexing throws. For example,
                                // 11111-22222-33333-44444-55555-66666-77777-88888 prints the first
                                // four groups on one line, with 11111 underlined, and the last
                                // four on the next.
                                val groups = dsk.trim().split("-")
                                val dskMessage = MessageBuilder()
                                dskMessage.startSpan(UnderlineSpan())
                                val firstGroup: String = groups.first()
                                dskMessage.text.append(firstGroup)
                                dskMessage.endSpan()
                                val firstLine: String = "-" + groups[1] + "-" + groups[2] + "-" + groups[3]
                                dskMessage.text.append(firstLine)
                                dskMessage.text.append("\n")
                                val secondLine: String = groups[4] + "-" + groups[5] + "-" + groups[6] + "-" + groups[7]
                                dskMessage.text.append(secondLine)
                                val dskText = dskMessage.build()
                                message.text.append(dskText)
                                message.text.append("\n")
                            }
                            else -> Unit
                        }

                    }
                }
                // Each optional field is appended only when present, each with its own leading
                // newline.
                device.serialNumber?.let {
                    message.text.append("\nSerial Number: $it")
                }
                device.model?.let {
                    message.text.append("\nModel: $it")
                }
                device.protocolVersion?.let {
                    message.text.append("\nZ-Wave protocol version: $it")
                }
                device.firmwareVersion?.let {
                    message.text.append("\nFirmware version: $it\n")
                }
                val binding = fragment.requireView()
                // requireView throws if the fragment's view does not exist, so this case must run
                // only while the view is created.
                HeapInternal.suppress_android_widget_TextView_setText(binding.findViewById<android.widget.TextView>(R.id.messageBody), message.build())
            }
            21 -> run {
                // Settings actions need no handling here.
            }
            22 -> run {
                InstallBoxTask.onInstallFlag(target as InstallBoxTask, x as Boolean)
            }
            else -> run {
                CertificateManager.handlePrivateKey(target as CertificateManager, x as InHomePrivateKey)
            }

        }
    }

}
