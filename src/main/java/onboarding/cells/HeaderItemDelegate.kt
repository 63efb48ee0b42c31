/*
 * Serves two header row styles from one delegate, chosen by viewType. With 0 it pairs
 * CellViewModel.HeaderCellViewModel, header_item_cell and ConstraintImageTextBinding. With 1 it
 * pairs HeaderItemCellViewModel, settings_header_image_item_cell and ConstraintIconBinding. The
 * constructor, createBinding and bind each branch on viewType separately, so the three choices
 * must stay in step for any value used. bind shows the icon when one is set, hides the image view
 * otherwise, and then sets the title text.
 */
package onboarding.cells

import adapter.BindingListItem
import adapter.BindingViewHolder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.binding2.ConstraintIconBinding
import app.cellmodel.HeaderItemCellViewModel
import app.ui.binding.ConstraintImageTextBinding
import com.miroro.inhome.R
import com.miroro.inhome.core.models.extensions.setVisible

class HeaderItemDelegate(
    private val viewType: Int
) : BindingListItem<Any, ViewBinding>(
    viewModelClass = when (viewType) {
        1 -> HeaderItemCellViewModel::class
        else -> CellViewModel.HeaderCellViewModel::class
    } as kotlin.reflect.KClass<Any>,
    layoutId = when (viewType) {
        1 -> R.layout.settings_header_image_item_cell
        else -> R.layout.header_item_cell
    }
) {

    override fun bind(view: View, viewModel: Any, viewHolder: BindingViewHolder) = view.bind(viewModel, viewHolder)

    @JvmName("bindView")

    fun View.bind(viewModel: Any, viewHolder: BindingViewHolder) {
        when (viewType) {
            0 -> {
                // Throws ClassCastException if the model for this viewType is not a
                // HeaderCellViewModel.
                val data = viewModel as CellViewModel.HeaderCellViewModel
                with(viewHolder.binding as ConstraintImageTextBinding) {
                    // The else branch hides the image, so a recycled row that last showed an icon
                    // does not keep it.
                    data.icon?.also {
                        image.setImageDrawable(ContextCompat.getDrawable(context, it))
                        image.setVisible(true)
                    } ?: run {
                        image.setVisible(false)
                    }
                    text.text = data.title
                }
            }
            else -> {
                // The cast and the ConstraintIconBinding cast below rely on createBinding's else
                // branch for the same viewType.
                val data = viewModel as HeaderItemCellViewModel
                with(viewHolder.binding as ConstraintIconBinding) {
                    data.icon?.let {
                        icon.setImageDrawable(ContextCompat.getDrawable(context, it))
                        icon.setVisible(true)
                    } ?: run {
                        icon.setVisible(false)
                    }
                    label.text = data.title
                }
            }
        }
    }

    override fun createBinding(parent: ViewGroup): ViewBinding {
        return when (viewType) {
            // Inflated without attaching to the parent; the list attaches the view itself.
            0 -> ConstraintImageTextBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            else -> ConstraintIconBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        }
    }
}
