package us.zoom.contactscenter.pdf

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfRenderer

/**
 * A local PDF file held by PdfDocumentManager: opened for rendering, its pages drawn into bitmaps
 * of a given size, closed when done. The viewer's pages render through page handles: a rendered
 * page is kept under its handle until it is drawn into the shown bitmap or released.
 */
class PdfDocument(val path: String, val fileName: String) : PdfSource {
    /** Told from the rendering thread when a page is rendered or chosen. */
    interface PageListener {
        fun onPageLoaded(page: Int)
        fun onPageSelected(page: Int)
    }

    private val loader = PdfFileLoader()
    private var handle: PdfFileHandle? = null
    private var pageListener: PageListener? = null
    private val renderedPages = HashMap<Long, Bitmap>()
    private var nextPageHandle = 1L

    val pageCount: Int get() = handle?.renderer?.pageCount ?: 0

    fun setPageListener(listener: PageListener?) {
        pageListener = listener
    }

    fun isPageValid(page: Int): Boolean = page in 0 until pageCount

    /** The page's size in points (1/72 inch); 0 for a page the file hasn't. */
    @Synchronized
    override fun getPageWidth(page: Int): Double =
        if (isPageValid(page)) handle!!.renderer.openPage(page).use { it.width.toDouble() } else 0.0

    @Synchronized
    override fun getPageHeight(page: Int): Double =
        if (isPageValid(page)) handle!!.renderer.openPage(page).use { it.height.toDouble() } else 0.0

    /** Renders the page at width x height and gives its handle; 0 when it can't. */
    @Synchronized
    fun renderPage(page: Int, width: Int, height: Int, flags: Int): Long {
        val bitmap = renderPage(page, width, height) ?: return 0
        val pageHandle = nextPageHandle++
        renderedPages[pageHandle] = bitmap
        pageListener?.onPageLoaded(page)
        return pageHandle
    }

    fun loadPage(page: Int, width: Int, height: Int, flags: Int): Long = renderPage(page, width, height, flags)

    /** Draws the rendered page into the bitmap; false when the handle is gone. */
    @Synchronized
    fun renderPage(pageHandle: Long, bitmap: Bitmap): Boolean {
        val page = renderedPages[pageHandle] ?: return false
        Canvas(bitmap).drawBitmap(page, 0f, 0f, null)
        return true
    }

    fun bindBitmap(pageHandle: Long, bitmap: Bitmap) {
        renderPage(pageHandle, bitmap)
    }

    @Synchronized
    fun releasePage(pageHandle: Long) {
        renderedPages.remove(pageHandle)?.recycle()
    }

    /** Pages are opened only while they render, so nothing stays open for a page. */
    fun closePage(page: Int) {}

    fun open() {
        if (handle == null) {
            handle = loader.open(path)
        }
    }

    @Synchronized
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

    override fun render(page: Int, width: Int, height: Int): Bitmap? = renderPage(page, width, height)

    @Synchronized
    fun close() {
        handle?.let { loader.close(it) }
        handle = null
    }
}
