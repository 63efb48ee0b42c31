/*
 * Renders the row that offers to add a new location, as one delegate in a binding-based list.
 * createBinding inflates the row as a ConstraintTextBinding, and bind casts the holder's binding
 * back to that type. bind shows a replacement notice only when the view model carries a previous
 * location, and sends taps on the content layout to onAddClick.
 */
package onboarding.cells

import adapter.BindingListItem
import adapter.BindingViewHolder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.ui.binding.ConstraintTextBinding
import com.miroro.inhome.R
import com.miroro.inhome.core.models.extensions.setVisible

class AddNewLocationCellDelegate(
    @JvmField val onAddClick: () -> Unit
) : BindingListItem<CellViewModel.AddNewLocationCellViewModel, ViewBinding>(
    CellViewModel.AddNewLocationCellViewModel::class,
    R.layout.add_new_location_item_cell
) {

    override fun bind(view: View, viewModel: CellViewModel.AddNewLocationCellViewModel, viewHolder: BindingViewHolder) = view.bind(viewModel, viewHolder)

    @JvmName("bindView")

    fun View.bind(viewModel: CellViewModel.AddNewLocationCellViewModel, viewHolder: BindingViewHolder) {
        // This cast holds only because createBinding always produces a ConstraintTextBinding; if
        // the two are changed apart, binding throws ClassCastException.
        with(viewHolder.binding as ConstraintTextBinding) {
            // show the replacement notice if a previous location is specified
            descriptionText.setVisible(false)
            viewModel.previousLocation?.let {
                descriptionText.setVisible(true)
                // The string resource is used as a format pattern, with the previous location as
                // its only argument.
                descriptionText.text = resources.getString(R.string.this_will_replace).format(it)
            }

            contentLayout.setOnClickListener {
                onAddClick()
            }
        }
    }

    override fun createBinding(parent: ViewGroup): ViewBinding {
        return ConstraintTextBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    }
}
