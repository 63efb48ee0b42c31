/*
 * Shows past deliveries in a paged list, with pull-to-refresh and an empty state. In onViewCreated
 * the adapter is built, pages from the view model's paged source are submitted to it, and a row
 * count from the delivery DAO picks whether the list or the empty message is visible.
 * Pull-to-refresh and dismiss both run viewModel.refresh on the IO dispatcher, but only the pull
 * path clears the spinner and shows errors. analyticsTracker must be assigned before
 * onViewCreated, which uses it unchecked.
 */
package com.miroro.inhome.delivery.past_deliveries

import android.os.Bundle
import android.view.View

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import app.deliveries.FragmentDeliveryClickListener
import app.deliveries.ItemDelegate
import app.prefs.ApiResult
import app.ui2.Dismissible

import analytics.AnalyticsEvent
import analytics.AnalyticsTracker2
import analytics.ScreenView

import com.miroro.inhome.R
import com.miroro.inhome.core.models.adapters.BasePagedListAdapter
import com.miroro.inhome.core.models.common.BaseViewModelFragment
import com.miroro.inhome.core.models.extensions.addToBag
import com.miroro.inhome.core.models.extensions.applyIoMainObservable

import delivery2.DeliveryItem

import logging.Logger2

import io.reactivex.rxjava3.kotlin.subscribeBy

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

import views.FragmentOrderHistoryBinding

class OrderHistoryFragment : BaseViewModelFragment<OrderHistoryViewModel, FragmentOrderHistoryBinding>(FragmentOrderHistoryBinding::inflate),
    Dismissible {
    override val viewModelClass = OrderHistoryViewModel::class

    lateinit var adapterPast: BasePagedListAdapter<DeliveryItem>

    lateinit var analyticsTracker: AnalyticsTracker2

    /**
     * The refresh runs on IO, and its result is handed to Main because views may only be changed
     * on the main thread. The spinner stops on both outcomes, and Success needs no further step
     * here.
     */
    private fun onPullRefresh() =
        lifecycleScope.launch(Dispatchers.IO) {
            viewModel.refresh().also { result ->
                launch(Dispatchers.Main) {
                    binding.swipeRefresh.isRefreshing = false

                    when (result) {
                        is ApiResult.Error -> showError(result.error)
                        is ApiResult.Success -> {
                        }
                    }
                }
            }
        }

    override fun onViewReady() {
        Logger2.tag("inhome:debug").log("order history created")

        // Every swipe starts a new coroutine, so overlapping refreshes are not prevented here.
        binding.swipeRefresh.setOnRefreshListener { onPullRefresh() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analyticsTracker.track(AnalyticsEvent.ModalEvent.PastDeliveriesModalEvent())

        val onItemClickDelegate = FragmentDeliveryClickListener(this)
        // The adapter has a single ItemDelegate, whose taps go through
        // FragmentDeliveryClickListener bound to this fragment.
        adapterPast = BasePagedListAdapter(listOf(ItemDelegate(onItemClickDelegate))) as BasePagedListAdapter<DeliveryItem>

        binding.pastDeliveries.layoutManager = LinearLayoutManager(requireContext())
        binding.pastDeliveries.adapter = adapterPast

        // This scope is tied to the view lifecycle, so the count collection ends when the view is
        // destroyed. The Rx subscription is released separately through disposeBag.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            viewModel.pagedListSource().applyIoMainObservable()
                .subscribeBy(onNext = {
                    adapterPast.submitList(it)
                }).addToBag(disposeBag)

            // collect suspends for as long as the scope lives. An exception from the flow is
            // logged and ends all later visibility updates.
            try {
                // Each emitted count toggles between the list and the empty state on the main thread
                viewModel.deliveryStore.deliveryDao.observeCount().collect { count ->
                    launch(Dispatchers.Main) {
                        // The spinner is cleared on every count emission, not only when a refresh
                        // finishes.
                        binding.swipeRefresh.isRefreshing = false
                        // For example, a count of 3 shows the list, while 0 hides it and fills the
                        // empty-state title and subtitle.
                        if (count > 0) {
                            binding.noPastDeliveries.visibility = View.GONE
                            binding.pastDeliveries.visibility = View.VISIBLE
                        } else {
                            binding.noPastDeliveries.visibility = View.VISIBLE
                            binding.pastDeliveries.visibility = View.GONE
                            binding.errorTitle.text = getString(R.string.no_order_history)
                            binding.errorSubtitle.text = getString(R.string.dont_have_orders)
                        }
                    }
                }
            } catch (throwable: Exception) {
                Logger2.error(throwable)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun dismiss() {
        // Nothing is refreshed until the analytics tracker has been set
        if (this@OrderHistoryFragment::analyticsTracker.isInitialized) {
            Logger2.tag("inhome:refreshing").log("order_history")
            analyticsTracker.trackScreen(ScreenView.OrderHistory)

            // The refresh result is ignored here. It runs in the fragment's lifecycleScope, so it
            // can outlive the view.
            lifecycleScope.launch(Dispatchers.IO) { viewModel.refresh() }
        }
    }
}
