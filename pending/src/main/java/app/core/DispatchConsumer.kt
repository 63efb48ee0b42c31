/*
 * Routes RxJava emissions to one of many small handlers. caseNumber is fixed at construction and
 * picks the branch in accept. target is the object that branch acts on, and item is the emitted
 * value. Each branch casts both to the types it needs, so the case number, the target and the
 * stream's item type must agree, or accept throws ClassCastException. Branches start the next
 * queued device request, open or close the authenticated Koin scope, route account results, keep
 * the newest last-seen date and record uploaded firmware info. Any unlisted number reaches the
 * install-box certificate branch.
 */
package app.core

import android.os.SystemClock
import app.accounts.AccountHandling
import app.di.AccountResult
import app.di.BleScanViewModel
import app.di.DeviceAssigner
import app.di.DeviceRepository
import app.di.ErrorOnlyResponse2
import app.di.Locations2
import app.di.LocationsToDatabaseFunction
import app.di.ProgressTracker
import app.di.RequestGate
import app.di.DeviceSettings
import app.di.Snapshot
import analytics.AnalyticsEvent.ActionEvent
import logging.Logger2
import app.state.ValueSlot
import co.evmeto.network.server.data.UpdateDeviceVersionRequest
import co.evmeto.sdk.ZalveRenLockLayout
import com.miroro.inhome.alcohol_delivery.CameraViewActivity
import com.miroro.inhome.core.models.adapters.BaseListAdapter
import com.miroro.inhome.core.models.extensions.addToBag
import com.miroro.inhome.delivery.past_deliveries.OrderHistoryViewModel
import com.miroro.inhome.onboarding.HomebaseAuthFragment
import com.miroro.inhome.onboarding.HomebaseAuthViewModel
import com.miroro.inhome.onboarding.OnBoardingActivity
import com.miroro.inhome.onboarding.QrCodeFragment
import com.miroro.inhome.onboarding.QrCodeViewModel
import com.miroro.inhome.settings.GenericSettingsFragment
import com.miroro.inhome.settings.GenericSettingsViewModel
import com.miroro.inhome.settings.SettingsCategory
import com.miroro.inhomekit.InstallBoxTask
import com.miroro.inhomekit.crypto.InHomeCertificate
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.kotlin.withLatestFrom
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Date
import java.util.Objects
import kotlin.jvm.internal.Ref

class DispatchConsumer(@JvmField val target: Any?, @JvmField val caseNumber: Int) : Consumer<Any> {

    override fun accept(item: Any) {
        when (caseNumber) {

            0 -> {
                // Only the target is checked here. The emitted item is ignored, and the step
                // throws if target is null or not an AppBluetoothService.
                Objects.requireNonNull(target as AppBluetoothService)
            }

            1 -> {
                (target as LocationsHolder).locations.observe(LocationsToDatabaseFunction(item as Locations2)::invoke)
            }

            // Each emission, whatever its value, resets the shared counter in target to 0.
            2 -> {
                (target as Ref.IntRef).element = 0
            }

            3 -> {
                // get request, and mark it as running.
                val gate = target as RequestGate
                // A request may start only when none is current. Calling this while one runs
                // throws IllegalStateException before pending is touched.
                check(gate.current == null) { "Already running!" }

                // Takes the next pending request, so the gate must hold at least one when this
                // runs.
                val taskToRun = gate.pending.remove()

                check(taskToRun.ctl.value == false) { "Already running?" }
                // The request's own flag is raised before it becomes current, so starting the same
                // request twice fails the check above. The log line runs after current is set, so
                // it names the request just taken.
                taskToRun.ctl.accept(true)
                gate.current = taskToRun
                Logger2.tag("Device")
                    .info("[" + gate.label + "] Running a request: " + gate.current?.rel + gate.describePending())
            }

            4 -> {
                (target as ValueSlot).set(item as Snapshot)
            }

            5 -> {
                (target as BleScanViewModel).updateResults(emptyMap(), 0L)
            }

            6 -> {
                val delegate = target as ModuleDefinition
                // true opens the authenticated scope and false closes it. Two true items without a
                // false between them fail the scope == null check.
                if (item as Boolean) {

                    Logger2.tag("KoinAppDelegate").info("--> AUTHED_SCOPE creating..")

                    val startTimeMs = SystemClock.elapsedRealtime()

                    // Requires the unauthenticated scope to exist and no authenticated scope yet.
                    // Failing either check throws IllegalStateException.
                    checkNotNull(delegate.unauthedScope)

                    check(delegate.scope == null)

                    val registry = KoinHolder.koin()

                    val qualifier = KoinHolder.authedScope

                    val koinScope = registry.createScope(qualifier.value, qualifier)

                    // onScopeCreated runs before scope is assigned, so delegate.scope is still
                    // null during that callback.
                    delegate.onScopeCreated(koinScope)

                    delegate.scope = koinScope

                    val creationTimeMsec = (SystemClock.elapsedRealtime() - startTimeMs).toInt()

                    Logger2.tag("KoinAppDelegate").info("... AUTHED_SCOPE created in $creationTimeMsec msec")

                } else {

                    delegate.closeScope()
                }
            }

            7 -> {
                val repository = target as DeviceRepository
                // The triple is (first flag, account result, third flag). For example, (false,
                // success, true) goes to accountRelay, while (true, success, true) or (false,
                // success, false) goes to applyAccount. Any result with an error goes to
                // eventRelay whatever the flags.
                val triple = item as Triple<*, *, *>
                val first = triple.first as Boolean
                val result = triple.second as AccountResult
                val third = triple.third as Boolean
                val error = result.error
                if (error != null) {
                    repository.eventRelay.accept(error)
                } else if (third && !first) {
                    // Both account branches assume that a result without an error carries an
                    // account. A null account throws NullPointerException.
                    repository.accountRelay.accept(result.account!!)
                } else {
                    AccountHandling.applyAccount(repository, result.account!!)
                }
            }

            8 -> {
                val presenter = target as HomePresenter
                val pair = item as Pair<*, *>
                val settings = pair.first as DeviceSettings
                val date = pair.second as Date?
                val homeState = presenter.view.deviceViewModel
                // The relay must already hold an OptionalValue, though that value may be empty. An
                // empty one counts as having no last-seen date.
                val current = homeState.lastSeenDate.value!!
                val lastSeen = (current.value as Pair<*, *>?)?.second as Date?
                if (date != null && (lastSeen == null || date.after(lastSeen))) {
                    // Only a newer date is kept, together with its settings. With 10:00 stored,
                    // 09:00 is ignored and 11:00 replaces it. A null date is always ignored.
                    homeState.lastSeenDate.accept(OptionalValue(Pair(settings, date)))
                }
            }

            9 -> {
                (target as KeypadDfuHelper).transfer.setStage(ProgressTracker.Stage.REBOOTING)
            }

            10 -> {
                val operation = target as String
                val error = item as Throwable
                // If the error has no message, the log shows the text null after the colon.
                Logger2.tag("AuthedServer")
                    .error(operation + " failed with " + error.javaClass.simpleName + ": " + error.message)
            }

            11 -> {
                val session = target as FirmwareUpdateSession
                val pair = item as Pair<*, *>
                val request = pair.first as UpdateDeviceVersionRequest
                val response = pair.second as ErrorOnlyResponse2
                // A null errorType means the upload succeeded. Only then is the device's firmware
                // record, keyed by its address, updated with the version parsed from the request.
                if (response.errorType == null) {

                    val firm = MiscUtils.toVersionInfoFromAccount(request.currentFirmwareInfo)

                    session.deviceId.update(session.firmwareInfo.address, DeviceAssigner(firm))

                    Logger2.tag("DeviceProxy").info("[" +
                            session.firmwareInfo.address + "] Uploaded firmware info: " + firm)
                } else {
                    Logger2.tag("DeviceProxy").error("Failed to upload firmware info: " + response.errorType)
                }
            }

            12 -> {
                ZalveRenLockLayout.applyAnimationPadding(target as ZalveRenLockLayout, item as Int)
            }

            13 -> {
                (target as CameraViewActivity).finishScreen()
            }

            14 -> {
                (target as OrderHistoryViewModel).fetchDataFromServer(true)
            }

            15 -> {
                (target as BaseListAdapter<Any>).submitList(item as List<Any>)
            }

            16 -> {
                val fragment = target as HomebaseAuthFragment
                val event = item as HomebaseAuthViewModel.NavigationEvent

                // Only Success and Failure are handled, and any other navigation event is ignored.
                // Every Failure is reported with the same ActivationFailedReason.
                if (event is HomebaseAuthViewModel.NavigationEvent.Success) {
                    fragment.analyticsTracker
                        .track(ActionEvent.HomebaseAuthorizationSucceedActionEvent())

                    // The cast requires the fragment to be attached to an OnBoardingActivity. If
                    // it is detached, activity is null and the cast throws.
                    val activity = fragment.activity as OnBoardingActivity
                    activity.navigateToHomebase()
                } else if (event is HomebaseAuthViewModel.NavigationEvent.Failure) {
                    fragment.analyticsTracker.track(
                        ActionEvent.HomebaseAuthorizationFailActionEvent(ActionEvent.HomebaseFailureReason.ActivationFailedReason)
                    )
                }
            }

            17 -> {
                QrCodeFragment.renderViewState(target as QrCodeFragment, item as QrCodeViewModel.ViewState)
            }

            18 -> {
                val vm = (target as GenericSettingsFragment).viewModel as GenericSettingsViewModel

                // take(1) comes before filter, so only the first profile emission counts. If it
                // carries no value, the chain completes without updating the category.
                val observable = vm.userStore.observeProfile(true)
                    .subscribeOn(Schedulers.io())
                    .take(1L)
                    .filter { it.value != null }
                    .map { it.value!! }

                // withLatestFrom drops the profile if settingsCategory has not emitted yet.
                // Otherwise the current category object is changed in place and pushed again, so
                // observers see the profile.
                val disposable = observable.withLatestFrom(vm.settingsCategory)
                    // The category is re-emitted with the profile, as the view model's set-up
                    // state step does (SettingsMappers and DispatchConsumer3 14 in no file).
                    .subscribe { (profile, category) -> category.profile = profile; vm.settingsCategory.accept(category) }

                disposable.addToBag(vm.disposeBag)
            }

            19 -> {
                (target as GenericSettingsViewModel)
                    .selectedCategory.setValue(item as SettingsCategory)
            }

            else -> InstallBoxTask.onCertificate(target as InstallBoxTask, item as InHomeCertificate)
        }
    }
}
