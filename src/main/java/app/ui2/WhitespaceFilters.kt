/*
 * Rejects any inserted text that contains whitespace by returning an empty string; returning null
 * accepts the text unchanged.
 */
package app.ui2

import android.text.InputFilter

object WhitespaceFilters {
    @JvmField
    val WHITESPACE_FILTER = InputFilter { source, start, end, _, _, _ ->
        for (i in start until end) {
            if (Character.isWhitespace(source[i])) return@InputFilter ""
        }
        null
    }
}
