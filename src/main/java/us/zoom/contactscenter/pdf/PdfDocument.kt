package us.zoom.contactscenter.pdf

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer

/**
 * A local PDF file held by PdfDocumentManager: opened for rendering, its pages drawn into bitmaps
 * of a given size, closed when done.
 */
class PdfDocument(val path: String, val fileName: String) {
    private val loader = PdfFileLoader()
    private var handle: PdfFileHandle? = null

    fun open() {
        if (handle == null) {
            handle = loader.open(path)
        }
    }

    fun renderPage(index: Int, width: Int, height: Int): Bitmap? {
        val renderer = handle?.renderer ?: return null
        if (index < 0 || index >= renderer.pageCount) {
            return null
        }
        return renderer.openPage(index).use { page ->
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            bitmap.eraseColor(Color.WHITE)
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
            bitmap
        }
    }

    fun close() {
        handle?.let { loader.close(it) }
        handle = null
    }
}
