/*
 * Serves two kinds of list row from one delegate, chosen by an integer viewType that the two
 * invoke factories set: past-delivery rows (0) and radio options with right-hand text (1).
 * createBinding inflates the layout for the viewType and looks up each required child, throwing if
 * one is absent. bind then casts the model, the binding and the stored listener back to that
 * viewType's types and fills the views. Because the listener is stored as Any, only the factories
 * keep viewType, model class and listener type matched; a mismatch surfaces as a
 * ClassCastException in bind.
 */
package app.deliveries

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import adapter.BindingListItem
import adapter.BindingViewHolder
import app.ui.binding.RadioDescriptionBinding
import coil.imageLoader
import coil.request.ImageRequest
import com.miroro.inhome.R
import com.miroro.inhome.data.models.DeliveryStatus
import com.miroro.inhome.data.models.FulfillmentType
import com.miroro.inhome.data.models.ReturnStatus
import com.miroro.inhome.data.models.extensions.DateTimeHelper
import com.miroro.inhome.data.models.extensions.toCurrentTimeZone
import com.miroro.inhome.onboarding.deliveryQuestion.RadioButtonWithRightDescription
import delivery2.DeliveryItem
import formatting.formatItemSummary
import coil.transform.CircleCropTransformation
import onboarding.cells.CellViewModel
import org.threeten.bp.ZonedDateTime
import java.util.Locale
import kotlin.reflect.KClass
import views.PastDeliveryItemCellBinding

/**
 * The private constructor forces creation through the invoke factories; modelClass is cast
 * unchecked to KClass<Any> so the base class accepts either model type.
 */
class ItemDelegate private constructor(private val viewType: Int, private val listener: Any, modelClass: KClass<*>, layoutId: Int) : BindingListItem<Any, ViewBinding>(modelClass as KClass<Any>, layoutId) {

    companion object {
        /**
         * viewType 0: DeliveryItem models in past_delivery_item_cell, with taps sent to
         * onDeliveryClicked.
         */
        operator fun invoke(listener: DeliveryClickListener) = ItemDelegate(0, listener, DeliveryItem::class, R.layout.past_delivery_item_cell)
        /**
         * viewType 1: radio option models, with taps sent to the given function. Any viewType
         * other than 0 takes the else branches below.
         */
        operator fun invoke(listener: (CellViewModel.RadioButtonWithRightTextCellViewModel) -> Unit) =
            ItemDelegate(1, listener, CellViewModel.RadioButtonWithRightTextCellViewModel::class, R.layout.radio_button_with_right_text_item_cell)
    }

    /**
     * Rows are recycled, so each branch resets every view property it touches, including
     * visibility and click listeners, on every bind.
     */
    override fun bind(view: View, viewModel: Any, viewHolder: BindingViewHolder) {
        when (viewType) {
            0 -> {
                val item = viewModel as DeliveryItem
                val binding = viewHolder.binding as PastDeliveryItemCellBinding
                val listener = listener as DeliveryClickListener
                val delivery = item.delivery
                // Only items flagged isFirst show the month label; the rest use GONE, so the label
                // also takes no space.
                binding.month.visibility = if (item.isFirst) View.VISIBLE else View.GONE
                val calendar: ZonedDateTime? =
                    delivery.lastDeliveryEventDate?.toCurrentTimeZone()
                val monthLabel: String
                // When the event is in this year, the label omits the year. Otherwise it
                // is appended after a space.
                if (calendar != null && ZonedDateTime.now().year == calendar.year) {
                    // For example, an event in March of the current year gives "March", one in
                    // March of an earlier year gives "March" and a space and that year, and a null
                    // date gives an empty label.
                    monthLabel = calendar.month.toString().toLowerCase(Locale.getDefault()).capitalize()
                } else {
                    monthLabel = if (calendar != null) "${calendar?.month.toString().toLowerCase(Locale.getDefault()).capitalize()} ${calendar?.year}" else ""
                }
                binding.month.text = monthLabel

                // The when must cover every FulfillmentType here because its result is assigned;
                // Unknown shares the grocery label with Delivery.
                binding.orderType.text =
                    when (delivery.fulfillment_type) {
                        is FulfillmentType.Rx -> view.resources.getString(R.string.pharmacyDelivery)
                        is FulfillmentType.Delivery, is FulfillmentType.Unknown -> view.resources.getString(R.string.groceryDelivery)
                        is FulfillmentType.Return -> view.resources.getString(R.string.pastDeliveryReturn)
                    }

                binding.orderDate.text = DateTimeHelper.getShortDayMonthDate(delivery.lastDeliveryEventDate)
                var summary = ""
                // The Canceled, Failed and ConvertedToPickup statuses take precedence: their fixed
                // text replaces any price or item summary, whatever the fulfillment type.
                when (delivery.status) {
                    is DeliveryStatus.Canceled -> summary = view.context.getString(R.string.status_canceled)
                    is DeliveryStatus.Failed -> summary = view.context.getString(R.string.status_failed)
                    is DeliveryStatus.ConvertedToPickup -> summary = view.context.getString(R.string.converted_to_pickup)
                    else -> {
                        // Pharmacy orders show only the order total, with no item count.
                        if (delivery.fulfillment_type is FulfillmentType.Rx) {
                            summary = "${delivery.order.total}"
                        } else if (delivery.fulfillment_type is FulfillmentType.Return) {
                            // Returns depend on their return status: Invoiced shows the total,
                            // Processing and Failed show the item summary with "picked up", and
                            // any other return status leaves the summary empty.
                            when (delivery.returnStatus) {
                                is ReturnStatus.Invoiced -> {
                                    // item_count is only checked for null; when it is present the
                                    // text becomes the total followed by " (" plus
                                    // formatItemSummary's output plus ")", and when it is null the
                                    // text is the total alone.
                                    summary = "${delivery.order.total}" + (delivery.item_count?.let {
                                        " (${formatItemSummary(delivery)})"
                                    }
                                        ?: "")
                                }
                                is ReturnStatus.Processing, is ReturnStatus.Failed -> {
                                    // A null item_count gives an empty summary rather than a bare
                                    // "picked up".
                                    summary = delivery.item_count?.let {
                                        "${formatItemSummary(delivery)} picked up"
                                    } ?: ""
                                }
                                else -> {
                                }
                            }
                        } else {
                            // Delivery and Unknown types use the same total-plus-optional-count
                            // format as invoiced returns.
                            summary = "${delivery.order.total}${delivery.item_count?.let { " (${formatItemSummary(delivery)})" } ?: ""}"
                        }
                    }
                }
                binding.orderSummary.text = summary
                // A null at any step of the chain gives a null URL and takes the placeholder
                // branch.
                val avatarUrl = delivery.associateInfo?.images?.thumb?.url

                binding.associateAvatar.visibility = View.VISIBLE
                if (avatarUrl != null) {
                    // The placeholder logo is shown while loading and again if loading fails, and
                    // the loaded image is cropped to a circle; enqueue loads asynchronously into
                    // the view.
                    binding.associateAvatar.context.imageLoader.enqueue(ImageRequest.Builder(binding.associateAvatar.context).apply {
                        data(avatarUrl)
                        target(binding.associateAvatar)
                        placeholder(R.drawable.placeholder_logo)
                        error(R.drawable.placeholder_logo)
                        transformations(CircleCropTransformation())
                    }.build())
                } else {
                    // Without an avatar only the placeholder logo is shown, untransformed
                    binding.associateAvatar.context.imageLoader.enqueue(ImageRequest.Builder(binding.associateAvatar.context).apply {
                        data(R.drawable.placeholder_logo)
                        target(binding.associateAvatar)
                    }.build())
                }
                // The listener is replaced on every bind so that a tap reports the delivery now
                // bound to this recycled view.
                view.setOnClickListener { listener.onDeliveryClicked(delivery) }
            }
            else -> {
                // Radio option rows: the model, binding and listener are cast back to the types
                // set by the second factory.
                val model = viewModel as CellViewModel.RadioButtonWithRightTextCellViewModel
                val binding = viewHolder.binding as RadioDescriptionBinding
                val listener = listener as (CellViewModel.RadioButtonWithRightTextCellViewModel) -> Unit
                binding.option.run {
                    text = model.title
                    // When rightText is null the description is cleared and the paint color
                    // reset, so a recycled row shows nothing from its previous option.
                    if (model.rightText != null) {
                        rightDescription = model.rightText
                        // The match ignores case and looks anywhere in the text, so "Free" or
                        // "FREE delivery" turn green and any other text is black.
                        if (model.rightText.contains("free", true)) {
                            paint.color = this.context.getColor(R.color.living_design_green_100)
                        } else {
                            paint.color = this.context.getColor(R.color.living_design_black)
                        }
                    } else {
                        rightDescription = ""
                        paint.color = this.context.getColor(R.color.living_design_black)
                    }
                    // Asks for a redraw so the new description and paint color appear.
                    invalidate()
                }
                // Checked state comes only from the model; setting it does not fire the click
                // listener set below.
                binding.option.isChecked = model.isSelected
                binding.option.tag = model.title
                // A tap passes this row's model to the caller's function, which is responsible for
                // updating selection.
                binding.option.setOnClickListener { listener(model) }
            }
        }
    }

    /**
     * Builds the view binding by hand: each required child id is looked up in order, and missingId
     * tracks the id being tried so the exception names the first one absent.
     */
    override fun createBinding(group: ViewGroup): ViewBinding {
        when (viewType) {
            0 -> {
                val view = LayoutInflater.from(group.context).inflate(R.layout.past_delivery_item_cell, group, false)
                // For example, if associateAvatar and month are found but orderDate is not,
                // missingId is left at orderDate and the message names it.
                var missingId = R.id.associateAvatar
                val associateAvatar = view.findViewById<ImageView>(R.id.associateAvatar)
                if (associateAvatar != null) {
                    missingId = R.id.month
                    val month = view.findViewById<TextView>(R.id.month)
                    if (month != null) {
                        missingId = R.id.orderDate
                        val orderDate = view.findViewById<TextView>(R.id.orderDate)
                        if (orderDate != null) {
                            missingId = R.id.orderSummary
                            val orderSummary = view.findViewById<TextView>(R.id.orderSummary)
                            if (orderSummary != null) {
                                missingId = R.id.orderType
                                val orderType = view.findViewById<TextView>(R.id.orderType)
                                if (orderType != null) {
                                    // The layout's root must be a LinearLayout, or this cast
                                    // throws ClassCastException.
                                    return PastDeliveryItemCellBinding(view as LinearLayout, associateAvatar, month, orderDate, orderSummary, orderType)
                                }
                            }
                        }
                    }
                }
                // getResourceName returns the full package:type/entry name of the missing id for
                // the message.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: ".plus(resourceName))
            }
            else -> {
                val view = LayoutInflater.from(group.context).inflate(R.layout.radio_button_with_right_text_item_cell, group, false)
                // Radio rows need radio_option and then view, and the root must be a
                // ConstraintLayout for the cast below.
                var missingId = R.id.radio_option
                val description = view.findViewById<RadioButtonWithRightDescription>(R.id.radio_option)
                if (description != null) {
                    missingId = R.id.view
                    val view1 = view.findViewById<android.view.View>(R.id.view)
                    if (view1 != null) {
                        return RadioDescriptionBinding(view as ConstraintLayout, description, view1)
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: ".plus(resourceName))
            }
        }
    }
}
