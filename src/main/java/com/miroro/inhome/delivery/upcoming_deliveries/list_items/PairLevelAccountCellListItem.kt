/*
 * Builds and binds the list row for PairLevelAccountViewModel. createBinding inflates
 * pair_level_account_layout and requires three children before building a
 * PairLevelAccountLayoutBinding. bind then takes that binding back from the view holder, so it
 * depends on createBinding having made it.
 */
package com.miroro.inhome.delivery.upcoming_deliveries.list_items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.alerts.DeliveryCellViewModel.PairLevelAccountViewModel
import app.deliveries.DeliveriesView
import adapter.BaseListItem
import adapter.DisposableViewHolder
import com.miroro.inhome.R
import com.jakewharton.rxbinding4.view.clicks
import com.miroro.inhome.core.models.extensions.addToBag
import com.miroro.inhome.core.models.extensions.throttleClicks
import io.reactivex.rxjava3.kotlin.subscribeBy
import views.PairLevelAccountLayoutBinding
import androidx.viewbinding.ViewBindings as ViewLookup

/**
 * List row for PairLevelAccountViewModel. Taps on the pairLeveLock button go to the DeliveriesView
 * callback with the row's link (PairLevelAccountCellListItemBind1).
 */
class PairLevelAccountCellListItem(val callback: DeliveriesView) :
    BaseListItem<PairLevelAccountViewModel, ViewBinding>(
        viewModelClass = PairLevelAccountViewModel::class,
        layoutId = R.layout.pair_level_account_layout
    ) {

    /**
     * The row is inflated with attachToRoot false, so the caller attaches it. The lookups then run
     * in the order emptyDrawable, pairLeveLock, startGettingDeliveries.
     */
    override fun createBinding(parent: ViewGroup): ViewBinding {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.pair_level_account_layout, parent, false)
        // Each required child is looked up in turn; the id last tried names the missing one
        var missingId = R.id.emptyDrawable
        val emptyDrawable = ViewLookup.findChildViewById<View>(view, R.id.emptyDrawable) as ImageView?
        if (emptyDrawable != null) {
            // Throws ClassCastException if the layout's root is not a ConstraintLayout; that root
            // fills two slots of the binding below.
            val root = view as ConstraintLayout
            missingId = R.id.pairLeveLock
            val pairLeveLock = ViewLookup.findChildViewById<View>(view, R.id.pairLeveLock) as Button?
            if (pairLeveLock != null) {
                missingId = R.id.startGettingDeliveries
                val startGettingDeliveries = ViewLookup.findChildViewById<View>(view, R.id.startGettingDeliveries) as TextView?
                if (startGettingDeliveries != null) {
                    return PairLevelAccountLayoutBinding(root, emptyDrawable, root, pairLeveLock, startGettingDeliveries)
                }
            }
        }
        // Reached only when a lookup returned null. For example, a layout lacking pairLeveLock
        // fails with that id's resource name in the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun bind(
        view: View,
        viewModel: PairLevelAccountViewModel,
        viewHolder: DisposableViewHolder
    ) {
        // Fails with ClassCastException unless the holder's binding came from createBinding above.
        val binding = viewHolder.binding as PairLevelAccountLayoutBinding
        // Every bind subscribes to the button's clicks again. The subscription, built on this
        // row's own view model, is handed to addToBag with viewHolder.disposables.
        binding.pairLeveLock.clicks()
            .throttleClicks()
            .subscribeBy(onNext = PairLevelAccountCellListItemBind1(viewModel, this))
            .addToBag(viewHolder.disposables)
    }
}
