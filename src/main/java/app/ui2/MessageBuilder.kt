package app.ui2

import android.text.SpannableStringBuilder
import android.text.Spanned

/**
 * Collects the lines of a dialog's message; build gives the text shown.
 */
class MessageBuilder {
    val text = SpannableStringBuilder()
    val builder get() = text
    private val openSpans = ArrayDeque<Pair<Any, Int>>()

    /** Starts a span at the current end of the text; endSpan closes the latest one open. */
    fun startSpan(span: Any) = openSpans.addLast(span to text.length)

    fun addSpan(span: Any) = startSpan(span)

    fun endSpan() {
        val (span, start) = openSpans.removeLast()
        text.setSpan(span, start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    fun closeSpan() = endSpan()

    fun build(): CharSequence = text.trimEnd()
}
