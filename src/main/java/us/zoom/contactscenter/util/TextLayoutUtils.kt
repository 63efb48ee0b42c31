/*
 * Predicts how many lines a TextView's text will wrap to at a given outer width.
 * calculateLineCount turns that width into a content width and builds a StaticLayout that copies
 * the view's alignment, spacing, padding, break strategy, hyphenation, ellipsizing and line limit.
 * It then reads the layout's line count.
 */
package us.zoom.contactscenter.util

import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextDirectionHeuristics
import android.widget.TextView

class TextLayoutUtils {

    companion object {
        private const val TAG = "ZMTextUtils"

        private fun createLayout(view: TextView, v: Int): StaticLayout? {

            val builder = StaticLayout.Builder.obtain(
                view.text, 0,
                view.text.length, view.paint, v
            )
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR)
                .setLineSpacing(view.lineSpacingExtra, view.lineSpacingMultiplier)
                .setIncludePad(view.includeFontPadding)
                .setBreakStrategy(view.breakStrategy)
                .setHyphenationFrequency(view.hyphenationFrequency)
                .setMaxLines(if (view.maxLines == -1) Int.MAX_VALUE else view.maxLines)
            // Justification can only be set on API 26 and above; older versions lay out the text
            // without it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.setJustificationMode(view.justificationMode)
            }
            // Ellipsizing is copied only for views without a key listener, and cuts at the same
            // content width.
            if (view.ellipsize != null && view.keyListener == null) {
                builder.setEllipsize(view.ellipsize)
                    .setEllipsizedWidth(v)
            }
            return builder.build()
        }

        private fun createLegacyLayout(view: TextView, v: Int): StaticLayout? {
            // Builds a layout with the older constructor, which copies fewer of the view's
            // settings than the builder does.
            return StaticLayout(
                view.text, 0, view.text.length, view.paint, v,
                Layout.Alignment.ALIGN_NORMAL, view.lineSpacingMultiplier,
                view.lineSpacingExtra,
                view.includeFontPadding, view.ellipsize, v
            )
        }

        // Number of lines the view's text takes at the given width, capped at the view's maxLines.
        public fun calculateLineCount(textView: TextView, i: Int): Int {
            // Compound padding also covers any drawables, so an outer width of 300 with paddings
            // of 10 and 20 leaves 270.
            val createLayout = createLayout(
                textView,
                (i - textView.compoundPaddingLeft) - textView.compoundPaddingRight
            )
            val lineCount: Int =
                if (createLayout != null) createLayout.getLineCount() else 0
            val maxLines = textView.getMaxLines()
            // A maxLines of -1 means no limit; otherwise 5 laid-out lines with maxLines 3 return
            // 3.
            return if (maxLines == -1 || maxLines > lineCount) lineCount else maxLines
        }

    }


}
