package us.zoom.contactscenter.pdf

/** A PDF whose pages can be measured (in points, 1/72 inch) and drawn into bitmaps of a given size. */
interface PdfSource {
    fun getPageWidth(page: Int): Double
    fun getPageHeight(page: Int): Double
    fun render(page: Int, width: Int, height: Int): android.graphics.Bitmap?
}
