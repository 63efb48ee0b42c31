/*
 * Builds and binds the list row for UpComingDeliveryCellViewModel. createBinding inflates
 * upcoming_delivery_item_cell, requires six children and wraps them with the root Card in an
 * UpcomingDeliveryItemCellBinding, throwing if any is absent. bind takes that binding back from
 * the view holder and subscribes to the view model's subject. Each emission goes to
 * UpcomingDeliveryListItemBind2 together with this item, the view, the binding, the view model and
 * the holder, and the subscription is stored in the holder's disposables.
 */
package com.miroro.inhome.delivery.upcoming_deliveries.list_items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.alerts.DeliveryCellViewModel.UpComingDeliveryCellViewModel
import app.deliveries.DeliveriesView
import adapter.BaseListItem
import adapter.DisposableViewHolder
import com.miroro.inhome.R
import com.miroro.inhome.core.models.extensions.addToBag
import com.miroro.inhome.delivery.views.AlcoholCodeLayout
import io.reactivex.rxjava3.kotlin.subscribeBy
import living.design.widget.Card
import kotlinx.coroutines.CoroutineScope
import views.UpcomingDeliveryItemCellBinding
import androidx.viewbinding.ViewBindings

/**
 * As a data class, two items are equal when both callback and scope are equal. callback is
 * nullable, so an item can exist without one.
 */
data class UpcomingDeliveryListItem(
    val callback: DeliveriesView?,
    val scope: CoroutineScope
) : BaseListItem<UpComingDeliveryCellViewModel, ViewBinding>(
    UpComingDeliveryCellViewModel::class,
    R.layout.upcoming_delivery_item_cell
  ) {

    /**
     * Lookups stop at the first null. For example, if both body and heading are absent, only body
     * is reported.
     */
    override fun createBinding(parent: ViewGroup): ViewBinding {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.upcoming_delivery_item_cell, parent, false)
        // Each required child is looked up in turn; the id last tried names the missing one
        var missingId = R.id.actionButtons
        val actionButtons = ViewBindings.findChildViewById<View>(view, R.id.actionButtons) as LinearLayout?
        if (actionButtons != null) {
            missingId = R.id.backgroundImage
            val backgroundImage = ViewBindings.findChildViewById<View>(view, R.id.backgroundImage) as ImageView?
            if (backgroundImage != null) {
                missingId = R.id.body
                val body = ViewBindings.findChildViewById<View>(view, R.id.body) as TextView?
                if (body != null) {
                    missingId = R.id.bottomContent
                    val bottomContent = ViewBindings.findChildViewById<View>(view, R.id.bottomContent) as LinearLayout?
                    if (bottomContent != null) {
                        missingId = R.id.codeLayout
                        val codeLayout = ViewBindings.findChildViewById<View>(view, R.id.codeLayout) as AlcoholCodeLayout?
                        if (codeLayout != null) {
                            // The root is cast to Card only after the first five lookups succeed;
                            // a root of any other type throws ClassCastException here.
                            val card = view as Card
                            missingId = R.id.heading
                            val heading = ViewBindings.findChildViewById<View>(view, R.id.heading) as TextView?
                            if (heading != null) {
                                // card is passed twice: once as the binding's root and once in the
                                // slot after codeLayout.
                                return UpcomingDeliveryItemCellBinding(
                                    card,
                                    actionButtons,
                                    backgroundImage,
                                    body,
                                    bottomContent,
                                    codeLayout,
                                    card,
                                    heading
                                )
                            }
                        }
                    }
                }
            }
        }
        // This is the shared failure path for every null lookup; missingId still holds the id that
        // was being looked up.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun bind(
        view: View,
        viewModel: UpComingDeliveryCellViewModel,
        viewHolder: DisposableViewHolder
    ) {
        // Fails with ClassCastException unless the holder's binding was made by createBinding
        // above.
        val binding = viewHolder.binding as UpcomingDeliveryItemCellBinding
        // The row's subject gives its delivery: each one (the first at once) is bound into the
        // cell (UpcomingDeliveryListItemBind2); an error is logged (UpcomingDeliveryListItemBind1).
        viewModel.subject
            .subscribeBy(
                onError = UpcomingDeliveryListItemBind1,
                onNext = UpcomingDeliveryListItemBind2(this, view, binding, viewModel, viewHolder)
            ).addToBag(viewHolder.disposables)
    }
}
