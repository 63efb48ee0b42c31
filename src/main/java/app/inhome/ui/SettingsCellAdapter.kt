/*
 * One list item definition per view type. The constructor maps viewType to a model class and a
 * layout. createBinding inflates that layout and builds the matching binding by looking up each
 * required child view. bind casts the model and binding back to the types for that viewType and
 * fills the views. The same viewType drives all three when blocks, so they must stay in step. Most
 * branches set every colour, background and visibility they use on each bind, because a bound view
 * may still carry state from an earlier item.
 */
package app.inhome.ui

import adapter.BindingListItem
import adapter.BindingViewHolder
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import app.binding2.ConstraintLabelBinding
import app.binding2.RootBinding
import app.binding2.SettingsItemCellBinding
import app.binding2.SettingsKeyValueVerticalItemCellBinding
import app.cellmodel.DividerViewModel
import app.cellmodel.InAppLinkCellViewModel
import app.cellmodel.MenuItemCellViewModel
import app.cellmodel.VerticalMenuItemCellViewModel
import androidx.viewbinding.ViewBindings
import common.dpToPx as dpToPixels
import app.inhome.cells.CellViewModel
import coil.load
import coil.size.PixelSize
import coil.transform.RoundedCornersTransformation
import com.miroro.inhome.R
import com.miroro.inhome.core.models.extensions.setVisible
import com.miroro.inhome.data.models.FulfillmentType
import com.miroro.inhome.data.models.VideoStatus
import corebinding.FragmentAssociateInfoCellBinding
import java.util.Objects
import kotlin.reflect.KClass
import views.CellDeliveryVideoBinding

/**
 * viewType picks both the model class and the layout handed to BindingListItem, and
 * VIEW_TYPE_ASSOCIATE_FACT (value 0) reaches both else branches. The cast to KClass<Any> lets one
 * class serve every model type.
 */
class SettingsCellAdapter(val viewType: Int) : BindingListItem<Any, ViewBinding>(
    when (viewType) {
        VIEW_TYPE_ITEM_CELL -> MenuItemCellViewModel::class
        VIEW_TYPE_DIVIDER -> DividerViewModel::class
        VIEW_TYPE_INAPPLINK -> InAppLinkCellViewModel::class
        VIEW_TYPE_ITEM_VERTICAL_CELL -> VerticalMenuItemCellViewModel::class
        VIEW_TYPE_VIDEO -> CellViewModel.VideoViewModel::class
        else -> AssociateFact::class
    } as KClass<Any>,
    when (viewType) {
        VIEW_TYPE_ITEM_CELL -> R.layout.settings_item_cell
        VIEW_TYPE_DIVIDER -> R.layout.settings_divider
        VIEW_TYPE_INAPPLINK -> R.layout.settings_inapp_link_cell
        VIEW_TYPE_ITEM_VERTICAL_CELL -> R.layout.settings_key_value_vertical_item_cell
        VIEW_TYPE_VIDEO -> R.layout.cell_delivery__video
        else -> R.layout.fragment_associate_info_cell
    }
) {

    // Casts viewModel and viewHolder.binding to the pair createBinding built for this viewType, so
    // a model of another type throws ClassCastException. VIEW_TYPE_DIVIDER has no branch, so
    // divider cells stay as inflated.
    override fun bind(itemView: View, viewModel: Any, viewHolder: BindingViewHolder) {
        when (viewType) {

            VIEW_TYPE_VIDEO -> {
                val cellViewModel = viewModel as CellViewModel.VideoViewModel
                val binding = viewHolder.binding as CellDeliveryVideoBinding

                // The listener is replaced on every bind, so the button calls the callback of the
                // item currently shown.
                binding.videoButton.setOnClickListener {
                    cellViewModel.callback()
                }
                // Clears any background, so a view earlier bound in the Pending state does not
                // keep the watch-video background; only the Pending branch sets it again.
                itemView.setBackgroundResource(0)

                // Return fulfillments are labelled as pickups, and every other fulfillment type as
                // a delivery.
                if (cellViewModel.fulfillment.fulfillment_type == FulfillmentType.Return) {
                    binding.videoButton.setText(R.string.watchPickup)
                } else {
                    binding.videoButton.setText(R.string.watchDelivery)
                }

                // A missing video_info yields null, which falls to the last branch below.
                val videoStatus = cellViewModel.fulfillment.video_info?.status

                // Any status other than the three named, or null, only hides the progress bar; the
                // button, illustration and icon container keep whatever visibility the layout or
                // an earlier bind gave them.
                when (videoStatus) {
                    // Video available: preview and play button show, while the icon container and
                    // progress bar hide.
                    VideoStatus.BackedUp, VideoStatus.HandedOff -> {
                        binding.videoButton.isVisible = true
                        binding.illustration.isVisible = true
                        binding.iconContainer.isGone = true
                        binding.videoProgressBar.isGone = true

                        // The fixed no-preview drawable gets 12dp corners, converted to pixels for
                        // the transformation.
                        binding.illustration.load(R.drawable.samd_no_preview) {
                            transformations(RoundedCornersTransformation(itemView.context.resources.dpToPixels(12f)))
                        }
                        binding.videoButton.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_ld_play, 0, 0, 0
                        )
                        // Raises the button above its siblings in drawing order, so the
                        // illustration cannot cover it.
                        binding.videoButton.bringToFront()
                    }
                    // Video still in progress: button and preview hide, and the icon container and
                    // progress bar show.
                    VideoStatus.Pending -> {
                        binding.videoButton.isGone = true
                        binding.illustration.isGone = true
                        binding.iconContainer.isVisible = true

                        val progress: Int? = cellViewModel.fulfillment.video_info?.videoProgressPercent
                        binding.videoProgressBar.isVisible = true
                        // A null percent leaves the bar at its previous progress; a value of 40
                        // sets the progress to 40.
                        progress?.let(binding.videoProgressBar::setProgress)

                        itemView.background = ContextCompat.getDrawable(itemView.context, R.drawable.circular_rectangle_watch_video)
                    }
                    else -> binding.videoProgressBar.isGone = true
                }
            }
            VIEW_TYPE_INAPPLINK -> {
                val cellViewModel = viewModel as InAppLinkCellViewModel
                val binding = viewHolder.binding as ConstraintLabelBinding

                binding.label.text = cellViewModel.label
                // Warning links use red, all others bright blue.
                if (cellViewModel.warningTheme) {
                    binding.label.setTextColor(ContextCompat.getColor(itemView.context, R.color.red))
                } else {
                    binding.label.setTextColor(ContextCompat.getColor(itemView.context, R.color.bright_blue))
                }
            }
            VIEW_TYPE_ITEM_CELL -> {
                val cellViewModel = viewModel as MenuItemCellViewModel
                val binding = viewHolder.binding as SettingsItemCellBinding

                // Resets icon, name and caret to gray first, so a view earlier bound as a warning
                // does not stay red; the info colour is set separately below.
                applyTintState(binding, itemView.context, false)

                binding.name.text = cellViewModel.label
                cellViewModel.icon?.let {
                    binding.icon.setImageResource(it)
                    binding.icon.setVisible(true)
                } ?: binding.icon.setVisible(false)

                // Blank text such as "  " hides the info line exactly as null does.
                if (cellViewModel.extra == null || cellViewModel.extra.isBlank()) {
                    binding.info.isVisible = false
                } else {
                    binding.info.isVisible = true
                    binding.info.text = cellViewModel.extra
                }

                // isExtraWarning is nullable, and null counts as not a warning. The warning tint
                // also turns info red, overriding the gray reset above.
                if (cellViewModel.isExtraWarning == true) {
                    applyTintState(binding, itemView.context, true)
                } else {
                    binding.info.setTextColor(ContextCompat.getColor(itemView.context, R.color.living_design_gray_100))
                }

                // External links show the external-link icon and others a chevron;
                // showNavigationCaret alone decides whether either is visible.
                val caretImageResource = if (cellViewModel.isExternalLink) R.drawable.ic_externallink else R.drawable.living_design_ic_chevron_right
                binding.menuCaret.setImageResource(caretImageResource)
                binding.menuCaret.setVisible(cellViewModel.showNavigationCaret)
            }

            VIEW_TYPE_ITEM_VERTICAL_CELL -> {
                val cellViewModel = viewModel as VerticalMenuItemCellViewModel
                val binding = viewHolder.binding as SettingsKeyValueVerticalItemCellBinding

                binding.verticalKey.text = cellViewModel.key
                binding.verticalValue.text = cellViewModel.value
                if (cellViewModel.isWarning) {
                    binding.verticalKey.setTextColor(ContextCompat.getColor(itemView.context, R.color.red))
                    binding.verticalValue.setTextColor(ContextCompat.getColor(itemView.context, R.color.red))
                } else {
                    binding.verticalKey.setTextColor(ContextCompat.getColor(itemView.context, R.color.living_design_gray_160))
                    binding.verticalValue.setTextColor(ContextCompat.getColor(itemView.context, R.color.darkgray))
                }

                // showNavigationCaret takes precedence over icon. The caret's tag holds the
                // layout's original drawable, saved the first time an icon replaced it, and it is
                // restored here. An empty tag means the caret still shows its original.
                if (cellViewModel.showNavigationCaret) {
                    binding.verticalCaret.setVisible(true)
                    binding.verticalCaret.tag?.let { binding.verticalCaret.setImageDrawable(it as Drawable) }
                } else if (cellViewModel.icon != null) {
                    binding.verticalCaret.setVisible(true)
                    // Saves the original only once, so a later icon bind does not store a previous
                    // item's icon as the original.
                    if (binding.verticalCaret.tag == null) binding.verticalCaret.tag = binding.verticalCaret.drawable
                    binding.verticalCaret.setImageDrawable(ContextCompat.getDrawable(itemView.context, cellViewModel.icon))
                } else binding.verticalCaret.setVisible(false)
            }

            VIEW_TYPE_ASSOCIATE_FACT -> {
                val cellViewModel = viewModel as AssociateFact
                val binding = viewHolder.binding as FragmentAssociateInfoCellBinding

                // A null image shows the fallback and a loading one the placeholder, both the
                // spark drawable. The request is sized to a 24dp square converted to pixels.
                binding.icon.load(cellViewModel.image) {
                    val iconSize = itemView.resources.dpToPixels(24f).toInt()
                    size(PixelSize(iconSize, iconSize))
                    fallback(R.drawable.spark)
                    placeholder(R.drawable.spark)
                }
                binding.text.setText(cellViewModel.fact)
            }
        }
    }

    // Warning mode tints icon, name, info and caret red. Normal mode sets icon, name and caret to
    // gray but leaves info untouched, so the caller colours info itself.
    private fun applyTintState(binding: SettingsItemCellBinding, context: Context, isWarning: Boolean) {
        if (isWarning) {
            binding.icon.setColorFilter(ContextCompat.getColor(context, R.color.living_design_red_100))
            binding.name.setTextColor(ContextCompat.getColor(context, R.color.living_design_red_100))
            binding.info.setTextColor(ContextCompat.getColor(context, R.color.living_design_red_100))
            binding.menuCaret.setColorFilter(ContextCompat.getColor(context, R.color.living_design_red_100))
        } else {
            binding.icon.setColorFilter(ContextCompat.getColor(context, R.color.living_design_gray_160))
            binding.name.setTextColor(ContextCompat.getColor(context, R.color.living_design_gray_160))
            binding.menuCaret.setColorFilter(ContextCompat.getColor(context, R.color.living_design_gray_160))
        }
    }

    // Builds each binding by hand, in the manner of generated view bindings: inflate the layout,
    // find every required child by id, and fail with that child's resource name if it is absent.
    // Each root is cast to its layout's root class, so a different root type throws
    // ClassCastException.
    override fun createBinding(parent: ViewGroup): ViewBinding {
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToRoot is false: parent only supplies layout params and the inflated view is not
        // added to it.
        val inflate = { layout: Int ->
            layoutInflater.inflate(layout, parent, false)
        }
        // Raised when an inflated layout lacks a view the binding requires
        val missingView = { rootView: View, id: Int ->
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }

        return when (viewType) {
            VIEW_TYPE_DIVIDER -> {
                val rootView = inflate(R.layout.settings_divider)
                // The divider layout has no children to look up, so only the root is checked.
                Objects.requireNonNull(rootView, "rootView")

                RootBinding(rootView)
            }
            VIEW_TYPE_INAPPLINK -> {
                val rootView = inflate(R.layout.settings_inapp_link_cell) as ConstraintLayout
                val inAppLinkLabel = ViewBindings.findChildViewById<View>(rootView, R.id.inAppLink) as TextView?
                    ?: throw missingView(rootView, R.id.inAppLink)

                ConstraintLabelBinding(rootView, inAppLinkLabel)
            }
            VIEW_TYPE_ITEM_CELL -> {
                val rootView = inflate(R.layout.settings_item_cell) as ConstraintLayout
                val menuIcon = ViewBindings.findChildViewById<View>(rootView, R.id.icon) as ImageView?
                    ?: throw missingView(rootView, R.id.icon)
                val menuInfo = ViewBindings.findChildViewById<View>(rootView, R.id.info) as TextView?
                    ?: throw missingView(rootView, R.id.info)
                val menuCaret = ViewBindings.findChildViewById<View>(rootView, R.id.menu_caret) as ImageView?
                    ?: throw missingView(rootView, R.id.menu_caret)
                val menuName = ViewBindings.findChildViewById<View>(rootView, R.id.name) as TextView?
                    ?: throw missingView(rootView, R.id.name)

                // rootView is passed twice, as the binding's root and again as its last view
                // argument.
                SettingsItemCellBinding(rootView, menuIcon, menuInfo, menuCaret, menuName, rootView)
            }
            VIEW_TYPE_VIDEO -> {
                val rootView = inflate(R.layout.cell_delivery__video) as ConstraintLayout
                val iconContainer = ViewBindings.findChildViewById<View>(rootView, R.id.iconContainer) as LinearLayoutCompat?
                    ?: throw missingView(rootView, R.id.iconContainer)
                val illustration = ViewBindings.findChildViewById<View>(rootView, R.id.illustration) as ImageView?
                    ?: throw missingView(rootView, R.id.illustration)
                val videoButton = ViewBindings.findChildViewById<View>(rootView, R.id.videoButton) as Button?
                    ?: throw missingView(rootView, R.id.videoButton)
                val videoProgressBar = ViewBindings.findChildViewById<View>(rootView, R.id.videoProgressBar) as ProgressBar?
                    ?: throw missingView(rootView, R.id.videoProgressBar)

                // rootView fills both the root slot and the fifth view slot of this binding.
                CellDeliveryVideoBinding(
                    rootView,
                    iconContainer,
                    illustration,
                    videoButton,
                    rootView,
                    videoProgressBar
                )
            }
            VIEW_TYPE_ASSOCIATE_FACT -> {
                val rootView = inflate(R.layout.fragment_associate_info_cell) as LinearLayout
                val icon = ViewBindings.findChildViewById<View>(rootView, R.id.icon) as ImageView?
                    ?: throw missingView(rootView, R.id.icon)
                val text = ViewBindings.findChildViewById<View>(rootView, R.id.text) as TextView?
                    ?: throw missingView(rootView, R.id.text)

                // The root LinearLayout fills both of the binding's first two slots.
                FragmentAssociateInfoCellBinding(rootView, rootView, icon, text)
            }

            else -> {
                // VIEW_TYPE_ITEM_VERTICAL_CELL is served by this else branch.
                val rootView = inflate(R.layout.settings_key_value_vertical_item_cell) as ConstraintLayout
                val verticalCaret = ViewBindings.findChildViewById<View>(rootView, R.id.vertical_caret) as ImageView?
                    ?: throw missingView(rootView, R.id.vertical_caret)
                val verticalKey = ViewBindings.findChildViewById<View>(rootView, R.id.vertical_key) as TextView?
                    ?: throw missingView(rootView, R.id.vertical_key)
                val verticalValue = ViewBindings.findChildViewById<View>(rootView, R.id.vertical_value) as TextView?
                    ?: throw missingView(rootView, R.id.vertical_value)

                SettingsKeyValueVerticalItemCellBinding(rootView, verticalCaret, verticalKey, verticalValue)
            }
        }
    }

    // Each constant is the viewType that selects a model class, layout and binding. The
    // constructor's else covers VIEW_TYPE_ASSOCIATE_FACT, while createBinding's else covers
    // VIEW_TYPE_ITEM_VERTICAL_CELL, so a new type needs its own branch in every when.
    companion object {
        const val VIEW_TYPE_ASSOCIATE_FACT = 0
        const val VIEW_TYPE_VIDEO = 1
        const val VIEW_TYPE_DIVIDER = 2
        const val VIEW_TYPE_INAPPLINK = 3
        const val VIEW_TYPE_ITEM_CELL = 4
        const val VIEW_TYPE_ITEM_VERTICAL_CELL = 5
    }
}
