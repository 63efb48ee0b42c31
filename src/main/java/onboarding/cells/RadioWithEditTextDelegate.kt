/*
 * Binds a radio-button row that may carry a text field. It sets the title and checked state, and
 * shows the field only when a hint exists and the row is selected. A click reports the title
 * through onOptionTextChanged. Edits reach onCodeValidityChanged through a CodeTextWatcher kept in
 * the field's tag, so each bind swaps out the previous watcher instead of stacking another.
 */
package onboarding.cells

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import adapter.BindingListItem
import adapter.BindingViewHolder
import com.miroro.inhome.R
import com.miroro.inhome.core.models.extensions.setVisible
import com.miroro.inhome.onboarding.databinding.RadioButtonWithEditTextItemCellBinding

internal class RadioWithEditTextDelegate(
    val onOptionTextChanged: (text: String) -> Unit,
    val onCodeValidityChanged: (isValid: Boolean, code: String?) -> Unit
) : BindingListItem<CellViewModel.RadioButtonWithTextFieldCellViewModel, ViewBinding>(
    CellViewModel.RadioButtonWithTextFieldCellViewModel::class, R.layout.radio_button_with_edit_text_item_cell) {
    override fun bind(view: View, viewModel: CellViewModel.RadioButtonWithTextFieldCellViewModel, viewHolder: BindingViewHolder) = view.bind(viewModel, viewHolder)

    @JvmName("bindView")

    fun View.bind(
        viewModel: CellViewModel.RadioButtonWithTextFieldCellViewModel,
        viewHolder: BindingViewHolder
    ) {
        val viewBinding = viewHolder.binding as RadioButtonWithEditTextItemCellBinding

        viewBinding.radioOption.text = viewModel.title

        viewBinding.radioOption.isChecked = viewModel.isSelected
        viewBinding.radioOption.tag = viewModel.title

        // With a null hint, the field's visibility, hint and text stay as the recycled view left
        // them.
        viewModel.hint?.let {
            viewBinding.codeTextField.setVisible(show = viewModel.isSelected)
            viewBinding.codeTextField.hint = it

            // An unselected row with no saved code is cleared so that a recycled view shows no
            // earlier text.
            if (!viewModel.isSelected && viewModel.code == null) {
                viewBinding.field.text?.clear()
            }

            viewModel.code?.let {
                viewBinding.field.setText(it)
            }
        }

        viewBinding.radioOption.setOnClickListener {
            onOptionTextChanged(viewModel.title)
        }

        (viewBinding.field.tag as? CodeTextWatcher)?.let { viewBinding.field.removeTextChangedListener(it) }
        // The tag holds the watcher added by the last bind, which the line above removes before
        // this new one is attached.
        val codeTextWatcher = CodeTextWatcher(delegate = this@RadioWithEditTextDelegate)
        viewBinding.field.addTextChangedListener(codeTextWatcher)
        viewBinding.field.tag = codeTextWatcher
    }

    override fun createBinding(parent: ViewGroup): ViewBinding {
        return RadioButtonWithEditTextItemCellBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }
}
