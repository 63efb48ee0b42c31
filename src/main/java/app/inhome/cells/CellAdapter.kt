/*
 * Builds and fills list cells for one of five layouts, chosen by the integer type passed to the
 * constructor. From that type the superclass receives a view-model class and a layout resource.
 * createBinding inflates a layout and collects its required child views into a binding object.
 * bind then casts the incoming model and that binding to the classes for the type, and writes
 * text, images, visibility and click listeners. Both methods switch on the same stored type, so
 * the casts in bind only succeed when createBinding produced the matching binding class. bind also
 * resets the views it may hide, because cells can be reused for other models.
 */
package app.inhome.cells

import adapter.BindingListItem
import adapter.BindingViewHolder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.alerts.DeliveryCellViewModel.FulfillmentServiceCellViewModel
import app.binding2.SettingsHeaderImageSubtitleItemCellBinding
import app.binding2.TitleSubtitleBinding
import app.cellmodel.HeaderCellViewModel
import app.cellmodel.HeaderItemCellSubtitleViewModel
import app.delivery.cards.FulfillmentCarouselClickListener
import com.miroro.inhome.R
import com.miroro.inhome.core.models.extensions.setVisible
import com.miroro.inhome.data.models.FulfillmentType
import living.design.widget.Card
import org.threeten.bp.LocalDate
import views.FulfillmentCellBinding
import java.util.Objects
import android.graphics.Typeface
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.TextAppearanceSpan
import android.text.style.UnderlineSpan
import android.widget.Button
import android.widget.LinearLayout
import app.ui2.MessageBuilder
import coil.load
import onboarding.handlers.ClickDispatcher
import coil.transform.CircleCropTransformation as ImageTransformation
import views.CellDeliveryActionBinding
import views.CellDeliveryInformationBinding
import kotlin.reflect.KClass

/**
 * The type picks both the view-model class and the layout; any unlisted type falls to the header's
 * else branches here. The keypad-code cell (type 3) waits
 * with the onboarding cells it binds. bind and createBinding must map each constant to the same binding
 * class.
 */
class CellAdapter(private val type: Int) : BindingListItem<Any, ViewBinding>(
        when (type) {
            /**
             * Each branch yields a view-model class, and the cast to KClass<Any> is unchecked. A
             * model of the wrong class therefore fails only later, at the casts inside bind.
             */
            CELL_INFORMATION -> CellViewModel.InformationViewModel::class
            CELL_FULFILLMENT_CARD -> FulfillmentServiceCellViewModel::class
            CELL_ACTION -> CellViewModel.ActionViewModel::class
            CELL_HEADER_SETTINGS_SUBTITLE_ITEM -> HeaderItemCellSubtitleViewModel::class
            CELL_HEADER -> HeaderCellViewModel::class
            else -> HeaderCellViewModel::class
        } as KClass<Any>,
        when (type) {
            // The layout chosen here goes to the superclass, while createBinding inflates its own
            // layout. Both lists give the same layout for each type and must keep doing so.
            CELL_INFORMATION -> R.layout.cell_delivery__information
            CELL_FULFILLMENT_CARD -> R.layout.fulfillment_cell
            CELL_ACTION -> R.layout.cell_delivery__action
            CELL_HEADER_SETTINGS_SUBTITLE_ITEM -> R.layout.settings_header_image_subtitle_item_cell
            CELL_HEADER -> R.layout.settings_header_cell
            else -> R.layout.settings_header_cell
        }
) {

    // Dispatches on type, not on the runtime class of viewModel. Each branch casts both the model
    // and viewHolder.binding, so an object of another class throws ClassCastException. A type with
    // no branch here leaves the inflated view as it is.
    override fun bind(view: View, viewModel: Any, viewHolder: BindingViewHolder) {
        when (type) {
            CELL_ACTION -> {

                val actionModel = viewModel as CellViewModel.ActionViewModel
                val binding = viewHolder.binding as CellDeliveryActionBinding

                // All three views are hidden first because a reused view may still show the one
                // from its previous model. Afterwards at most one is shown, and a theme matching
                // none of the four branches leaves all three hidden.
                binding.manageOrderButton.setVisible(false)
                binding.deliveryOrderButton.setVisible(false)
                binding.actionLabel.setVisible(false)

                val context = viewHolder.itemView
                // title is a string resource id, resolved through the item view's resources.
                val label = context.resources.getString(actionModel.title)

                if (actionModel.theme == Theme.Primary) {

                    binding.manageOrderButton.setVisible(true)
                    binding.manageOrderButton.text = label

                } else if (actionModel.theme == Theme.Secondary) {

                    binding.deliveryOrderButton.setVisible(true)
                    binding.deliveryOrderButton.text = label

                } else if (actionModel.theme == Theme.Tertiary) {

                    binding.actionLabel.setVisible(true)
                    binding.actionLabel.textAlignment = View.TEXT_ALIGNMENT_CENTER
                    binding.actionLabel.textSize = 18F

                    // All three spans are opened before the label is appended and all three are
                    // closed after it, so the label is the only text they enclose.
                    binding.actionLabel.text = MessageBuilder().apply {
                        addSpan(ForegroundColorSpan(ContextCompat.getColor(view.context, R.color.black)))
                        addSpan(TextAppearanceSpan(view.context, R.style.TextAppearance_Walmart_Body1))
                        addSpan(UnderlineSpan())
                        builder.append(label)
                        closeSpan()
                        closeSpan()
                        closeSpan()
                    }.build()
                } else if (actionModel.theme == Theme.Inverse) {

                    binding.actionLabel.setVisible(true)
                    // Order matters here. The label and a space are appended before any span
                    // opens, and the three link spans enclose only linkType.text. The dark-gray
                    // span opens after those close and encloses only the appended order string.
                    binding.actionLabel.text = MessageBuilder().apply {
                        builder.append(label)
                        builder.append(" ")
                        addSpan(ForegroundColorSpan(ContextCompat.getColor(view.context, R.color.black)))
                        addSpan(TextAppearanceSpan(view.context, R.style.TextAppearance_Walmart_Body2))
                        addSpan(UnderlineSpan())
                        builder.append(actionModel.linkType.text)
                        closeSpan()
                        closeSpan()
                        closeSpan()
                        addSpan(ForegroundColorSpan(ContextCompat.getColor(view.context, R.color.darkgray)))
                        builder.append(view.context.getString(R.string.append_update_cancel_order))
                        closeSpan()
                    }.build()
                }

                // The listener is set on every bind, replacing the one a reused view held. The
                // integer argument is passed through unchanged.
                binding.container.setOnClickListener(
                        ClickDispatcher(actionModel, 5)
                )
            }

            CELL_INFORMATION -> {
                val data = viewModel as CellViewModel.InformationViewModel
                val binding = viewHolder.binding as CellDeliveryInformationBinding

                binding.title.setText(data.title)

                // There are three cases. A link that is not in the body styles the whole body,
                // linkInBody styles only linkText inside it, and anything else shows plain text.
                // When linkInBody is true, link is not checked at all.
                if (data.link != null && !data.linkInBody) {
                    binding.body.text = MessageBuilder().apply {
                        addSpan(ForegroundColorSpan(ContextCompat.getColor(view.context, R.color.black)))
                        addSpan(StyleSpan(Typeface.BOLD))
                        addSpan(UnderlineSpan())
                        builder.append(data.body)
                        closeSpan()
                        closeSpan()
                        closeSpan()
                    }.build()
                } else if (data.linkInBody) {
                    // Plain text is set first so the body still shows when linkText is null or is
                    // not found in the body.
                    binding.body.text = data.body
                    val linkText = data.linkText
                    if (linkText != null) {
                        // this could get super complicated if the linkText appears more than once
                        val body = data.body.split(linkText, ignoreCase = true, limit = 2)
                        if (body.size > 1) {
                            val first = body[0]
                            val last = body[1]
                            binding.body.text = MessageBuilder().apply {
                                builder.append(first)
                                // Only linkText sits between these two spans and their two closes,
                                // so first and last are appended outside any span.
                                addSpan(ForegroundColorSpan(ContextCompat.getColor(view.context, R.color.black)))
                                addSpan(UnderlineSpan())
                                builder.append(data.linkText)
                                closeSpan()
                                closeSpan()
                                builder.append(last)
                            }.build()
                        }
                    }
                } else {
                    binding.body.text = data.body
                }

                if (data.imageUrl != null) {
                    // Visibility is set on both paths so a reused view does not keep the previous
                    // state. The URL loads with a circle-crop transformation, imported under the
                    // alias ImageTransformation.
                    binding.image.visibility = View.VISIBLE
                    binding.image.load(data.imageUrl) {
                        transformations(ImageTransformation())
                    }
                } else {
                    binding.image.visibility = View.GONE
                }

                // Unlike the action cell, which uses its container, this listener goes on the
                // whole item view.
                view.setOnClickListener(
                        ClickDispatcher(data, 6)
                )
            }
            CELL_FULFILLMENT_CARD -> {
                val cell = viewModel as FulfillmentServiceCellViewModel
                val cellBinding = (viewHolder.binding as FulfillmentCellBinding)

                // newIndicator is reset to GONE before the date checks, so a reused cell never
                // keeps the indicator from an earlier item.
                cell.service.let { fulfillmentService ->
                    cellBinding.newIndicator.visibility = View.GONE
                    // The indicator is set only when start_date is non-null.
                    fulfillmentService.start_date?.let { startDate ->
                        startDate.toLocalDate()?.let { date ->
                            if (date.isAfter(LocalDate.now().minusDays(90))) {
                                // Shown only when the parsed date falls after today minus 90 days.
                                // A start date exactly 90 days back is not after the cutoff and
                                // stays hidden, one 89 days back shows it, and future dates show
                                // it too. A null from toLocalDate leaves it hidden.
                                cellBinding.newIndicator.visibility = View.VISIBLE
                            }
                        }
                    }

                        when (fulfillmentService.fulfillmentType) {
                            FulfillmentType.Return -> {
                                cellBinding.fulfillmentTypeIcon.setImageResource(R.drawable.living_design_ic_package_return)
                                cellBinding.availableFulfillments.setText(R.string.fulfillmentTypeReturnsButton)
                            }
                            FulfillmentType.Rx -> {
                                cellBinding.fulfillmentTypeIcon.setImageResource(R.drawable.ic_pharmacy)
                                cellBinding.availableFulfillments.setText(R.string.fulfillmentTypeRXButton)
                            }
                            FulfillmentType.Delivery -> {
                                cellBinding.fulfillmentTypeIcon.setImageResource(R.drawable.ic_coldfood)
                                cellBinding.availableFulfillments.setText(R.string.fulfillmentTypeDeliveryButton)
                            }
                            FulfillmentType.Unknown -> {
                                // do nothing
                            }
                        }

                        // The listener receives the service, the bound view and the whole cell
                        // model, and it is replaced on every bind.
                        viewHolder.itemView.setOnClickListener(
                            FulfillmentCarouselClickListener(
                                fulfillmentService,
                                view,
                                cell
                            )
                        )
                }
            }
            CELL_HEADER_SETTINGS_SUBTITLE_ITEM -> {
                val item = (viewModel as HeaderItemCellSubtitleViewModel)
                val binding = (viewHolder.binding as SettingsHeaderImageSubtitleItemCellBinding)

                // A null icon hides the view. A non-null icon shows the view and sets the
                // drawable.
                if (item.icon != null) {
                    binding.headerIcon.setVisible(true)
                    // icon is a drawable resource id, resolved against the view's context.
                    binding.headerIcon.setImageDrawable(
                            ContextCompat.getDrawable(view.context, item.icon)
                    )
                } else {
                    binding.headerIcon.setVisible(false)
                }
                binding.headerTitle.text = item.title
                binding.subheaderTitle.text = item.subTitle
            }
            CELL_HEADER -> {
                val cell = (viewModel as HeaderCellViewModel)
                val binding = (viewHolder.binding as TitleSubtitleBinding)

                // Only the subtitle is written. In this binding the subtitle is the root TextView
                // itself, because createBinding's else branch passes the same view for both.
                binding.subtitle.text = cell.label
            }
        }
    }

    // Inflates with attachToRoot false, so the parent only supplies layout parameters, then looks
    // up each required child in a fixed order. missingId is advanced before each lookup, so when a
    // child is absent the exception names the first id not found.
    override fun createBinding(group: ViewGroup): ViewBinding {
        when (type) {
            CELL_ACTION -> {
                val root = LayoutInflater.from(group.context).inflate(R.layout.cell_delivery__action, group, false)
                var missingId = R.id.actionLabel
                val actionLabel = ViewBindings.findChildViewById<TextView>(root, R.id.actionLabel)
                if (actionLabel != null) {
                    // Throws ClassCastException if the layout root is not a LinearLayout. The same
                    // root fills both the root and the container slots, and bind puts its click
                    // listener on that container.
                    val container = root as LinearLayout
                    missingId = R.id.deliveryOrderButton
                    val deliveryOrderButton = ViewBindings.findChildViewById<Button>(root, R.id.deliveryOrderButton)
                    if (deliveryOrderButton != null) {
                        missingId = R.id.manageOrderButton
                        val manageOrderButton = ViewBindings.findChildViewById<Button>(root, R.id.manageOrderButton)
                        if (manageOrderButton != null) {
                            return CellDeliveryActionBinding(container, actionLabel, container, deliveryOrderButton, manageOrderButton)
                        }
                    }
                }
                // Reached only when a lookup returned null. getResourceName turns the numeric id
                // into its full resource name for the message.
                throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
            }
            CELL_INFORMATION -> {
                val root = LayoutInflater.from(group.context).inflate(R.layout.cell_delivery__information, group, false)
                var missingId = R.id.body
                val body = ViewBindings.findChildViewById<TextView>(root, R.id.body)
                if (body != null) {
                    missingId = R.id.image
                    val image = ViewBindings.findChildViewById<ImageView>(root, R.id.image)
                    if (image != null) {
                        missingId = R.id.title
                        val title = ViewBindings.findChildViewById<TextView>(root, R.id.title)
                        if (title != null) {
                            return CellDeliveryInformationBinding(root as ConstraintLayout, body, image, title)
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
            }
            CELL_FULFILLMENT_CARD -> {
                val root = LayoutInflater.from(group.context).inflate(R.layout.fulfillment_cell, group, false)
                var missingId = R.id.availableFulfillments
                val availableFulfillments = ViewBindings.findChildViewById<TextView>(root, R.id.availableFulfillments)
                if (availableFulfillments != null) {
                    missingId = R.id.fulfillmentTypeIcon
                    val fulfillmentTypeIcon = ViewBindings.findChildViewById<ImageView>(root, R.id.fulfillmentTypeIcon)
                    if (fulfillmentTypeIcon != null) {
                        missingId = R.id.newIndicator
                        val newIndicator = ViewBindings.findChildViewById<TextView>(root, R.id.newIndicator)
                        if (newIndicator != null) {
                            // The root of fulfillment_cell must be a Card, or the cast throws.
                            return FulfillmentCellBinding(root as Card, availableFulfillments, fulfillmentTypeIcon, newIndicator)
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
            }
            CELL_HEADER_SETTINGS_SUBTITLE_ITEM -> {
                val root = LayoutInflater.from(group.context).inflate(R.layout.settings_header_image_subtitle_item_cell, group, false)
                var missingId = R.id.headerIcon
                val headerIcon = ViewBindings.findChildViewById<ImageView>(root, R.id.headerIcon)
                if (headerIcon != null) {
                    // The ConstraintLayout root fills two constructor slots, as in the action
                    // binding.
                    val layout = root as ConstraintLayout
                    missingId = R.id.headerTitle
                    val headerTitle = ViewBindings.findChildViewById<TextView>(root, R.id.headerTitle)
                    if (headerTitle != null) {
                        missingId = R.id.subheaderTitle
                        val subheaderTitle = ViewBindings.findChildViewById<TextView>(root, R.id.subheaderTitle)
                        if (subheaderTitle != null) {
                            return SettingsHeaderImageSubtitleItemCellBinding(layout, headerIcon, layout, headerTitle, subheaderTitle)
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
            }
            else -> {
                val root = LayoutInflater.from(group.context).inflate(R.layout.settings_header_cell, group, false)
                Objects.requireNonNull(root, "rootView")
                // This branch serves CELL_HEADER and every other type without a branch. The layout
                // root must be a TextView, and it becomes both the binding's root and its
                // subtitle.
                val rootView = root as TextView
                return TitleSubtitleBinding(rootView, rootView)
            }
        }
    }

    // Callers pass these values as type, and every when matches them by value, so they must stay
    // distinct. CELL_KEYPAD_CODE has no branch of its own in any of them.
    companion object {
        const val CELL_ACTION = 0
        const val CELL_INFORMATION = 1
        const val CELL_FULFILLMENT_CARD = 2
        const val CELL_KEYPAD_CODE = 3
        const val CELL_HEADER_SETTINGS_SUBTITLE_ITEM = 4
        const val CELL_HEADER = 5
    }
}
