/*
 * Builds controllers tied to the stored lock and decides which installation state the home shows:
 * a selected lock, an eligible device, a scheduled installation type, or idle.
 * fetchHomeAccessState fetches a fresh lock, falls back to the store's current lock on failure,
 * records what it used in lastHomeAccessState and hands it to decideHomeAccessState, which
 * consults the appointment schedule and opt-in setting when there is no lock. hasLockChanged
 * compares the cached lock and opt-in against lastHomeAccessState and optedInWithoutDevice, so its
 * answers depend on fetchHomeAccessState having run first.
 */
package com.miroro.inhome.lock

import android.content.Context
import analytics.AnalyticsTracker
import app.inhome.SessionPrefs
import app.inhome.UserService
import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Completable
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.rx3.rxCompletable
import com.miroro.inhome.authentication.UserStore
import com.miroro.inhome.configuration.managers.SettingsIndicatorManager
import com.miroro.inhome.data.models.Lock
import com.miroro.inhome.data.models.getOptedInForHomeAccessWithoutDevice
import data.state.Resource as DataResult
import com.miroro.inhome.lock.contracts.controller.LevelLockController
import com.miroro.inhome.lock.grocery_box.FennoNixController
import com.miroro.inhome.lock_service.api.LockService
import com.miroro.inhome.lock_service.data.LockMissingException
import com.miroro.inhome.lock_service.store.LockStore
import com.miroro.inhome.schedule.InstallationScheduleDataSource
import app.config3.Environment2 as Environment
import app.result.IntentProvider
import app.installation.InstallationState
import app.level.LevelLockService
import app.zalveren.ZalveRenBridge
import logging.Logger
import push.notifications.PushMessageSource
import app.prefs.Result2 as Result
import app.prefs.UserLockPreferences
import androidx.lifecycle.viewModelScope
import app.inhome.ui.BaseViewModel
import event.DeliveryEvent as Optional

class LockViewModel(
    private val lockService: LockService,
    val lockStore: LockStore,
    val userStore: UserStore,
    private val inAppMessageHandler: PushMessageSource,
    private val analyticsTracker: AnalyticsTracker,
    private val context: Context,
    private val levelLockManager: ZalveRenBridge,
    private val levelLockService: LevelLockService,
    internal val lockPrefManager: UserLockPreferences,
    @JvmField internal val installationScheduleDataSource: InstallationScheduleDataSource,
    internal val authService: UserService,
    private val authPrefManager: SessionPrefs,
    val settingsIndicatorManager: SettingsIndicatorManager,
    val appEnv : Environment
) : BaseViewModel() {

    sealed class ViewEvent {
        class Refresh : ViewEvent()
    }

    /**
     * PublishRelay replays nothing, so only subscribers present when an event is accepted receive
     * it.
     */
    val events = PublishRelay.create<ViewEvent>()

    init {
        BehaviorRelay.createDefault(
            Optional<Any?>(
            null
        )
        )
    }

    /**
     * Starts as Empty and is read by hasLockChanged.
     */
    private var lastHomeAccessState: DataResult<Lock> = DataResult.Empty
    /**
     * Set true when the Idle state is chosen; hasLockChanged flips it whenever the profile's
     * opt-in differs from it.
     */
    private var optedInWithoutDevice = false

    /**
     * Reads the cached lock rather than fetching, so it reflects whatever the store last held.
     */
    suspend fun getFennoNixController(): Result<IntentProvider<Lock.Category.FennoNix>> {
        val lockResult = lockStore.getCachedData(Unit)
        return when (lockResult) {
            is DataResult.Success -> {
                val connectingState = Optional(lockResult.value)
                // The controller receives viewModelScope, so coroutines it launches there end when
                // this view model is cleared.
                val controller = FennoNixController(
                    connectingState,
                    lockService,
                    installationScheduleDataSource,
                    disposeBag,
                    userStore,
                    lockStore,
                    viewModelScope,
                    authPrefManager,
                    context, appEnv, analyticsTracker
                )
                Result.Success(controller)
            }
            // No cached lock is turned into a LockMissingException error rather than an empty
            // success.
            DataResult.Empty -> {
                Result.Error(
                    LockMissingException()
                )
            }
            is DataResult.Failure -> Result.Error(lockResult.error)
        }
    }

    /** The partner lock's card controller, on the SDK's bridge and the partner linking service. */
    fun getLevelLockController() = LevelLockController(lockStore, userStore, lockService, levelLockManager,
        levelLockService, context, appEnv, lockPrefManager, analyticsTracker)

    /**
     * Only a fresh fetch returning a FennoNix lock yields true; a fetch failure is logged and also
     * yields false.
     */
    suspend fun isFennoNixServerLockAvailable(): Boolean {
        val lockResult = lockStore.fetchFreshLock()
        return when (lockResult) {
            DataResult.Empty -> {
                false
            }
            is DataResult.Success -> {
                lockResult.value.device_category is Lock.Category.FennoNix
            }
            is DataResult.Failure -> {
                Logger.logMessage("Fennonix Server Lock is Not Available")
                false
            }
        }
    }

    suspend fun fetchHomeAccessState(): Result<InstallationState> {
        val result = lockStore.fetchFreshLock()
        when (result) {
            DataResult.Empty -> {
                lastHomeAccessState = result
                return decideHomeAccessState(result)
            }
            is DataResult.Success -> {
                lastHomeAccessState = result
                return decideHomeAccessState(result)
            }
            is DataResult.Failure -> {
                // A failed fresh fetch falls back to the lock the store already holds.
                val currentLockResult = lockStore.fetchCurrentStoreLock()
                when (currentLockResult) {
                    is DataResult.Success,
                    DataResult.Empty -> {
                        lastHomeAccessState = currentLockResult
                        return decideHomeAccessState(currentLockResult)
                    }
                    is DataResult.Failure -> {
                        Logger.logThrowable(currentLockResult.error)
                        // When both lookups fail, the state is decided as if there were no lock,
                        // but lastHomeAccessState keeps its previous value.
                        return decideHomeAccessState(DataResult.Empty)
                    }
                }
            }
        }
    }

    private suspend fun decideHomeAccessState(lockResource: DataResult<Lock>): Result<InstallationState> {
        return when (lockResource) {
            DataResult.Empty -> {
                val userProfile = userStore.observeProfile()

                val appointmentResponse =
                    installationScheduleDataSource.fetchAppointmentSchedule(
                        userProfile.id,
                        userProfile.selectedHomeId
                    )
                // A failed schedule lookup counts as no scheduled installation
                val scheduleState = when (appointmentResponse) {
                    is Result.Error -> InstallationScheduleDataSource.ScheduleState.Unscheduled
                    is Result.Success -> appointmentResponse.item
                }
                // Only an Unscheduled state together with the opt-in gives Idle; a failed schedule
                // lookup with the opt-in also gives Idle, since the failure counts as Unscheduled.
                if (scheduleState is InstallationScheduleDataSource.ScheduleState.Unscheduled &&
                    userProfile.getOptedInForHomeAccessWithoutDevice()
                ) {
                    lastHomeAccessState = DataResult.Empty
                    // Records the opt-in so the next hasLockChanged call does not report it as a
                    // change.
                    optedInWithoutDevice = true
                    Result.Success(InstallationState.Idle)
                } else {
                    // Passes the raw response, so a failed lookup for a user who has not opted in
                    // returns that lookup's error.
                    inferBasedOnInstallationType(appointmentResponse)
                }
            }
            is DataResult.Success -> {
                val lock = lockResource.value
                when (lock.device_category) {
                    // Every recognised device category selects the lock; PendingInstallation and
                    // Unknown become errors.
                    Lock.Category.OHD,
                    Lock.Category.Genie,
                    Lock.Category.FennoNix,
                    Lock.Category.Homebase,
                    Lock.Category.KeypadDoor,
                    Lock.Category.KeypadGarage,
                    Lock.Category.MyQLock,
                    Lock.Category.LevelLock -> Result.Success(InstallationState.LockSelected(lock))
                    Lock.Category.PendingInstallation -> Result.Error(IllegalStateException("Unknown Pending lock category"))
                    Lock.Category.Unknown -> Result.Error(IllegalStateException("Unknown lock category"))
                }
            }

            is DataResult.Failure -> Result.Error(lockResource.error)
        }
    }

    private suspend fun inferBasedOnInstallationType(appointmentResponse: Result<InstallationScheduleDataSource.ScheduleState>): Result<InstallationState> {
        return when (appointmentResponse) {
            is Result.Success -> {
                when (val installationSchedule = appointmentResponse.item) {
                    is InstallationScheduleDataSource.ScheduleState.Unscheduled -> {
                        // With no appointment, the home state becomes the eligible device the
                        // store returns, or that lookup's error.
                        when (val blueToolResponse = lockStore.getEligibleDevice(true)) {
                            is result.Result.Success -> Result.Success(
                                InstallationState.DeviceSelected(
                                    blueToolResponse.item
                                )
                            )
                            is result.Result.Error -> Result.Error(blueToolResponse.error)
                        }
                    }
                    else -> {
                        // Any schedule state other than Unscheduled means an installation type has
                        // been chosen.
                        Result.Success(InstallationState.InstallationTypeSelected(installationSchedule))
                    }
                }
            }
            is Result.Error -> return Result.Error(appointmentResponse.error)
        }
    }

    /** Cancels the installation appointment of the home [appointmentId] names (the API removes it by home). */
    fun cancelInstallationAppointment(appointmentId: String): Completable = rxCompletable {
        // If removeInstallation returns null, the !! throws inside rxCompletable, so the
        // Completable completes with an error.
        authService.removeInstallation(userStore.observeProfile().id, appointmentId)!!.await()
    }

    /** The home has no appointment any more. */
    fun appointmentCanceled() {
        // Only updates the local schedule relay for its subscribers; no request is made here.
        installationScheduleDataSource.stateRelay.accept(InstallationScheduleDataSource.ScheduleState.Unscheduled)
    }

    // True when the opt-in setting or the stored lock differs from the last decided state
    suspend fun hasLockChanged(): Result<Boolean> {
        val userProfile = userStore.observeProfile()
        // An opt-in change is reported before the lock is examined: if both opt-in and lock
        // changed, this call returns true for the opt-in, and the lock change is still seen on the
        // next call because lastHomeAccessState is not updated here.
        if (userProfile.getOptedInForHomeAccessWithoutDevice() != optedInWithoutDevice) {
            optedInWithoutDevice = !optedInWithoutDevice
            return Result.Success(true)
        }

        val lockResource = lockStore.getCachedData(Unit)
        return when (lockResource) {
            DataResult.Empty,
            is DataResult.Success -> {
                // Example: last state Empty, cache now holds a lock, so changedFromEmpty is true.
                val changedFromEmpty = lastHomeAccessState == DataResult.Empty &&
                        lockResource is DataResult.Success
                // Example: last state held a lock, cache now Empty, so changedToEmpty is true.
                val changedToEmpty = lastHomeAccessState != DataResult.Empty &&
                        lockResource !is DataResult.Success
                // Compares the two Lock values with equals, so any difference in their fields
                // counts as a different device.
                val changedToDiffDevice = lockResource is DataResult.Success &&
                        lastHomeAccessState is DataResult.Success &&
                        lockResource.value != (lastHomeAccessState as DataResult.Success<Lock>).value
                // The or infix function evaluates all three flags; any one true reports a change.
                if (changedFromEmpty or changedToEmpty or changedToDiffDevice) {
                    Result.Success(true)
                } else {
                    Result.Success(false)
                }
            }
            is DataResult.Failure -> Result.Error(lockResource.error)
        }
    }
}
