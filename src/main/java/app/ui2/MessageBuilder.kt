package app.ui2

import android.text.SpannableStringBuilder
import android.text.Spanned

/**
 * Collects the lines of a message; build gives the text shown. addSpan opens a style at the
 * current end of the text and endSpan (closeSpan) applies the latest open one up to there.
 */
class MessageBuilder {
    val text = SpannableStringBuilder()
    private val openSpans = ArrayDeque<Pair<Any, Int>>()

    /** Starts a span at the current end of the text; endSpan closes the latest one open. */
    fun startSpan(span: Any) = openSpans.addLast(span to text.length)

    fun endSpan() {
        val (span, start) = openSpans.removeLast()
        text.setSpan(span, start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private val open = ArrayDeque<Pair<Any, Int>>()

    fun addSpan(span: Any) {
        open.addLast(span to text.length)
    }

        val (span, start) = open.removeLast()
    }

    fun closeSpan() = endSpan()

    fun build(): CharSequence = text.trimEnd()
}
