package us.zoom.contactscenter.util

import android.webkit.MimeTypeMap
import us.zoom.contactscenter.R

/**
 * File-name and MIME helpers.
 */
class ZmMimeTypeUtils {
    companion object {
        /** The name's extension with its dot, such as ".pdf"; null when it has none. */
        fun getExtension(fileName: String?): String? {
            val ext = fileName?.substringAfterLast('.', "") ?: return null
            return if (ext.isEmpty()) null else ".$ext"
        }

        fun getMimeTypeFromFileName(fileName: String?): String? {
            val ext = getExtension(fileName)?.substring(1)?.lowercase() ?: return null
            return MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)
        }

        /** The file badge for a name: PDF, image or any other file. */
        fun getIconResId(fileName: String?): Int {
            val mime = getMimeTypeFromFileName(fileName) ?: ""
            return when {
                mime == "application/pdf" -> R.drawable.zm_file_icon_pdf
                mime.startsWith("image/") -> R.drawable.zm_file_icon_image
                else -> R.drawable.zm_file_icon_default
            }
        }
    }
}
