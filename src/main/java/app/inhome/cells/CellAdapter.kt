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
import app.binding2.SettingsHeaderImageSubtitleItemCellBinding
import app.binding2.TitleSubtitleBinding
import app.cellmodel.HeaderCellViewModel
import app.cellmodel.HeaderItemCellSubtitleViewModel
import com.miroro.inhome.R
import com.miroro.inhome.core.models.extensions.setVisible
import java.util.Objects
import kotlin.reflect.KClass

/**
 * The type picks both the view-model class and the layout; any unlisted type falls to the header's
 * else branches here. The action, information, fulfillment and keypad-code cells (types 0-3) wait
 * with the delivery and onboarding cells they bind. bind and createBinding must map each constant to the same binding
 * class.
 */
class CellAdapter(private val type: Int) : BindingListItem<Any, ViewBinding>(
        when (type) {
            CELL_HEADER_SETTINGS_SUBTITLE_ITEM -> HeaderItemCellSubtitleViewModel::class
            CELL_HEADER -> HeaderCellViewModel::class
            else -> HeaderCellViewModel::class
        } as KClass<Any>,
        when (type) {
            CELL_HEADER_SETTINGS_SUBTITLE_ITEM -> R.layout.settings_header_image_subtitle_item_cell
            CELL_HEADER -> R.layout.settings_header_cell
            else -> R.layout.settings_header_cell
        }
) {

    // Casts the model and binding to the classes for this type, so a mismatch throws
    // ClassCastException. A type with no branch binds nothing.
    override fun bind(view: View, viewModel: Any, viewHolder: BindingViewHolder) {
        when (type) {
            CELL_HEADER_SETTINGS_SUBTITLE_ITEM -> {
                val item = (viewModel as HeaderItemCellSubtitleViewModel)
                val binding = (viewHolder.binding as SettingsHeaderImageSubtitleItemCellBinding)

                // A null icon hides the view. A non-null icon sets the drawable without changing
                // visibility.
                if (item.icon != null) {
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

                binding.subtitle.text = cell.label
            }
        }
    }

    // Each branch inflates with attachToRoot false. The parent then supplies layout params, and
    // the binding's caller controls attaching. Required children are checked in a fixed order.
    override fun createBinding(group: ViewGroup): ViewBinding {
        when (type) {
            CELL_HEADER_SETTINGS_SUBTITLE_ITEM -> {
                val root = LayoutInflater.from(group.context).inflate(R.layout.settings_header_image_subtitle_item_cell, group, false)
                var missingId = R.id.headerIcon
                val headerIcon = ViewBindings.findChildViewById<ImageView>(root, R.id.headerIcon)
                if (headerIcon != null) {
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
                // This branch also serves CELL_HEADER. The layout's root is itself the TextView,
                // so it fills both the root and subtitle fields. The cast fails if the root is any
                // other view.
                val root = LayoutInflater.from(group.context).inflate(R.layout.settings_header_cell, group, false)
                Objects.requireNonNull(root, "rootView")
                val rootView = root as TextView
                return TitleSubtitleBinding(rootView, rootView)
            }
        }
    }

    // These values drive every when in this class, so they must stay distinct.
    companion object {
        const val CELL_ACTION = 0
        const val CELL_INFORMATION = 1
        const val CELL_FULFILLMENT_CARD = 2
        const val CELL_KEYPAD_CODE = 3
        const val CELL_HEADER_SETTINGS_SUBTITLE_ITEM = 4
        const val CELL_HEADER = 5
    }
}
