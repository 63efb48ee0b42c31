/*
 * Builds one styled text from a list of formatted pieces, where each list item can chain more
 * pieces through nextFormatText. Each piece's text is appended in order, and its flags become
 * spans covering only that piece's range. A null list gives empty text.
 */
package us.zoom.contactscenter.richtext

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import us.zoom.contactscenter.CCFormattedText

/** Formatted chat text (bold, italic, underline, strike-through, links) as styled text. */
object ZMRichTextUtil {
    fun toRichText(parts: List<CCFormattedText>?): CharSequence {
        val out = SpannableStringBuilder()
        parts?.forEach { part ->
            var piece: CCFormattedText? = part
            while (piece != null) {
                // For example, a bold "Hi " followed by an italic "there" gives bold over 0..3 and
                // italic over 3..8.
                val start = out.length
                out.append(piece.text ?: "")
                val end = out.length
                // With exclusive-exclusive spans, text appended later at a span's end does not
                // extend it, so styles stay within their own piece.
                if (piece.isBold) out.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                if (piece.isItalic) out.setSpan(StyleSpan(Typeface.ITALIC), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                if (piece.isUnderline) out.setSpan(UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                if (piece.isStrikethrough) out.setSpan(StrikethroughSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // A link flag without a URL gives no link span.
                if (piece.isLink && !piece.linkUrl.isNullOrEmpty()) {
                    out.setSpan(URLSpan(piece.linkUrl), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                piece = piece.nextFormatText
            }
        }
        return out
    }
}
