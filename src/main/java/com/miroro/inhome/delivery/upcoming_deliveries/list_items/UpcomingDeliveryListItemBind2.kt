/*
 * Fills an upcoming-delivery cell from one Delivery. invoke first tags the background image with
 * the delivery id and subscribes the whole cell's clicks to DeliveryConsumer. It then launches a
 * coroutine on the list item's scope that sets the heading and body, rebuilds the action buttons
 * and loads a status-dependent drawable on Dispatchers.IO. The coroutine applies that image and
 * the alcohol code panel only if the tag still names the same delivery. Every click subscription
 * goes into the view holder's CompositeDisposable, so clearing that bag stops all listeners this
 * bind created.
 */
package com.miroro.inhome.delivery.upcoming_deliveries.list_items

import adapter.DisposableViewHolder
import analytics.AnalyticsEvent
import app.alerts.DeliveryCellViewModel
import app.alerts.LockCategoryState
import androidx.core.content.ContextCompat
import com.jakewharton.rxbinding4.view.clicks
import com.miroro.inhome.R
import com.miroro.inhome.analytics.NamespaceContext
import com.miroro.inhome.core.models.extensions.addToBag
import com.miroro.inhome.core.models.extensions.throttleClicks
import com.miroro.inhome.data.models.Delivery
import com.miroro.inhome.data.models.DeliveryStatus
import com.miroro.inhome.data.models.FulfillmentType
import com.miroro.inhome.data.models.Lock
import pritadex.AssociateInfoButtonFactory
import pritadex.DeliveryButtonFactory
import pritadex.InstructionsButtonFactory
import pritadex.VerifyInHomeButtonFactory
import logging.Logger2
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import views.buildLabel
import common.dpToPx
import android.view.View
import android.view.ViewGroup
import views.UpcomingDeliveryItemCellBinding
import app.delivery.cards.DeliveryConsumer

/**
 * listItem supplies the coroutine scope and the callback, lockState supplies the analytics tracker
 * and lock category, and bindingState owns the disposables bag.
 */
class UpcomingDeliveryListItemBind2(
    val listItem: UpcomingDeliveryListItem,
    val itemView: View,
    val binding: UpcomingDeliveryItemCellBinding,
    val lockState: DeliveryCellViewModel.UpComingDeliveryCellViewModel,
    val bindingState: DisposableViewHolder
):   (Delivery) -> Unit {
    override fun invoke(delivery: Delivery) {
        // Both the per-button subscriptions and the whole-cell click subscription are added to
        // this holder-owned bag.
        val disposeBag: CompositeDisposable = bindingState.disposables
        // For delivery id 42 the transition name and the tag are both "delivery-42". The tag is
        // set synchronously here so the coroutine can compare it after the image loads.
        binding.backgroundImage.transitionName =
            "delivery-${delivery.id}"
        binding.backgroundImage.tag = "delivery-${delivery.id}"
        // Captured for the drawable lookups inside the Dispatchers.IO block.
        val context = itemView.context


        // Text, buttons, image and code panel are all set inside this block. Only the drawable
        // load leaves the scope's dispatcher, by switching to Dispatchers.IO.
        listItem.scope.launch {
            // A missing containsAlcohol value counts as no alcohol.
            val containsAlcohol = (delivery.containsAlcohol ?: false)
            binding.heading.text = delivery.customerDeliveryInfo?.deliveryCardHeader
            // An in-progress cell ignores the subheader and shows a fixed chevron label, "Pickup
            // details" for a Return and "Order details" otherwise, with a 20dp icon margin.
            if (delivery.status is DeliveryStatus.InProgress) {
                binding.body.text =
                    itemView.buildLabel(
                        str = if (delivery.fulfillment_type is FulfillmentType.Return) "Pickup details" else "Order details",
                        icon = (R.drawable.living_design_ic_chevron_right),
                        tint = ContextCompat.getColor(itemView.context, R.color.living_design_gray_160),
                        iconMargin = itemView.context.resources.dpToPx(20F).toInt()
                    )
            } else {
                // A completed alcohol delivery shows the subheader as plain text with no chevron.
                // Every other case gets a chevron label with a 16dp margin, and a null subheader
                // becomes an empty label.
                if(containsAlcohol && delivery.status == DeliveryStatus.Complete){
                    binding.body.text = delivery.customerDeliveryInfo?.deliveryCardSubHeader
                }else {
                    binding.body.text =
                        itemView.buildLabel(
                            str = delivery.customerDeliveryInfo?.deliveryCardSubHeader ?: "",
                            icon = (R.drawable.living_design_ic_chevron_right),
                            tint = ContextCompat.getColor(itemView.context, R.color.living_design_gray_160),
                            iconMargin = itemView.context.resources.dpToPx(16F).toInt()
                        )
                }
                // Only the non-in-progress branches clear the transformation method; an
                // in-progress bind leaves whatever the view already had.
                binding.body.transformationMethod = null
            }
            val cellViewTrackings = lockState.analyticsTracker
            val lockCategory = lockState.lockCategory
            val buttonFactories: List<DeliveryButtonFactory> = listOf(
            AssociateInfoButtonFactory(),
            InstructionsButtonFactory()
            )
            val verifyFactory = VerifyInHomeButtonFactory()
            // The first true branch wins. If verify applies, it is the only button; otherwise any
            // alcohol code means no buttons; otherwise the associate-info and instructions
            // factories are kept when they apply to this delivery.
            val buttonFactoriesList: Iterable<DeliveryButtonFactory> = when(true){
                verifyFactory.isApplicable(delivery) -> {listOf(verifyFactory)}
                (delivery.alcoholCode != null) -> emptyList()
                else -> {buttonFactories.filter { it.isApplicable(delivery) } }
            }
            // Clearing first stops a recycled cell from keeping the previous delivery's buttons
            // next to the new ones.
            binding.actionButtons.removeAllViews()
            buttonFactoriesList.forEach {factory ->
                val button = factory.createView(itemView.context, delivery)
                // The click handler dispatches on the factory's type. Each branch tells the
                // callback what to do and then records an analytics event; errors on the click
                // stream are logged rather than thrown.
                val clickDisposable = button.clicks().throttleClicks().subscribeBy(
                    onNext = {
                        when(val factoryTemp = factory){
                            is AssociateInfoButtonFactory -> {
                                // With a null callback nothing opens, but the associate-icon event
                                // below is still tracked.
                                listItem.callback?.onDeliveryAction(
                                    delivery = delivery,
                                    actionState = LockCategoryState.LockCategoryAll
                                )
                                cellViewTrackings.track(
                                    AnalyticsEvent.ScreenEvent.AssociateIconScreenEvent(
                                        NamespaceContext.CURRENT_DELIVERIES.instance
                                    )
                                )
                            }
                            is InstructionsButtonFactory -> {
                                // Opens with only the cell's lock category selected, whereas the
                                // associate button asks for all categories.
                                listItem.callback?.onDeliveryAction(
                                    delivery = delivery,
                                    actionState = LockCategoryState.LockCategorySelected(lockCategory)
                                )
                                val deliveryOrderId = delivery.id
                                cellViewTrackings.track(
                                    AnalyticsEvent.ScreenEvent.InstructionsScreenEvent(
                                        deliveryOrderId
                                    )
                                )
                            }
                            is VerifyInHomeButtonFactory -> {
                                // The verify button opens the cancel dialog instead of a delivery
                                // action, and its event carries the delivery id.
                                listItem.callback?.onShowCancelDialog()
                                val deliveryOrderId = delivery.id
                                cellViewTrackings.track(
                                    AnalyticsEvent.ScreenEvent.VerifyDeliveryScreenEvent(
                                        deliveryOrderId
                                    )
                                )
                            }
                        }
                    },
                    onError = Logger2::log
                )
                clickDisposable.addToBag(disposeBag)
                binding.actionButtons.addView(button)
                // The params are read after addView, when the container has assigned them. The
                // cast needs margin params, and reassigning them applies an 8dp bottom margin
                // under each button.
                val params = button.layoutParams as ViewGroup.MarginLayoutParams
                params.bottomMargin = itemView.context.resources.dpToPx(8F).toInt()
                button.layoutParams = params
            }

            // Status is checked first, then fulfillment type or lock category. For example, Placed
            // with Return and FennoNix gives grocery_box, while InProgress without Return and with
            // FennoNix reuses the on-the-way image. Any other status yields null, which clears the
            // image.
            val loadedImage =
                withContext(Dispatchers.IO) {
                    if (delivery.status is DeliveryStatus.Placed) {
                        when (delivery.fulfillment_type) {
                            is FulfillmentType.Return -> {
                                // For a placed Return, PendingInstallation is checked before
                                // FennoNix, and any other category falls back to the pickup image.
                                if (lockCategory == Lock.Category.PendingInstallation) {
                                    ContextCompat.getDrawable(context, R.drawable.instalation_card_image)
                                } else if (lockCategory == Lock.Category.FennoNix) {
                                    ContextCompat.getDrawable(context, R.drawable.grocery_box)
                                } else
                                    ContextCompat.getDrawable(context, R.drawable.pickup_card_image)
                            }
                            else -> {
                                ContextCompat.getDrawable(context, 2131231647)
                            }
                        }
                    } else if (delivery.status is DeliveryStatus.Scheduled) {
                        ContextCompat.getDrawable(context, R.drawable.scheduled_card_image)
                    } else if (delivery.status is DeliveryStatus.OnTheWay) {
                        ContextCompat.getDrawable(context, R.drawable.in_transit_card_image)
                    } else if (delivery.status is DeliveryStatus.InProgress) {
                        when (delivery.fulfillment_type) {
                            is FulfillmentType.Return -> {
                                ContextCompat.getDrawable(context, R.drawable.pick_up_progress_card_image)
                            }
                            else -> {
                                if (lockCategory is Lock.Category.FennoNix) {
                                    ContextCompat.getDrawable(context, R.drawable.in_transit_card_image)
                                } else {
                                    ContextCompat.getDrawable(context, R.drawable.delivering_order_card_image)
                                }
                            }
                        }
                    } else if (delivery.status is DeliveryStatus.Complete) {
                        ContextCompat.getDrawable(context, R.drawable.delivered_order_card_image)
                    } else null
                }
            // A recycled cell rebound to another delivery keeps only its newest bind's image and code panel.
            if (binding.backgroundImage.tag != "delivery-${delivery.id}") return@launch
            binding.backgroundImage.setImageDrawable(loadedImage)
            // The panel is hidden for every other case, so a recycled cell does not keep an
            // earlier delivery's code on show.
            if (delivery.status == DeliveryStatus.Complete && delivery.alcoholCode != null) {
                binding.codeLayout.visibility = View.VISIBLE
                // Show the code as single characters joined by " - "
                val codeCharacters = delivery.alcoholCode?.map { it.toString() } ?: emptyList()
                // An empty code leaves the panel visible with whatever title it already held.
                if (codeCharacters.isNotEmpty()) {
                    binding.codeLayout.binding.title.text = codeCharacters.joinToString(" - ")
                }
            } else {
                binding.codeLayout.visibility = View.GONE
            }
        }

        itemView.apply {

            // Registered outside the coroutine, so the cell is clickable before the launched block
            // runs. The click is tracked, then opens the delivery (DeliveryClickListener).
            val cellIntent = itemView.clicks()
                .throttleClicks()
                .subscribe(DeliveryConsumer(lockState, delivery, listItem))
            // A new cell-click subscription is made on every invoke, so only clearing the bag
            // removes the listeners from earlier binds.
            cellIntent.addToBag(disposeBag)
        }

    }
}
