/*
 * Gathers home screen data from injected stores. It converts an ISO date window into zoned values
 * for the device time zone and requests an installation schedule, and it exposes the stored lock
 * as a Flow.
 */
package com.miroro.inhome.home_screen

import app.schedule.DeviceFamily as ScheduleRequest
import com.miroro.inhome.authentication.UserStore
import com.miroro.inhome.data.models.Lock
import com.miroro.inhome.data.models.extensions.toZonedDateTimeFromISOString
import com.miroro.inhome.lock_service.store.LockStore
import com.miroro.inhome.schedule.InstallationScheduleDataSource
import data.state.Resource
import androidx.lifecycle.asFlow
import inhome.delivery.DeliveryRepository
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class HomeDataHandler(
    val lockStore: LockStore,
    val userStore: UserStore,
    val deliveryRepository: DeliveryRepository,
    private val scheduleDataSource: InstallationScheduleDataSource
) {


    suspend fun sendRefreshSignalToScheduleProvider(
        minDateTime: String?,
        maxDateTime: String?,
        deviceTimeZone: String?,
        orderId: String?,
        groupId: String?,
        scheduleRequest: ScheduleRequest,
        txnId: String?
    ): Single<InstallationScheduleDataSource.ScheduleState> {
        // Both bounds are converted with the same deviceTimeZone, so min and max are read in one
        // zone; null strings and zones go to the extension unchanged.
        val minDateString = minDateTime.toZonedDateTimeFromISOString(deviceTimeZone)
        val maxDateString = maxDateTime.toZonedDateTimeFromISOString(deviceTimeZone)
        // groupId is passed before orderId here, the reverse of this method's own parameters, and
        // the user profile is read again on each call.
        return scheduleDataSource.scheduleInstallation(
            userStore.getUserProfile(),
            minDateString,
            maxDateString,
            groupId,
            orderId,
            txnId,
            scheduleRequest,
            deviceTimeZone
        )
    }

    /**
     * Observable flow for current user lock type
     */
    fun getLockType(): Flow<Resource<Lock>> {
        // This is a cold flow, so each collector starts its own observation of the lock LiveData
        // through asFlow and re-emits every value it receives.
        return flow {
            lockStore.observeLock().asFlow().collect { emit(it) }
        }
    }

}
