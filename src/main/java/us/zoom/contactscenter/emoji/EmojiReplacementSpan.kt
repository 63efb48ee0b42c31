package us.zoom.contactscenter.emoji

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

/** Draws [replacement] in place of the text it covers (an emoji the view can't show). */
class EmojiReplacementSpan(private val replacement: String) : ReplacementSpan() {
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        paint.measureText(replacement).toInt()

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        canvas.drawText(replacement, x, y.toFloat(), paint)
    }
}
