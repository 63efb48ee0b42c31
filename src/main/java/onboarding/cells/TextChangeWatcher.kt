/*
 * Reports each edit of the keypad code field to its KeypadCodeFieldDelegate, marking it valid when
 * the text has any non-whitespace character and passing the current text.
 */
package onboarding.cells

import android.text.Editable
import android.text.TextWatcher

class TextChangeWatcher(private val owner: KeypadCodeFieldDelegate) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        s?.apply {
            // For example, "  " trims to blank and is reported invalid together with its raw text
            // "  ". A null sequence reports false and null.
            owner.onCodeValidityChanged(!this.trim().isBlank(), this.toString())
        } ?: owner.onCodeValidityChanged(false, null)
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
