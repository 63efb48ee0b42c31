package spans

import android.text.SpannableStringBuilder
import android.text.Spanned

/**
 * Builds styled text: push opens a span where the text stands now, and pop closes the most
 * recently opened one at the current end, so spans nest.
 */
class SpanBuilder {
    val builder = SpannableStringBuilder()
    private val open = ArrayDeque<Pair<Any, Int>>()

    fun push(span: Any) {
        open.addLast(span to builder.length)
    }

    fun pop() {
        val (span, start) = open.removeLast()
        builder.setSpan(span, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    fun build(): CharSequence = builder
}
