package com.miroro.inhome.onboarding.homeaccess

import app.inhome.ui.BaseViewModel
import viewmodels.DeviceSelectionContext
import com.miroro.inhome.analytics.NamespaceContext
import com.miroro.inhome.authentication.UserStore
import com.miroro.inhome.core.models.extensions.addToBag
import com.miroro.inhome.data.models.DeviceList
import logging.Logger2
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import analytics.AnalyticsEvent
import analytics.AnalyticsEvent.ActionEvent.MembershipActionSucceedActionEvent
import analytics.AnalyticsTracker
import cells.CellViewModel
import cells.CellViewModel.Device
import cells.CellViewModel.Footer
import cells.CellViewModel.GenericDevice
import cells.CellViewModel.Header

internal class HomeAccessViewModel(
    private val analyticsTracker: AnalyticsTracker,
    private val userStore: UserStore,
    private val deviceSelectionContext: DeviceSelectionContext
) : BaseViewModel() {

    fun getFreshProfile(event: AnalyticsEvent.ActionEvent) {
        val platformAmbientProfiles = userStore.getUserProfile(true)
            .subscribeOn(Schedulers.io())
        platformAmbientProfiles
            .subscribeBy(
                onError = { Logger2.instance.error(it) },
                onNext = {
                    val profile = it.data ?: return@subscribeBy
                    analyticsTracker.track(
                        MembershipActionSucceedActionEvent(
                            event = event.name,
                            source = event.properties["source"],
                            url = event.properties["url"],
                            existPaymentId = profile.paymentMethod?.status,
                            cancellationStatus = profile.cancellationRequest?.status,
                            namespace = NamespaceContext.START_INSTALLATION.instance
                        )
                    )
                }
            ).addToBag(disposeBag)
    }

    suspend fun getLocationCellViewModels(everyDevice: List<DeviceList.Device>): List<CellViewModel> {

        // Fetched once and shared by every Device cell.
        val userProfile = userStore.fetchUserProfile()

        val cellViewModels = mutableListOf<CellViewModel>(
            Header
        )

        // Output order is Header, one cell per device in input order, then Footer; an empty list
        // yields just Header and Footer.
        everyDevice.forEach { device ->
            // Generic smart devices get their own cell type
            if (device.id == "generic_smart_device") {
                cellViewModels.add(
                    element = GenericDevice(device = device)
                )
            } else {
                cellViewModels.add(
                    element = Device(
                        userProfile = userProfile,
                        device = device,
                        analyticsTracker = analyticsTracker
                    )
                )
            }
        }

        val footer = Footer(
            analyticsTracker = analyticsTracker
        )

        return cellViewModels + listOf(
            footer
        )
    }
}
