/*
 * Routes values from reactive streams to one of about twenty actions, chosen by the integer `kind`
 * fixed at construction. Each `accept` call casts `target` and `value` to the types its branch
 * expects. It then either pushes the result into a relay, updates a view model or fragment, or
 * hands both to a static helper on the target's class. The consumer keeps no state of its own
 * beyond its two fields, so calls do not depend on each other and no call order is required.
 * Several branches ignore the emitted value and act only on the target, which lets them serve as
 * subscribe or completion hooks.
 */
package app.core

import app.di.BleScanViewModel
import app.di.BleScanner
import app.di.RequestStateApplier
import app.di.DeviceInfoViewModel
import app.di.DeviceViewModel
import app.di.FirmwareSession
import app.di.ProgressTracker
import app.di.ShortVersion
import app.di.TransferResult
import app.di.UserRole2
import analytics.AnalyticsEvent
import app.cellmodel.CellViewModel
import logging.Logger2
import onboarding.PayWallDependencies
import app.ui2.LoadState as ScreenState
import com.miroro.inhome.analytics.NamespaceContext
import com.miroro.inhome.core.models.common.runDelayed
import com.miroro.inhome.core.models.common.hideLoading
import com.miroro.inhome.core.models.common.showLoading
import com.miroro.inhome.data.models.Lock
import com.miroro.inhome.delivery.details.DeliveryDetailsActivity
import com.miroro.inhome.delivery.details.DeliveryDetailsViewModel
import com.miroro.inhome.delivery.upcoming_deliveries.UpComingFulfillmentsFragment
import com.miroro.inhome.onboarding.OnBoardingActivity
import com.miroro.inhome.onboarding.OnBoardingCompletionFragment
import com.miroro.inhome.onboarding.QrCodeFragment
import com.miroro.inhome.onboarding.fennonix.FennoNixScannerFragment
import com.miroro.inhome.settings.GenericSettingsFragment
import com.miroro.inhome.settings.SettingsActivity
import com.miroro.inhome.settings.SettingsViewModel
import com.miroro.inhome.settings.home.SettingsHomeViewModel
import com.miroro.inhomekit.Sparrow
import com.miroro.inhomekit.fennonix.BoxState
import co.evmeto.database.data.Messages
import co.evmeto.database.data.PersonName
import co.evmeto.network.server.data.UpdateBoltStateRequest
import co.evmeto.sdk.ZalveRenDevice
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import android.os.Handler
import android.os.SystemClock
import kotlin.Pair
import kotlin.jvm.internal.Ref.ObjectRef
import java.util.UUID

/**
 * One Consumer whose kind picks the action. The target is cast to the type that kind needs, so a
 * mismatched target throws ClassCastException.
 */
class ActionConsumer(@JvmField val target: Any?, @JvmField val kind: Int) : Consumer<Any> {


    /**
     * Picks the branch from `kind` on every call. Casts to generic types such as Pair, List or Map
     * check only the outer class, so a wrong element type fails later, when an element is read or
     * used.
     */
    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                (target as (Disposable) -> Unit).invoke(value as Disposable)
            }

            // Wraps the UUID in OptionalValue before pushing it, so the relay always carries the
            // wrapper type.
            1 -> {
                target as DeviceViewModel
                value as UUID
                target.deviceId.accept(OptionalValue(value))
            }

            // Expects exactly six values: three numbers, a UserRole2, a number and a nullable
            // String.
            2 -> {
                target as DeviceInfoViewModel
                value as Sextuple<Any?, Any?, Any?, Any?, Any?, Any?>
                // The second and third values become offsets from the first, and -1 marks a
                // missing value, which gives null. For example, 1000 and 4000 give 3000, while -1
                // gives null.
                val longVal1 = (value.first as Number).toLong()
                val longVal2 = (value.second as Number).toLong()
                val longVal3 = (value.third as Number).toLong()
                val userRole2 = value.fourth as UserRole2
                // The number is narrowed with toInt, so a Long beyond Int range is truncated
                // rather than rejected.
                val unavailableHours = (value.fifth as Number).toInt()
                val currency = value.sixth as String?
                target.listener.onPriceUpdate(
                    currency == null,
                    userRole2,
                    if (longVal2 != -1L) longVal2 - longVal1 else null,
                    if (longVal3 != -1L) longVal3 - longVal1 else null,
                    target.productId,
                    target.firmwareVersion,
                    unavailableHours,
                    currency,
                )
            }

            // The pair holds the request to apply and the result of its upload.
            3 -> {
                target as BoltStateController
                value as Pair<UpdateBoltStateRequest, TransferResult>
                val request = value.first
                val stateInfo = value.second
                // The state command is sent only when the upload reported no error; otherwise the
                // failure is only logged.
                if (stateInfo.errorType == null) {
                    // The request is wrapped in RequestStateApplier and sent for this controller's
                    // boltId; the log line runs after the update call.
                    target.boltService.update(target.boltId, RequestStateApplier(request))
                    Logger2.tag("DeviceProxy").info("[${target.boltId}] Uploaded bolt state: ${request.boltState}")
                } else {
                    Logger2.tag("DeviceProxy").error("Failed to upload bolt state: ${stateInfo.errorType}")
                }
            }

            // Assigns a fresh ShortVersion built from major and minor instead of keeping the
            // received object.
            4 -> {
                target as FirmwareSession
                value as ShortVersion
                target.shortVersion = ShortVersion(value.major, value.minor)
            }

            // Turns the boolean flag into the second argument of updateResults.
            5 -> {
                target as BleScanViewModel
                value as Pair<Map<String, no.nordicsemi.android.support.v18.scanner.ScanResult>, Boolean>
                // For example, a pair of (results, true) passes 5000, and (results, false) passes
                // 10000.
                target.updateResults(
                    value.first,
                    if (value.second) 5000L else 10000L
                )
            }

            // Entries that are not DeviceEntry.Details are dropped. If none are left, or the list
            // is empty, a Messages with no invitations is still pushed, so the relay is never
            // skipped.
            6 -> {
                target as MessagesHolder
                value as List<*>
                target.messages.accept(
                    OptionalValue(
                        Messages(
                            value
                                .filterIsInstance<DeviceEntry.Details>()
                                .map {
                                    // The fifth constructor argument is always null here. The name
                                    // parts are copied field by field from the entry's config into
                                    // a PersonName.
                                    Messages.InvitationMessage(
                                        it.id,
                                        it.priority,
                                        it.name,
                                        it.label,
                                        null,
                                        it.summary,
                                        it.config.let { p -> PersonName(p.firstName, p.lastName, p.prefixes, p.suffixes, p.additionalNames) }
                                    )
                                }
                        )
                    )
                )
            }

            7 -> {
                target as BleScanner
                value as Disposable
                // Runs with the subscription Disposable, so scanning is flagged as started on
                // subscribe. The value itself is ignored.
                target.scanningRelay.accept(true)
            }

            // Ignores the value and appends the current elapsedRealtime reading. That clock counts
            // from boot and is not affected by wall-clock changes, so differences between entries
            // give elapsed time.
            8 -> {
                (target as MutableList<Long>).add(SystemClock.elapsedRealtime())
            }

            9 -> {
                target as KeypadDfuHelper
                value as Disposable
                // Runs on subscribe and sets the stage before any upload work.
                target.transfer.setStage(ProgressTracker.Stage.PREPARING_UPLOAD)
            }

            // Keeps only the latest event; each emission overwrites the one stored before it.
            10 -> {
                (target as ObjectRef<Any?>).element = value as ZalveRenDevice.OperationEvent
            }

            11 -> {
                // Passes both objects unchanged to the activity's static handler.
                DeliveryDetailsActivity.handleViewEvent(target as DeliveryDetailsActivity, value as DeliveryDetailsViewModel.ViewAction)
            }

            12 -> {
                target as UpComingFulfillmentsFragment
                value as ScreenState
                // Only failures are handled. A non-retryable failure also shows an error, and a
                // refresh is posted in either case.
                if (value is ScreenState.Failure) {
                    Logger2.root.error(value.error)

                    if (!value.retryable) {
                        target.showError(value.error, null)
                    }


                    // The refresh is queued on the content view rather than run inside this call,
                    // so it runs after accept returns.
                    target.binding.contentView.post { target.refresh() }
                }
            }

            // The emitted value is not used; this branch only tracks the event and navigates.
            13 -> {
                target as OnBoardingCompletionFragment
                target.viewModel.analyticsTracker.track(AnalyticsEvent.ScreenEvent.NextScreenEvent(NamespaceContext.ONBOARDING.instance, "FinishSetup"))
                // Tracking happens before this check, so the event is recorded even when the
                // fragment is detached and navigation is skipped.
                val activity = target.activity
                if (activity != null) {
                    val category = target.lock?.device_category
                    // FennoNix is matched by type, so its subtypes qualify too; KeypadGarage is
                    // matched by equality.
                    if (category is Lock.Category.FennoNix || category == Lock.Category.KeypadGarage) {
                        // Both calls go to the same home navigation and differ only in this extra
                        // map, which carries redirect_lock_fragment set to true for the matched
                        // categories. A null lock gives a null category, which takes the empty-map
                        // path.
                        target.navigateToHome(activity as OnBoardingActivity, mapOf("redirect_lock_fragment" to true))
                    } else {
                        target.navigateToHome(activity as OnBoardingActivity, emptyMap())
                    }
                }
            }

            // Ignores the value; a detached fragment has a null activity, and then nothing
            // happens.
            14 -> {
                target as QrCodeFragment
                val activity = target.activity
                if (activity != null) {
                    activity.runDelayed()
                }
            }

            // Each branch reads the activity again and does nothing when the fragment is detached.
            15 -> {
                target as FennoNixScannerFragment
                value as ScreenState
                // Loading shows the loader, while Failure and Idle hide it. Any other state leaves
                // the loader unchanged.
                if (value == ScreenState.Loading) {
                    val activity = target.activity
                    if (activity != null) {
                        activity.showLoading("")
                    }
                } else if (value is ScreenState.Failure) {
                    val activity = target.activity
                    if (activity != null) {
                        activity.hideLoading()
                    }
                } else if (value == ScreenState.Idle) {
                    val activity = target.activity
                    if (activity != null) {
                        activity.hideLoading()
                    }
                }
            }

            // Passes the cell and fragment unchanged to the fragment class's static handler.
            16 -> {
                GenericSettingsFragment.handleSettingsInteractions(target as GenericSettingsFragment, value as CellViewModel)
            }

            // Only ProfileLoaded and CategorySelected are acted on; every other view state is
            // ignored.
            17 -> {
                target as SettingsActivity
                value as SettingsViewModel.ViewState
                if (value is SettingsViewModel.ViewState.ProfileLoaded) {
                    target.viewModel.updateTitle("DeliveryDetails")
                    // With flags 0, the fragment manager pops the entries above the one named
                    // "Delivery details" and leaves that entry on the stack.
                    target.supportFragmentManager.popBackStack("Delivery details", 0)
                    // The Handler uses the current thread's looper, and the fragment load runs 300
                    // ms after the calls above.
                    Handler().postDelayed({ target.loadLinkADeviceFragment() }, 300)
                } else if (value is SettingsViewModel.ViewState.CategorySelected) {
                    // Both boolean arguments are passed as true for every category chosen.
                    target.showSettingsCategory(value.category, true, true)
                }
            }

            // Forwards the boolean unchanged to the view model's static refresh handler.
            18 -> {
                SettingsHomeViewModel.onRefreshRequested(target as SettingsHomeViewModel, value as Boolean)
            }

            // Passes the received BoxState to a static Sparrow method together with the target
            // instance.
            19 -> {
                Sparrow.storeFreshBoxState(target as Sparrow, value as BoxState)
            }

            else -> {
                // Reached for kind 20 and any kind outside 0..19.
                Sparrow.failOtaWrite(target as ObservableEmitter<*>, value as Throwable)
            }

        }
    }
}
