/*
 * Renders PDF pages into bitmaps off the main thread, with a shared bitmap cache in front.
 * loadPreview sizes the page, tags the view with file path plus page index, and shows a cached
 * bitmap at once if one exists. Otherwise it submits a render to a pool of four threads, caches
 * the result and posts it to the main thread, setting it only if the view still carries the same
 * tag. Tasks are kept by key so cancelTask can interrupt them, and clearCallbacks drops posts that
 * have not yet run.
 */
package us.zoom.contactscenter.pdf

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import us.zoom.contactscenter.util.BitmapCache
import us.zoom.contactscenter.util.DisplayUtil
import java.util.concurrent.Executors
import java.util.concurrent.Future

class PdfPreviewUtils {

    companion object {
        private const val TAG = "PDFPreviewUtils"
        private val executor = Executors.newFixedThreadPool(4)
        val cache = BitmapCache.getInstance()
        private val mainHandler = Handler(Looper.getMainLooper())
        private val pendingTasks: MutableMap<String, Future<*>> = mutableMapOf()
        private var pageWidth = 0
        private var pageHeight = 0

        /** A rendered page set on its view, as the app's merged runnable (kind default) calls it. */
        @JvmStatic
        fun setPageBitmap(pageView: ImageView, bitmap: android.graphics.Bitmap) = pageView.setImageBitmap(bitmap)

        fun loadPreview(
            context: Context,
            pageView: ImageView?,
            filepath: String,
            pageIndex: Int,
            document: PdfSource
        ) {
            if (pageView == null || pageIndex < 0) return
            try {
                prepareSize(context, pageIndex, document)
                val cacheKey = "$filepath$pageIndex"
                // The tag is set before the cache check, so a render still finishing for a page
                // this view showed earlier finds a different tag and is not shown; the adapter
                // also reads the tag to cancel on detach.
                pageView.tag = cacheKey
                val targetBitmap = cache[BitmapCache.CacheKey.obtain(cacheKey, null, 0L)]
                if (targetBitmap != null) {
                    pageView.setImageBitmap(targetBitmap)
                    return
                }
                // pageWidth and pageHeight are shared by all calls, so they are copied before the
                // task runs; a later prepareSize for another page would otherwise change the size
                // this render uses.
                val width = pageWidth
                val height = pageHeight
                val task = executor.submit {
                    val bitmap = document.render(pageIndex, width, height)
                    if (bitmap != null) {
                        cache.put(BitmapCache.CacheKey(cacheKey, null, 0L), bitmap)
                        mainHandler.post { if (pageView.tag == cacheKey) pageView.setImageBitmap(bitmap) }
                    }
                }
                pendingTasks.put(cacheKey, task)
            } catch (t: Throwable) {
            }

        }

        /**
         * Converts the page size from points to pixels at the screen density, then fits it inside
         * twice the display limits while keeping the aspect ratio. Example: a 612×792 page at 320
         * dpi is 2720×3520; with limits of 1080×1920 the box is 2160×3840. 3840×2720 is not less
         * than 2160×3520, so the width becomes 2160 and the height 7,603,200/2720 = 2795, rounded
         * down to 2792. If reading the page size throws, or an oversized page has a non-positive
         * side, both sizes stay 0.
         */
        private fun prepareSize(context: Context, pageIndex: Int, document: PdfSource) {
            val dpi = DisplayUtil.getDensityDpi(context)

            val maxWidth = DisplayUtil.getWidthLimit(context)
            val maxHeight = DisplayUtil.getHeightLimit(context)
            
            val scale = 2f
            val maxScaleWidth = maxWidth * scale
            val maxScaleHeight = maxHeight * scale

            pageWidth = 0
            pageHeight = 0
            try {
                var w = document.getPageWidth(pageIndex) * dpi.toDouble() / 72.0
                var h = document.getPageHeight(pageIndex) * dpi.toDouble() / 72.0
                if (w > maxScaleWidth || h > maxScaleHeight) {
                    if (w > 0 && h > 0) {
                        val widthScale = maxScaleHeight * w
                        val heightScale = maxScaleWidth * h
                        if (widthScale < heightScale) {
                            pageWidth = (widthScale / h).toInt()
                            pageHeight = maxScaleHeight.toInt()
                        } else {
                            pageWidth = maxScaleWidth.toInt()
                            pageHeight = (heightScale / w).toInt()
                        }
                    }
                } else {
                    pageWidth = w.toInt()
                    pageHeight = h.toInt()
                }
            } catch (t: Throwable) {
            }
            // Round both sizes down to a multiple of 4
            pageWidth = pageWidth / 4 * 4
            pageHeight = pageHeight / 4 * 4
        }

        fun clearCallbacks() {
            mainHandler.removeCallbacksAndMessages(null)
        }

        /**
         * Only a known key is looked up. cancel(true) interrupts a render that is already running,
         * and any exception is swallowed.
         */
        fun cancelTask(cacheKey: String?) {
            if (cacheKey == null) return
            if (!pendingTasks.containsKey(cacheKey)) return
            try {
                val targetTask = pendingTasks[cacheKey]
                targetTask?.cancel(true)
            } catch (e: Exception) {
            }
        }

    }


}
