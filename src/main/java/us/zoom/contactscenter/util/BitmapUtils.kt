package us.zoom.contactscenter.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.IOException

/** Decoding pictures within a size the screen can hold. */
object BitmapUtils {
    /**
     * Decodes the file at a power-of-two scale that keeps it within maxPixels pixels (0: no cap);
     * null when it can't be read. The flags ask for a mutable bitmap and for 16-bit colour.
     */
    fun decodeFile(path: String?, maxPixels: Int, mutable: Boolean, rgb565: Boolean): Bitmap? {
        if (path.isNullOrEmpty()) return null
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        decode(path, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        var sample = 1
        while (maxPixels > 0 && (bounds.outWidth / sample).toLong() * (bounds.outHeight / sample) > maxPixels) {
            sample *= 2
        }
        val options = BitmapFactory.Options().apply {
            inSampleSize = sample
            inMutable = mutable
            if (rgb565) inPreferredConfig = Bitmap.Config.RGB_565
        }
        return decode(path, options)
    }

    /** Decodes the file's stream (null when it can't be read). */
    internal fun decode(path: String, options: BitmapFactory.Options): Bitmap? = try {
        File(path).inputStream().use { BitmapFactory.decodeStream(it, null, options) }
    } catch (e: IOException) {
        null
    }
}
