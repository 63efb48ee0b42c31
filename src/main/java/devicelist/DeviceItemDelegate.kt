/*
 * Draws one radio-button row with text on its right for each
 * RadioButtonWithRightTextCellViewModel: createBinding inflates the row and bind fills it from the
 * model. Selection is not tracked here. The checked state comes from the model, and a tap only
 * passes the model's title to onOptionSelected, so moving the check to another row is up to
 * whoever supplies the models.
 */
package devicelist

import adapter.BindingListItem
import adapter.BindingViewHolder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.miroro.inhome.R
import onboarding.cells.CellViewModel

/** An entry device to choose, with its price on the right; reports the device's name when tapped. */
class DeviceItemDelegate(private val onOptionSelected: (String) -> Unit) :
    BindingListItem<CellViewModel.RadioButtonWithRightTextCellViewModel, ViewBinding>(
        CellViewModel.RadioButtonWithRightTextCellViewModel::class, R.layout.radio_option_right_text_item_cell
    ) {

    override fun bind(view: View, viewModel: CellViewModel.RadioButtonWithRightTextCellViewModel, viewHolder: BindingViewHolder) {
        // Views are found by ID on each bind, because the binding from createBinding exposes only
        // the root.
        val radio = view.findViewById<RadioButton>(R.id.radio_option)
        radio.text = viewModel.title
        radio.isChecked = viewModel.isSelected
        view.findViewById<TextView>(R.id.radio_right_text).text = viewModel.rightText
        // Setting the listener on each bind replaces the one from the row's previous model, so a
        // recycled row reports the title it now shows; the isChecked change above does not fire
        // it.
        radio.setOnClickListener { onOptionSelected(viewModel.title) }
    }

    override fun createBinding(group: ViewGroup): ViewBinding {
        val root = LayoutInflater.from(group.context).inflate(R.layout.radio_option_right_text_item_cell, group, false)
        // ViewBinding has a single method, so this lambda acts as getRoot and returns the row
        // inflated above, left unattached as a list row must be.
        return ViewBinding { root }
    }
}
