package us.zoom.contactscenter.pdf

import android.graphics.Bitmap

/**
 * Keeps the page bitmaps the module's PDF views have rendered, by file and page, until released.
 */
object PdfManager {
    private var cache: HashMap<String, Bitmap>? = null

    @JvmStatic
    fun getCache(): HashMap<String, Bitmap>? = cache

    @JvmStatic
    fun put(key: String, bitmap: Bitmap) {
        val map = cache ?: HashMap<String, Bitmap>().also { cache = it }
        map[key] = bitmap
    }

    @JvmStatic
    fun release() {
        cache?.values?.forEach { it.recycle() }
        cache = null
    }
}
