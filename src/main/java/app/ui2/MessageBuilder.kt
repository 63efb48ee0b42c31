package app.ui2

import android.text.SpannableStringBuilder
import android.text.Spanned

/**
 * Collects the lines of a message; build gives the text shown. addSpan opens a style at the
 * current end of the text and endSpan (closeSpan) applies the latest open one up to there.
 */
class MessageBuilder {
    val text = SpannableStringBuilder()
    private val open = ArrayDeque<Pair<Any, Int>>()

    fun addSpan(span: Any) {
        open.addLast(span to text.length)
    }

    fun endSpan() {
        val (span, start) = open.removeLast()
        text.setSpan(span, start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    fun closeSpan() = endSpan()

    fun build(): CharSequence = text.trimEnd()
}
