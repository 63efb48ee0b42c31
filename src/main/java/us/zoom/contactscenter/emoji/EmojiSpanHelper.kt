package us.zoom.contactscenter.emoji

import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/** Text whose emojis carry a [EmojiSpanHelper.ResizeSpan]. */
class EmojiSpannable(source: CharSequence) : SpannableString(source)

/** Marks the emojis of a text, so that they can be drawn at their own size. */
class EmojiSpanHelper private constructor() {
    /** Draws its text at the size last given to [resize] (in pixels). */
    class ResizeSpan : MetricAffectingSpan() {
        private var size = 0

        fun resize(width: Int, height: Int) {
            size = height
        }

        override fun updateDrawState(paint: TextPaint) = updateMeasureState(paint)

        override fun updateMeasureState(paint: TextPaint) {
            if (size > 0) paint.textSize = size.toFloat()
        }
    }

    /** The text as an [EmojiSpannable] with a resize span over each emoji of the loaded set; null for null. */
    fun process(src: CharSequence?): EmojiSpannable? {
        if (src == null) return null
        val spannable = src as? EmojiSpannable ?: EmojiSpannable(src)
        val lookupMap = CommonEmojiHelper.getInstance().parseHandler.getLookupMap()
        var i = 0
        while (i < src.length) {
            val node = lookupMap[src[i]]
            val length = node?.let { n -> (minOf(n.maxLength, src.length - i) downTo 1).firstOrNull { n.emojiMap.containsKey(src.substring(i, i + it)) } }
            if (length != null) spannable.setSpan(ResizeSpan(), i, i + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            i += length ?: 1
        }
        return spannable
    }

    companion object {
        private val instance = EmojiSpanHelper()

        @JvmStatic
        fun getInstance(): EmojiSpanHelper = instance
    }
}
