/*
 * Builds the home access screen's list items and reports membership-action success to analytics.
 * One path subscribes to the user store's profile stream and, for each profile it emits, tracks an
 * event built from the caller's event and the profile's statuses. The other path turns a device
 * list into cell models, with a header first and a footer last. Both paths share the injected
 * analytics tracker and user store.
 */
package com.miroro.inhome.onboarding.homeaccess

import app.inhome.ui.BaseViewModel
import app.inhome.ui.DeviceSelectionContext
import com.miroro.inhome.analytics.NamespaceContext
import com.miroro.inhome.authentication.UserStore
import com.miroro.inhome.core.models.extensions.addToBag
import com.miroro.inhome.data.models.DeviceList
import logging.Logger2
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import analytics.AnalyticsEvent
import analytics.AnalyticsEvent.ActionEvent.MembershipActionSucceedActionEvent
import analytics.AnalyticsTracker2
import accessoptions.ListItemSpec as CellViewModel
import accessoptions.ListItemSpec.DeviceAccessViewModel as Device
import accessoptions.ListItemSpec.AboutViewModel as Footer
import accessoptions.ListItemSpec.AddDeviceAccessViewModel as GenericDevice
import accessoptions.ListItemSpec.DeviceListHeaderViewModel as Header

class HomeAccessViewModel(
    val analyticsTracker: AnalyticsTracker2,
    val userStore: UserStore,
    val deviceSelectionContext: DeviceSelectionContext
) : BaseViewModel() {

    /**
     * Emissions whose value is null are skipped, and errors are only logged. The event's "source"
     * and "url" properties are read from properties2, so either may be null. Because the
     * subscription is added to disposeBag, it stays active until that bag is disposed.
     */
    fun getFreshProfile(event: AnalyticsEvent.ActionEvent) {
        val platformAmbientProfiles = userStore.observeProfile(true)
            .subscribeOn(Schedulers.io())
        platformAmbientProfiles
            .subscribeBy(
                onError = { Logger2.instance.error(it) },
                onNext = {
                    val profile = it.value ?: return@subscribeBy
                    analyticsTracker.track(
                        MembershipActionSucceedActionEvent(
                            actionName = event.name,
                            source = event.properties2["source"],
                            url = event.properties2["url"],
                            paymentMethod = profile.paymentMethod?.status,
                            cancellation = profile.cancellationRequest?.status,
                            namespace = NamespaceContext.START_INSTALLATION.instance
                        )
                    )
                }
            ).addToBag(disposeBag)
    }

    /**
     * Keeps the input order between the header and the footer, so two devices give four cells and
     * an empty list gives just the header and the footer.
     */
    suspend fun getLocationCellViewModels(everyDevice: List<DeviceList.Device>): List<CellViewModel> {

        // The profile is read once and passed to every non-generic device cell.
        val userProfile = userStore.observeProfile()

        val cellViewModels = mutableListOf<CellViewModel>(
            Header
        )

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
