/*
 * Lists the callbacks a deliveries screen receives: profile selection and updates, an action on a
 * delivery with its lock category state, navigation, support, help, payment, retry and pairing
 * requests. Because it extends DeliveryClickListener, any implementer can also be passed to
 * ItemDelegate to receive taps on delivery rows.
 */
package app.deliveries

import app.alerts.DeliveryCellViewModel
import app.alerts.LockCategoryState
import com.miroro.inhome.data.models.Delivery
import com.miroro.inhome.data.models.UserProfile

interface DeliveriesView : DeliveryClickListener {
    fun onProfileSelected(profile: UserProfile)
    fun onProfileUpdated(profile: UserProfile)
    fun onDeliveryAction(delivery: Delivery, actionState: LockCategoryState)

    fun onAddDevice()
    fun onShowCancelDialog()
    fun onShowEmptyState()
    fun onNavigateBack()
    fun onContactSupport()
    fun onHideLoading()
    fun onOpenHelp()
    fun onUpcomingInstallationClick()
    fun onInstallationRequestClick()
    fun onUpdatePaymentClick(viewModel: DeliveryCellViewModel.UpdatePaymentViewModel)
    fun onRetry()
    fun onAppUpdateClicked()
    fun onConnectHomebaseClicked()
    fun pairLevelAccountAction(toUrl: String?)
}
