package us.zoom.contactscenter.util

import java.io.File

object FileUtil {
    /** True for an empty path or one with no readable file behind it. */
    @JvmStatic
    fun isInvalidPath(path: String?): Boolean = path.isNullOrEmpty() || !File(path).canRead()

    /** True when the file at path exists and holds no more than maxSize bytes. */
    @JvmStatic
    fun isWithinSizeLimit(path: String?, maxSize: Long): Boolean = !path.isNullOrEmpty() && File(path).let { it.isFile && it.length() <= maxSize }
}
