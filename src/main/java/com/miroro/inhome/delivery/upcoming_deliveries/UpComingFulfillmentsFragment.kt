package com.miroro.inhome.delivery.upcoming_deliveries

import adapter.BindingListItem
import adapter.BindingViewHolder
import analytics.AnalyticsTracker
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.alerts.DeliveryCellViewModel
import app.alerts.IconDimensions
import app.alerts.LockCategoryState
import app.delivery.cards.ActivateHomebaseDelegate
import app.delivery.cards.EmptyDeliveryDelegate
import app.delivery.cards.InstallationRequestCardListItem
import app.delivery.cards.TodoCardsViewPager
import app.delivery.cards.UpdateCreditCardDelegate
import app.delivery.cards.UpdatePaymentCarouselListItem
import app.deliveries.DeliveriesView
import app.instructions.ThingsToDoBottomSheet
import app.prefs.Result2
import app.ui2.Dismissible
import com.miroro.inhome.R
import com.miroro.inhome.analytics.NamespaceContext
import com.miroro.inhome.core.models.adapters.BaseListAdapter
import com.miroro.inhome.core.models.common.BaseViewModelFragment
import com.miroro.inhome.data.models.Delivery
import com.miroro.inhome.data.models.UserProfile
import com.miroro.inhome.data.models.getDeliveryViewMembershipReinstateMethod
import com.miroro.inhome.data.models.getOptedInForHomeAccessWithoutDevice
import com.miroro.inhome.delivery.details.DeliveryDetailsActivity
import com.miroro.inhome.delivery.upcoming_deliveries.list_items.PairLevelAccountCellListItem
import com.miroro.inhome.delivery.upcoming_deliveries.list_items.UpcomingDeliveryListItem
import com.miroro.inhome.membership.UpdatePaymentActivity
import common.dpToPx
import data.state.Resource
import kotlinx.coroutines.launch
import us.zoom.contactscenter.data.SwitchObserverSeven
import views.HeaderLayoutBinding
import views.UpComingFulfillmentsBinding

/**
 * The deliveries hub's Current tab: the cells CurrentDeliveryViewModel builds (alerts, a card per
 * current delivery, to-dos, the header and the services) in one list. It loads on opening, on a
 * pull and whenever the hub refreshes its visible page (dismiss); a tapped delivery opens its
 * details.
 */
class UpComingFulfillmentsFragment :
    BaseViewModelFragment<CurrentDeliveryViewModel, UpComingFulfillmentsBinding>(UpComingFulfillmentsBinding::inflate),
    Dismissible, DeliveriesView {

    lateinit var analyticsTracker: AnalyticsTracker
    lateinit var tabIndexObserver: MutableLiveData<Int>
    lateinit var tabManager: com.miroro.inhome.core.models.customTabs.CustomTabManager
    lateinit var adapter: BaseListAdapter<DeliveryCellViewModel>

    override val viewModelClass = CurrentDeliveryViewModel::class

    override fun onViewReady() {
        adapter = BaseListAdapter(listOf(UpcomingDeliveryListItem(this, lifecycleScope),
            EmptyDeliveryDelegate(analyticsTracker), TodoCardsViewPager(this), HeaderCellDelegate(), EmptyCellDelegate(),
            UpdateCreditCardDelegate(this), InstallationRequestCardListItem(this), UpdatePaymentCarouselListItem(this),
            ActivateHomebaseDelegate(this), PairLevelAccountCellListItem(this)))
        binding.upcomingDeliveriesView.layoutManager = LinearLayoutManager(requireContext())
        binding.upcomingDeliveriesView.adapter = adapter
        // The R8-merged TaggedCallbackHandler's branch 16.
        binding.swipeRefresh.setOnRefreshListener { onSwipeRefresh(this) }
        binding.root.findViewById<View>(R.id.contactSupport).setOnClickListener { onContactSupport() }
        // The R8-merged SwitchObserverSeven's default branch: the new cells replace the list.
        viewModel.cells.observe(viewLifecycleOwner, SwitchObserverSeven(this, -1))
        refresh()
    }

    /** Loads the dashboard again; a failure is shown. */
    fun refresh() {
        lifecycleScope.launch {
            val result = viewModel.refresh(true)
            if (result is Result2.Error && isAdded) {
                binding.swipeRefresh.isRefreshing = false
                showError(result.error)
            }
        }
    }

    override fun dismiss() = refresh()

    override fun onDeliveryClicked(delivery: Delivery) {
        startActivity(DeliveryDetailsActivity.createIntent(requireContext(), delivery))
    }

    // A card's Instructions button (its lock category) opens the things-to-do sheet; the
    // associate's sheet and the screen's other callbacks are not reached from these cells yet.
    override fun onDeliveryAction(delivery: Delivery, actionState: LockCategoryState) {
        if (actionState is LockCategoryState.LockCategorySelected) ThingsToDoBottomSheet().apply {
            arguments = Bundle().apply {
                putParcelable("type", delivery.fulfillment_type)
                putParcelable("lock", actionState.lockCategory)
            }
        }.show(childFragmentManager, "things_to_do")
    }
    override fun onProfileSelected(profile: UserProfile) {}
    override fun onProfileUpdated(profile: UserProfile) {}
    override fun onAddDevice() {}
    override fun onShowCancelDialog() {}
    override fun onShowEmptyState() {}
    override fun onNavigateBack() {}
    override fun onHideLoading() {}
    override fun onOpenHelp() {}
    // The installation's appointment is on the lock page: the home shell, which observes the tab
    // index, turns to it.
    override fun onUpcomingInstallationClick() {
        tabIndexObserver.value = 1
    }
    // The hub cell's Connect button: the hub's card, and its sign-in, are on the lock page.
    override fun onConnectHomebaseClicked() {
        tabIndexObserver.value = 1
    }
    override fun onRetry() = refresh()
    // The pair-level-account cell's button: its pairing link, in the app (PairLevelAccountActivity).
    override fun pairLevelAccountAction(toUrl: String?) {
        toUrl?.let { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)).setPackage(requireContext().packageName)) }
    }
    // The app-update to-do card: the app's store page, as the update prompt opens it.
    override fun onAppUpdateClicked() {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.miroro.inhome")))
    }
    // The installation request card's button: nothing in the tree says where it leads.
    override fun onInstallationRequestClick() {}

    // The payment card's button: the membership's account page, to update the payment or to
    // reactivate; the dashboard loads again when the page finishes.
    override fun onUpdatePaymentClick(viewModel: DeliveryCellViewModel.UpdatePaymentViewModel) {
        val method = viewModel.profile.getDeliveryViewMembershipReinstateMethod()
        startActivityForResult(UpdatePaymentActivity.newIntent(requireContext(), method.context,
            viewModel.profile.accountResolutionURL, NamespaceContext.CURRENT_DELIVERIES), UPDATE_PAYMENT_REQUEST)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == UPDATE_PAYMENT_REQUEST && resultCode == Activity.RESULT_OK) refresh()
    }

    /** A video call with the contact centre; no entry id to call is shown and reported. */
    override fun onContactSupport() {
        val result = viewModel.startZoomVideoCall()
        if (result is Result2.Error) {
            analyticsTracker.track(analytics.AnalyticsEvent.ActionEvent.ZoomFailActionEvent(result.error.message))
            showError(result.error)
        }
    }

    companion object {
        private const val UPDATE_PAYMENT_REQUEST = 333

        @JvmStatic
        fun onSwipeRefresh(fragment: UpComingFulfillmentsFragment) = fragment.refresh()
    }
}

/**
 * The header cell: the R8-merged HomeListItemDelegate's HOMEACCESS_HEADER_TEMPLATE branch, the one
 * this list uses.
 */
private class HeaderCellDelegate : BindingListItem<DeliveryCellViewModel.HeaderCellViewModel, ViewBinding>(
    DeliveryCellViewModel.HeaderCellViewModel::class, R.layout.header_layout) {

    override fun createBinding(group: ViewGroup): ViewBinding =
        HeaderLayoutBinding.inflate(LayoutInflater.from(group.context), group, false)

    override fun bind(view: View, viewModel: DeliveryCellViewModel.HeaderCellViewModel, viewHolder: BindingViewHolder) {
        with(viewHolder.binding as HeaderLayoutBinding) {
            // Any lock state other than Resource.Empty counts as having a lock.
            val noLock = viewModel.lock is Resource.Empty
            val size = if (noLock && viewModel.ordersPresent) IconDimensions.SmallIcon
                else if (noLock && !viewModel.ordersPresent) IconDimensions.CompactIcon else IconDimensions.SmallIcon
            // Home access is needed only when there is no lock and the profile has not opted in
            // to access without a device.
            val needsHomeAccess = noLock && !viewModel.profile.getOptedInForHomeAccessWithoutDevice()
            headerTitle.text = if (!viewModel.ordersPresent && !needsHomeAccess) {
                view.context.getString(R.string.welcome_message, viewModel.profile.first_name)
            } else {
                view.context.getString(R.string.what_else_can_inhome_help_with)
            }
            headerView.layoutParams = headerView.layoutParams.apply {
                width = view.resources.dpToPx(size.size).toInt()
                height = view.resources.dpToPx(size.padding).toInt()
            }
        }
    }
}

/** The empty cell of a failed load: the R8-merged CellDelegate's branch 1, which binds nothing. */
private class EmptyCellDelegate : BindingListItem<DeliveryCellViewModel.EmptyCellViewModel, ViewBinding>(
    DeliveryCellViewModel.EmptyCellViewModel::class, R.layout.error_message_cell_layout) {

    override fun createBinding(group: ViewGroup): ViewBinding {
        val view = LayoutInflater.from(group.context).inflate(R.layout.error_message_cell_layout, group, false)
        return ViewBinding { view }
    }
}
