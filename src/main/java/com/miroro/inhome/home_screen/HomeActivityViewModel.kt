/*
 * Connects the home screen to HomeDeliveryCoordinator: both methods launch a coroutine in
 * viewModelScope and pass their arguments to a handler that the coordinator owns. Schedule refresh
 * results come back as an Rx stream that is only logged and never returned to the caller.
 */
package com.miroro.inhome.home_screen

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.home.delivery.HomeDeliveryCoordinator
import app.schedule.DeviceFamily as ScheduleRequest
import com.miroro.inhome.core.models.extensions.addToBag
import timber.log.Timber
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.launch

class HomeActivityViewModel : ViewModel() {
    fun sendRefreshSignalToScheduleProvider(
        homeDeliveryCoordinator: HomeDeliveryCoordinator,
        minDateTime: String?,
        maxDateTime: String?,
        deviceTimeZone: String?,
        orderId: String?,
        groupId: String?,
        scheduleRequest: ScheduleRequest,
        txnId: String?
    ) {
        // A coroutine is required because the handler's method suspends before it yields the
        // Single; cancelling viewModelScope stops only that suspension, not the Rx subscription
        // made afterwards.
        viewModelScope.launch {
            homeDeliveryCoordinator.run {
                // Inside run, homeDataHandler and disposeBag are looked up on the coordinator, so
                // the subscription's lifetime follows the coordinator's bag.
                homeDataHandler
                    .sendRefreshSignalToScheduleProvider(
                        minDateTime,
                        maxDateTime,
                        deviceTimeZone,
                        orderId,
                        groupId,
                        scheduleRequest,
                        txnId
                    )
                    .toObservable().subscribeBy(
                        onNext = { Timber.d(it.toString()) },
                        onError = { Timber.e(it) }
                    )
                    .addToBag(disposeBag)
            }
        }
    }

    /**
     * Listen to app messages.
     */
    fun subscribeToAppMessages(
        homeDeliveryCoordinator: HomeDeliveryCoordinator,
        appCompatActivity: FragmentActivity
    ) {
        viewModelScope.launch {
            homeDeliveryCoordinator.homeMessageHandler.subscribeToAppMessages(appCompatActivity)
        }
    }

}
