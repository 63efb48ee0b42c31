/*
 * Builds one dashboard snapshot by starting seven lookups concurrently and then folding their
 * results into a single CurrentItems. Each helper turns a store Resource into a Result2. The
 * `forceRefresh` flag chooses between fresh and current reads for every source except services,
 * which are always read fresh. Three helpers read the user store separately and throw
 * UserMissingException when it is Empty. Because all jobs run inside one coroutineScope, that
 * exception cancels the remaining jobs and escapes from fetchDashboardData. Apart from the
 * returned snapshot, the only side effect is saving a config value into the session preferences
 * store.
 */
package com.miroro.inhome.delivery.upcoming_deliveries.current

import app.alerts.AlertAction
import app.inhome.UserService
import app.prefs.Result2
import app.prefs.SessionPreferences
import app.prefs.ApiResult
import app.schedule.DeviceFamily
import com.miroro.inhome.authentication.UserMissingException
import com.miroro.inhome.authentication.UserStore
import com.miroro.inhome.configuration.ServiceConfigStore
import com.miroro.inhome.data.models.Delivery
import com.miroro.inhome.data.models.DeliveryStatus
import com.miroro.inhome.data.models.Lock
import com.miroro.inhome.data.models.UserProfile
import com.miroro.inhome.data.models.OG_SERVICE
import com.miroro.inhome.data.models.isSupportedLock
import com.miroro.inhome.delivery_service.api.AppWarning
import com.miroro.inhome.delivery_service.api.DeliveryStore
import com.miroro.inhome.delivery_service.api.ServicesStore
import com.miroro.inhome.lock_service.store.LockStore
import com.miroro.inhome.schedule.InstallationScheduleDataSource
import data.state.Resource
import logging.Logger2
import inhome.delivery.LoadState
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import membership.CurrentItems
import membership.DeliveriesState
import membership.ServicesState

class CurrentItemsManager constructor(
    private val lockStore: LockStore,
    private val serviceConfigStore: ServiceConfigStore,
    private val analytics: SessionPreferences,
    private val servicesStore: ServicesStore,
    private val deliveryStore: DeliveryStore,
    private val userStore: UserStore,
    private val installationScheduleSource: UserService,
) {
    /**
     * Picks the alert action from the profile and lock results; a profile error takes precedence
     * over any lock state, and the profile's value is otherwise unused. Outcomes: lock present and
     * supported gives Cancel when PendingInstallation and Dismiss otherwise; lock present but
     * unsupported gives Dismiss; Success with a null lock gives Confirm; Empty gives Dismiss;
     * Failure passes the lock error through.
     */
    private fun deliveryAlerts(
        resource: Result2<UserProfile>,
        lockResource: Resource<Lock?>
    ): Result2<AlertAction> {
        return when (resource) {
            is Result2.Error -> Result2.Error(resource.error)
            is Result2.Success2 -> {
                when (lockResource) {
                    is Resource.Success -> {
                        // The let block always yields a non-null Success2, so the Confirm fallback
                        // is reached only when the lock value itself is null.
                        lockResource.value?.let {
                            if (it.device_category.isSupportedLock()) {
                                val alertAction = when (it.device_category) {
                                    is Lock.Category.PendingInstallation -> AlertAction.Cancel
                                    else -> AlertAction.Dismiss
                                }
                                Result2.Success2(alertAction)
                            } else {
                                Result2.Success2(AlertAction.Dismiss)
                            }
                        } ?: Result2.Success2(AlertAction.Confirm)
                    }
                    Resource.Empty -> Result2.Success2(AlertAction.Dismiss)
                    is Resource.Failure -> Result2.Error(lockResource.error)
                }
            }
        }
    }

    /**
     * Every async block starts as soon as it is declared, so the order of the await calls below
     * only decides when each result is consumed, not when it is fetched. If any job throws,
     * coroutineScope cancels the rest and rethrows.
     */
    suspend fun fetchDashboardData(forceRefresh: Boolean): CurrentItems =
        coroutineScope {
            val userProfileJob = async { getUserProfile(forceRefresh) }
            val lockJob = async { if (forceRefresh) lockStore.fetchFreshLock() else lockStore.getCurrent(Unit) }
            val deliveriesJob = async { getDeliveries(forceRefresh) }
            // Unlike the other sources, services ignore `forceRefresh` and are always fetched
            // fresh.
            val servicesJob = async { servicesStore.getFresh(Unit) }
            val configJob = async { if (forceRefresh) serviceConfigStore.getFresh(Unit) else serviceConfigStore.getCurrent(Unit) }
            val installationJob = async { getInstallation(forceRefresh) }
            val warnings = async { getWarnings(forceRefresh) }

            val lock = lockJob.await()
            // The lock result is used twice: once to derive the alert action and again, unchanged,
            // as the snapshot's `lock` field.
            val deliveryAlerts = deliveryAlerts(userProfileJob.await(), lock)

            val deliveriesResponse = deliveriesJob.await()
            val deliveries: DeliveriesState
            // The safety card depends on the already filtered list. For example, a store holding
            // only Canceled deliveries is filtered down to an empty list, which gives
            // Loaded(empty) with the card hidden. An error gives Failed with the card hidden.
            val showSafetyCard = when (deliveriesResponse) {
                is Result2.Error -> {
                    deliveries = DeliveriesState.Failed(deliveriesResponse.error)
                    false
                }
                is Result2.Success2 -> {
                    deliveries =
                        DeliveriesState.Loaded(deliveriesResponse.item)
                    deliveriesResponse.item.isNotEmpty()
                }
            }
            val config = configJob.await()
            // A config failure is only logged and does not stop the snapshot; the raw config
            // Resource is still passed into CurrentItems whatever its state.
            when (config) {
                is Resource.Success -> config.value.zoomEntryId?.let {
                    // This write happens only when the config loaded and `zoomEntryId` is
                    // non-null; otherwise any previously stored value is left in place.
                    analytics.store.putString("zoom_entry_id", it)
                }
                Resource.Empty -> {
                }
                is Resource.Failure -> Logger2.log(config.error)
            }
            val servicesResource = servicesJob.await()

            val services = when (servicesResource) {
                is Resource.Failure -> ServicesState.Failed(servicesResource.error)
                is Resource.Success -> ServicesState.Loaded(servicesResource.value)
                // An Empty services result is treated as loaded with a single-item list containing
                // only OG_SERVICE, rather than as a failure.
                Resource.Empty -> ServicesState.Loaded(listOf(OG_SERVICE))

            }
            // Installation errors are dropped, and the snapshot receives null just as it does when
            // no schedule is available.
            val installation = when (val response = installationJob.await()) {
                is Result2.Error -> null
                is Result2.Success2 -> response.item
            }

            // Only the first warning is surfaced. A null or empty list gives null, the same result
            // as an error.
            val appWarning = when (val warnResource = warnings.await()) {
                is Result2.Error -> null
                is Result2.Success2 -> warnResource.item?.firstOrNull()
            }
            CurrentItems(
                null,
                activationType = deliveryAlerts,
                deliveries = deliveries,
                showSafetyCard = showSafetyCard,
                lock = lock,
                config = config,
                services = services,
                warning = appWarning,
                installation = installation,
            )
        }

    /**
     * Resolves the user first because the installation lookup needs the user's id and selected
     * home id. A user-store failure returns early as an Error, while Empty throws.
     */
    private suspend fun getInstallation(forceRefresh: Boolean): Result2<InstallationScheduleDataSource.ScheduleState> {
        val user =
            when (val response =
                if (!forceRefresh) userStore.getCurrent(Unit) else userStore.getFresh(Unit)) {
                is Resource.Failure -> return Result2.Error(response.error)
                Resource.Empty -> throw UserMissingException()
                is Resource.Success -> {
                    response.value
                }
            }

        return when (val response =
            installationScheduleSource.fetchInstallation(user.id, user.selectedHomeId)) {
            is ApiResult.Error -> Result2.Error(response.error)
            is ApiResult.Success -> when {
                // The schedule is classified by two fields. When both `start` and `onTechOrder`
                // are null, it is Unscheduled. When only `start` is set, it is Scheduled. Any
                // non-null `onTechOrder` gives OnTechScheduled, even if `start` is null. Every
                // case uses StandardFamily.
                response.data.start == null && response.data.onTechOrder == null -> Result2.Success2(
                    InstallationScheduleDataSource.ScheduleState.Unscheduled
                )
                response.data.start != null && response.data.onTechOrder == null -> {
                    Result2.Success2(
                        InstallationScheduleDataSource.ScheduleState.Scheduled(
                            start = response.data.start,
                            end = response.data.end,
                            displayDate = response.data.displayDate,
                            timeZone = response.data.timezone,
                            displayTime = response.data.displayTime,
                            deviceFamily = DeviceFamily.StandardFamily,
                        )
                    )
                }
                else -> {
                    Result2.Success2(
                        InstallationScheduleDataSource.ScheduleState.OnTechScheduled(
                            start = response.data.start,
                            end = response.data.end,
                            displayDate = response.data.displayDate,
                            timeZone = response.data.timezone,
                            displayTime = response.data.displayTime,
                            deviceFamily = DeviceFamily.StandardFamily,
                        )
                    )
                }
            }
        }
    }

    /**
     * Reads the user store independently of the other helpers. Failure becomes Error, and Empty
     * throws instead of returning a result.
     */
    private suspend fun getUserProfile(forceRefresh: Boolean): Result2<UserProfile> =
        when (val response =
            if (!forceRefresh) userStore.getCurrent(Unit) else userStore.getFresh(Unit)) {
            is Resource.Failure -> Result2.Error(response.error)
            Resource.Empty -> throw UserMissingException()
            is Resource.Success -> Result2.Success2(response.value)
        }

    /**
     * Both store calls pass LoadState.Loading as the key. Failure maps to Error, and Success is
     * filtered by status.
     */
    private suspend fun getDeliveries(forceRefresh: Boolean): Result2<List<Delivery>> {
        val response =
            if (!forceRefresh) deliveryStore.getCurrent(LoadState.Loading) else deliveryStore.getFresh(
                LoadState.Loading
            )
        return when (response) {
            is Resource.Failure -> Result2.Error(response.error)
            // An Empty store counts as success with no deliveries, so the dashboard shows
            // Loaded(empty) rather than Failed.
            Resource.Empty -> Result2.Success2(emptyList())
            is Resource.Success -> {
                deliveryStore.fetchRecentlyCompletedDeliveries()
                // Canceled, failed and pickup-converted deliveries are left out
                return Result2.Success2(
                    response.value.filter {
                        it.status !in listOf(
                            DeliveryStatus.Canceled,
                            DeliveryStatus.Failed,
                            DeliveryStatus.ConvertedToPickup
                        )
                    }
                )
            }
        }
    }

    /**
     * The user read only gates the result: a Failure returns Error, Empty throws, and on Success
     * the warnings come from the delivery store, not from the user value.
     */
    private suspend fun getWarnings(forceRefresh: Boolean): Result2<List<AppWarning>?> {
        when (val response =
            if (!forceRefresh) userStore.getCurrent(Unit) else userStore.getFresh(Unit)) {
            is Resource.Failure -> return Result2.Error(response.error)
            Resource.Empty -> throw UserMissingException()
            is Resource.Success -> {
                return Result2.Success2(deliveryStore.getDeliveryWarnings())
            }
        }

    }

}
