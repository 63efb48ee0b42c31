package us.zoom.contactscenter.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import java.io.File

/** What an image file is, read from its header, and where saved pictures go. */
object ImageUtils {
    /** The file's image type ("image/png"...) as the decoder reads it; null when it is no image. */
    fun getImageMimeType(path: String?): String? {
        if (path.isNullOrEmpty()) return null
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapUtils.decode(path, options)
        return options.outMimeType
    }

    fun isImageFile(path: String?): Boolean = getImageMimeType(path) != null

    /** The shared Pictures folder, made when missing; null when it can't be. */
    fun getSaveImageDir(): File? {
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) ?: return null
        return if (dir.isDirectory || dir.mkdirs()) dir else null
    }

    /** Writes the bitmap to path as a JPEG of that quality; false when it can't be written. */
    @JvmStatic
    fun saveBitmap(bitmap: Bitmap, path: String, quality: Int): Boolean = try {
        File(path).outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
    } catch (e: java.io.IOException) {
        false
    }
}
