package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.cellmodel.HorizontalMenuItemCellViewModel
import onboarding.cells.CellViewModel
import com.miroro.inhome.R
import com.miroro.inhome.core.databinding.DefaultPlaceholderListItemBinding
import com.miroro.inhome.core.models.extensions.setVisible
import com.miroro.inhome.onboarding.databinding.HeaderWithSubtitleItemCellBinding
import com.miroro.inhome.settings.databinding.SettingsKeyValueHorizontalItemCellBinding
import kotlin.reflect.KClass

/**
 * One delegate per view type. The type picks the view-model class, the layout and the binding
 * together, so a new type needs a branch in each of the three whens and in bind. Unknown types map
 * to Unit and the placeholder layout.
 */
class HomeListItemDelegate(val viewType: Int = PLACEHOLDER
) : BindingListItem<Any, ViewBinding>(
    when (viewType) {
        /**
         * The cast to KClass<Any> is unchecked. It lets each branch hand a different view-model
         * class to the Any-typed base.
         */
        HEADER_WITH_SUBTITLE -> CellViewModel.HeaderWithSubtitleCellViewModel::class
        SETTINGS_HORIZONTAL_MENU -> HorizontalMenuItemCellViewModel::class
        else -> Unit::class
    } as KClass<Any>,
    when (viewType) {
        // Layout ids use the same view types as the class mapping above, so keep the two whens in
        // step.
        HEADER_WITH_SUBTITLE -> R.layout.header_with_subtitle_item_cell
        SETTINGS_HORIZONTAL_MENU -> R.layout.settings_key_value_horizontal_item_cell
        else -> R.layout.default_placeholder_list_item
}
) {

    // Types without their own branch, including unknown ones, inflate the horizontal menu binding.
    // Every binding is inflated with attachToRoot false, so the parent only supplies layout
    // params.
    override fun createBinding(group: ViewGroup): ViewBinding = when (viewType) {
        PLACEHOLDER -> {
            DefaultPlaceholderListItemBinding.inflate(LayoutInflater.from(group.context), group, false)
        }

        HEADER_WITH_SUBTITLE -> {
            HeaderWithSubtitleItemCellBinding.inflate(LayoutInflater.from(group.context), group, false)
        }

        else -> {
            SettingsKeyValueHorizontalItemCellBinding.inflate(LayoutInflater.from(group.context), group, false)
        }
    }

    // The casts assume viewModel and viewHolder.binding match viewType. A mismatch throws
    // ClassCastException. PLACEHOLDER and unknown types bind nothing.
    override fun bind(view: View, viewModel: Any, viewHolder: BindingViewHolder) {
        when (viewType) {
            SETTINGS_HORIZONTAL_MENU -> {
                val horizontalMenuItem = viewModel as HorizontalMenuItemCellViewModel
                with(viewHolder.binding as SettingsKeyValueHorizontalItemCellBinding){
                    // Rows without an icon hide that side entirely rather than leave an empty
                    // slot.
                    horizontalMenuItem.rightIcon?.let { rightIcon.setImageResource(it) }
                        ?: run { rightIcon.visibility = View.GONE }

                    horizontalMenuItem.leftIcon?.let { leftIcon.setImageResource(it) }
                        ?: run { leftIcon.visibility = View.GONE }

                    horizontalKey.text = horizontalMenuItem.key
                    horizontalValue.text = horizontalMenuItem.value

                    // Warning rows show both key and value in red.
                    if(horizontalMenuItem.isWarning){
                        horizontalKey.setTextColor(ContextCompat.getColor(view.context,R.color.living_design_red_100))
                        horizontalValue.setTextColor(ContextCompat.getColor(view.context,R.color.living_design_red_100))
                    }
                    horizontalCaret.setVisible(horizontalMenuItem.showNavigationCaret)
                }
            }

            HEADER_WITH_SUBTITLE -> {
                val cell = (viewModel as CellViewModel.HeaderWithSubtitleCellViewModel)
                with(viewHolder.binding as HeaderWithSubtitleItemCellBinding) {
                    cell.icon?.let {
                        headerIcon.setImageDrawable(ContextCompat.getDrawable(view.context, it))
                    } ?: run{
                        headerIcon.setVisible(false)
                    }

                    headerTitle.text = cell.title
                    descriptionText.text = cell.subtitle
                }
            }
        }
    }

    // These are the view types passed to the constructor. PLACEHOLDER has no branch in the
    // mappings, so it falls to Unit and the placeholder layout.
    private companion object {
        const val PLACEHOLDER = 0
        const val HOMEACCESS_ORDER_STATUS_TEMPLATE = 1
        const val HOMEACCESS_HEADER_TEMPLATE = 2
        const val INHOME_IDLE = 3
        const val INHOME_HEADER = 4
        const val HEADER_WITH_SUBTITLE = 5
        const val SETTINGS_HORIZONTAL_MENU = 6
    }

}
