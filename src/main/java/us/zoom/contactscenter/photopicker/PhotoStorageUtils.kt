package us.zoom.contactscenter.photopicker

import android.app.Activity
import android.text.format.Formatter
import android.widget.Toast
import java.io.File
import us.zoom.contactscenter.R
import us.zoom.contactscenter.util.ImageUtils

/** The checks made before a picture is copied to the phone's shared storage. */
object PhotoStorageUtils {
    /**
     * Whether the file can be saved: it is there and the pictures folder (or, given, the folder
     * named) has room for it; when not and showTip is set, the user is told.
     */
    fun checkStorage(activity: Activity?, folder: String, path: String, showTip: Boolean): Boolean {
        val file = File(path)
        val target = if (folder.isEmpty()) ImageUtils.getSaveImageDir() else File(folder)
        val ok = file.isFile && target != null && target.usableSpace > file.length()
        if (!ok && showTip && activity != null) {
            Toast.makeText(activity, R.string.zm_mm_msg_saved_to_album_failed_102727, Toast.LENGTH_LONG).show()
        }
        return ok
    }

    fun isFileSizeAllowed(maxSize: Long, path: String): Boolean = File(path).length() <= maxSize

    fun showFileSizeExceeded(activity: Activity?, maxSize: Long) {
        activity ?: return
        Toast.makeText(
            activity, activity.getString(R.string.zm_msg_file_size_exceeded, Formatter.formatShortFileSize(activity, maxSize)),
            Toast.LENGTH_LONG
        ).show()
    }
}
