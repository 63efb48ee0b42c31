/*
 * Turns every text change into one no-argument callback, run only after the change is applied.
 */
package watchers

import android.text.Editable
import android.text.TextWatcher

/** Runs [onChange] after each change of the text. */
class CallbackTextWatcher(private val onChange: () -> Unit) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * The changed text is not passed on; onChange must read it from the field itself.
     */
    override fun afterTextChanged(s: Editable?) = onChange()
}
