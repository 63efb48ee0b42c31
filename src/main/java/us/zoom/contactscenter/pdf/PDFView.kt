package us.zoom.contactscenter.pdf

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Shows the first page of a local PDF file: load opens it, render draws the page into a bitmap
 * (kept in PdfManager's cache), recycle closes the file.
 */
class PDFView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {
    private val loader = PdfFileLoader()
    private var handle: PdfFileHandle? = null

    /** The password is for encrypted files, which the platform renderer does not open. */
    fun load(path: String?, password: String?): Boolean {
        if (path.isNullOrEmpty() || password != null) {
            return false
        }
        recycle()
        handle = loader.open(path)
        return true
    }

    fun render() {
        val handle = handle ?: return
        if (handle.renderer.pageCount == 0) {
            return
        }
        handle.renderer.openPage(0).use { page ->
            val bitmap = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)
            bitmap.eraseColor(Color.WHITE)
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
            PdfManager.put(handle.path + "#0", bitmap)
            setImageBitmap(bitmap)
        }
    }

    fun openFile(path: String?, password: String?): Boolean {
        val loaded = load(path, password)
        if (loaded) {
            render()
        }
        return loaded
    }

    fun closeFile() = recycle()

    fun recycle() {
        handle?.let { loader.close(it) }
        handle = null
    }
}
