package us.zoom.contactscenter.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

/** Decodes a picture from a uri no larger than a side limit. */
object BitmapDecodeUtil {
    /**
     * Samples the picture down by powers of two until its longer side is within [maxSideSize];
     * with [exactSize] it is then scaled so that side is [maxSideSize] at most exactly. Null when
     * the uri can't be read or decoded.
     */
    @JvmStatic
    fun decodeUri(context: Context, uri: Uri, maxSideSize: Int, exactSize: Boolean): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        try {
            context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds); Unit } ?: return null
            var sample = 1
            while (maxOf(bounds.outWidth, bounds.outHeight) / sample > maxSideSize) sample *= 2
            val options = BitmapFactory.Options().apply { inSampleSize = sample }
            val bitmap = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) } ?: return null
            val side = maxOf(bitmap.width, bitmap.height)
            if (!exactSize || side <= maxSideSize) return bitmap
            return Bitmap.createScaledBitmap(bitmap, bitmap.width * maxSideSize / side, bitmap.height * maxSideSize / side, true)
        } catch (e: Exception) {
            return null
        }
    }
}
