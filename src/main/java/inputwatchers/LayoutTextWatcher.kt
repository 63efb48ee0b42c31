package inputwatchers

import android.text.Editable
import android.text.TextWatcher
import living.design.widget.WalmartTextInputLayout

/**
 * Keeps the layout's clear-on-input state with its text: an error set before the layout had an
 * edit text attached no watcher then, so the next change of the text attaches it.
 */
class LayoutTextWatcher(private val layout: WalmartTextInputLayout) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (layout.clearErrorOnInput && layout.error != null) layout.attachClearOnChangeListener()
    }
}
