/*
 * Binds a RadioButtonCellViewModel to a radio option row. The radio shows the model's title and
 * selection, and a tap passes that title to onOptionSelected. The delegate never changes the
 * selection itself.
 */
package selection

import adapter.BindingListItem
import adapter.BindingViewHolder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.viewbinding.ViewBinding
import com.miroro.inhome.R
import onboarding.cells.CellViewModel

/** A question's plain option: a radio button that reports its title when tapped. */
class SingleSelectItemDelegate(private val onOptionSelected: (String) -> Unit) :
    BindingListItem<CellViewModel.RadioButtonCellViewModel, ViewBinding>(
        CellViewModel.RadioButtonCellViewModel::class, R.layout.radio_option_item_cell
    ) {

    /**
     * The radio is looked up on each bind because the binding has no typed fields. The checked
     * state and the listener are reset every time, so a recycled row reflects its current model.
     */
    override fun bind(view: View, viewModel: CellViewModel.RadioButtonCellViewModel, viewHolder: BindingViewHolder) {
        val radio = view.findViewById<RadioButton>(R.id.radio_option)
        radio.text = viewModel.title
        radio.isChecked = viewModel.isSelected
        radio.setOnClickListener { onOptionSelected(viewModel.title) }
    }

    override fun createBinding(group: ViewGroup): ViewBinding {
        val root = LayoutInflater.from(group.context).inflate(R.layout.radio_option_item_cell, group, false)
        return ViewBinding { root }
    }
}
