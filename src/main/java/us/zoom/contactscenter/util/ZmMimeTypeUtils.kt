package us.zoom.contactscenter.util

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import java.io.File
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

        /** The picker's media kind of a MIME type: 5 a video, 1 a picture, else 0. */
        fun getMediaType(mimeType: String?): Int = when {
            mimeType == null -> 0
            mimeType.startsWith("video/") -> 5
            mimeType.startsWith("image/") -> 1
            else -> 0
        }

        fun isVideoFile(fileName: String?): Boolean = getMimeTypeFromFileName(fileName)?.startsWith("video/") == true

        fun getMimeTypeFromFileName(fileName: String?): String? {
            val ext = getExtension(fileName)?.substring(1)?.lowercase() ?: return null
            return MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)
        }

        /** The file badge for a name: PDF, image or any other file. */
        fun getIconResId(fileName: String?): Int = iconForMimeType(getMimeTypeFromFileName(fileName))

        /** The file badge for a MIME type. */
        fun iconForMimeType(mimeType: String?): Int {
            val mime = mimeType ?: ""
            return when {
                mime == "application/pdf" -> R.drawable.zm_file_icon_pdf
                mime.startsWith("image/") -> R.drawable.zm_file_icon_image
                else -> R.drawable.zm_file_icon_default
            }
        }

        /** The last part of a path, the file's name. */
        fun fileNameFromPath(path: String?): String? = path?.let { File(it).name }

        /** A MIME type as compared: lower case without blanks, "" for none. */
        fun normalizeMimeType(mimeType: String?): String = mimeType?.trim()?.lowercase() ?: ""

        /** A view intent for the file, through the SDK's file provider, readable by the app that takes it. */
        private fun viewIntent(context: Context, file: File): Intent =
            Intent(Intent.ACTION_VIEW).setDataAndType(
                FileProvider.getUriForFile(context, AppUtil.getFileProviderAuthority(), file),
                getMimeTypeFromFileName(file.name) ?: "*/*"
            ).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        /** Whether an app on the phone opens files of this type. */
        fun canOpenWithApp(context: Context?, file: File): Boolean =
            context != null && viewIntent(context, file).resolveActivity(context.packageManager) != null

        /** Opens the file in the app the phone picks (or, with chooser, lets the user pick one). */
        fun openWithApp(context: Context?, path: String?, chooser: Boolean) {
            if (context == null || path.isNullOrEmpty()) return
            val intent = viewIntent(context, File(path))
            context.startActivity(
                (if (chooser) Intent.createChooser(intent, null) else intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }

        /** Offers the file to the apps that share. */
        fun shareFile(activity: Activity, file: File) {
            val uri = FileProvider.getUriForFile(activity, AppUtil.getFileProviderAuthority(), file)
            val send = Intent(Intent.ACTION_SEND).setType(getMimeTypeFromFileName(file.name) ?: "*/*")
                .putExtra(Intent.EXTRA_STREAM, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            activity.startActivity(Intent.createChooser(send, null))
        }

        /** Lists a saved picture in the phone's gallery. */
        fun addToGallery(activity: Activity, file: File, mimeType: String?) {
            val values = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, file.name)
                put(MediaStore.Images.Media.MIME_TYPE, mimeType)
                @Suppress("DEPRECATION")
                put(MediaStore.Images.Media.DATA, file.absolutePath)
            }
            activity.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        }
    }
}
