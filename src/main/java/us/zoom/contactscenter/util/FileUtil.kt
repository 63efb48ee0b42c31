package us.zoom.contactscenter.util

import java.io.File

object FileUtil {
    /** True for an empty path or one with no readable file behind it. */
    @JvmStatic
    fun isInvalidPath(path: String?): Boolean = path.isNullOrEmpty() || !File(path).canRead()
}
