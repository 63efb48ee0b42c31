/*
 * Forwards each text change to RadioWithEditTextDelegate's onCodeValidityChanged as a validity
 * flag plus the current text; only onTextChanged acts.
 */
package onboarding.cells

import android.text.Editable
import android.text.TextWatcher

internal class CodeTextWatcher(
    private val delegate: RadioWithEditTextDelegate,
) : TextWatcher {

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        s?.let {
            // Whitespace-only text counts as invalid, but the untrimmed text is still passed on,
            // so "  " gives (false, "  ").
            delegate.onCodeValidityChanged(!s.trim().isBlank(), s.toString())
        } ?: run {
            delegate.onCodeValidityChanged(false, null)
        }
    }

    override fun afterTextChanged(s: Editable?) {
        // no-op
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // no-op
    }

}
