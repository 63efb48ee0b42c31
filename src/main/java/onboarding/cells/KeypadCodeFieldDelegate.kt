/*
 * Binds a keypad-code cell in a binding-based list. It restores any saved code with the cursor at
 * its end, focuses the field and opens the soft keyboard, then attaches the delegate's single
 * watcher to the field. The delegate builds that one watcher around itself, so every row it binds
 * reuses the same instance.
 */
package onboarding.cells

import adapter.BindingListItem
import adapter.BindingViewHolder
import android.content.Context
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.viewbinding.ViewBinding
import app.ui2.WhitespaceFilters
import com.miroro.inhome.R
import com.miroro.inhome.onboarding.databinding.KeypadCodeFieldItemCellBinding

class KeypadCodeFieldDelegate(
    val onCodeValidityChanged: (isValid: Boolean, code: String?) -> Unit
) : BindingListItem<CellViewModel.KeypadCodeTextFieldCellViewModel, ViewBinding>(
    CellViewModel.KeypadCodeTextFieldCellViewModel::class,
    R.layout.keypad_code_field_item_cell
) {
    /**
     * This is one instance per delegate, shared by every bound row, and the remove-then-add at
     * bind time relies on it being the same object.
     */
    private val textChangeWatcher = TextChangeWatcher(this)

    override fun bind(view: View, viewModel: CellViewModel.KeypadCodeTextFieldCellViewModel, viewHolder: BindingViewHolder) = view.bind(viewModel, viewHolder)

    @JvmName("bindView")

    fun View.bind(
        viewModel: CellViewModel.KeypadCodeTextFieldCellViewModel,
        viewHolder: BindingViewHolder
    ) {
        val viewBinding = viewHolder.binding as KeypadCodeFieldItemCellBinding

        viewModel.code?.let {
            viewBinding.keypadCode.setText(it)
            // This puts the cursor after the restored text, at index 4 for "1234", so typing
            // continues from the end.
            viewBinding.keypadCode.text?.let { text -> viewBinding.keypadCode.setSelection(text.length) }
        }

        // Focus the code field and bring up the soft keyboard
        val keypadCode = viewBinding.keypadCode
        val inputMethodManager =
            keypadCode.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        keypadCode.requestFocus()
        // Flags value 0 passes neither SHOW_IMPLICIT nor SHOW_FORCED.
        inputMethodManager.showSoftInput(keypadCode, 0)

        viewBinding.updateCode.editText?.filters =
            arrayOf(WhitespaceFilters.WHITESPACE_FILTER, InputFilter.LengthFilter(500))

        // Removing first keeps a recycled view from holding this watcher twice, which would report
        // each change twice.
        viewBinding.keypadCode.removeTextChangedListener(textChangeWatcher)
        viewBinding.keypadCode.addTextChangedListener(textChangeWatcher)
    }

    override fun createBinding(parent: ViewGroup): ViewBinding {
        return KeypadCodeFieldItemCellBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

}
