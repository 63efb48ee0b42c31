/*
 * Helpers for contact centre file uploads. checkPermission asks the host activity for a
 * permission, and hasCameraPermission uses it to choose the permissions to check by API level.
 * validateUploadFile reads a file's extension and size from a content URI or a local path. It then
 * checks the file against the allowed and blocked extension lists and the size limit, and returns
 * a status code.
 */
package app.upload

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Process
import androidx.fragment.app.FragmentActivity
import java.io.File
import us.zoom.contactscenter.CCUploadFileInfo
import us.zoom.contactscenter.ZoomCCInterface
import us.zoom.contactscenter.app.ZMActivity
import us.zoom.contactscenter.util.ZmFileUtils
import us.zoom.contactscenter.util.ZmMimeTypeUtils
import android.os.Build
import us.zoom.contactscenter.util.ContactCenterUtils

object UploadUtils {

    /**
     * Returns the result of checking [permission] for this process, or
     * [PackageManager.PERMISSION_DENIED] if the check fails.
     */
    @SuppressLint("UnsafeCast")
    @JvmStatic
    fun checkPermission(permission: String?, activity: FragmentActivity?): Int {
        // This cast and the require below are outside the try. A non-ZMActivity throws
        // ClassCastException, and an empty or null permission throws IllegalArgumentException.
        val zmActivity = activity as ZMActivity?
        require(!ContactCenterUtils.isEmptyOrNull(permission)) { "permission is null" }
        return try {
            // A null activity fails at !! inside the try and so returns PERMISSION_DENIED instead
            // of throwing.
            zmActivity!!.checkPermission(permission!!, Process.myPid(), Process.myUid())
        } catch (e: Throwable) {
            PackageManager.PERMISSION_DENIED
        }
    }

    /**
     * Returns 0 when the file info cannot be read, 1 when the file may be uploaded,
     * 5 when it is larger than the allowed size and 6 when its extension is not allowed.
     */
    @JvmStatic
    fun validateUploadFile(path: String, cCUploadFileInfo: CCUploadFileInfo): Int {
        val extension: String?
        val fileSize: Long
        val mimeType: String?
        if (path.startsWith("content:")) {
            // A content: URI is read through the application. If the application is null, fileinfo
            // stays null and the method returns 0.
            val vmActivityContext = ZoomCCInterface.getApplication()
            val fileinfo =
                vmActivityContext?.let {
                    ZmFileUtils.fileInfo(
                        it, Uri.parse(
                            path
                        )
                    )
                }
            if (fileinfo == null) {
                return 0
            }
            extension = fileinfo.extension
            fileSize = fileinfo.size
            mimeType = fileinfo.mimeType
        } else {
            val file = File(path)
            extension = ZmMimeTypeUtils.getExtension(path)
            // File.length gives 0 for a path that does not exist.
            fileSize = file.length()
            mimeType = ZmMimeTypeUtils.getMimeTypeFromFileName(path)
        }
        val fileExts = cCUploadFileInfo.fileExts
        // A null or empty allow list lets any extension pass, even a missing one. Otherwise the
        // extension with its dots removed must be in the list, so ".pdf" is matched as "pdf".
        val allowed = fileExts.isNullOrEmpty() || (!extension.isNullOrEmpty() && cCUploadFileInfo.fileExts.contains(
            extension.replace(
                ".", ""
            )
        ))
        val blockExts = cCUploadFileInfo.fileBlockExts
        // A file counts as blocked only when both the block list and the extension are non-empty.
        val blocked = !blockExts.isNullOrEmpty() && !extension.isNullOrEmpty() && cCUploadFileInfo.fileBlockExts.contains(
            extension.replace(
                ".", ""
            )
        )
        // The extension check comes before the size check, so a blocked file that is also too
        // large returns 6. With fileMaxSize 1000, a 1500-byte file returns 5 and a 1000-byte file
        // returns 1, because the size test is strictly greater-than.
        return if (allowed && !blocked) {
            if (cCUploadFileInfo.fileMaxSize < fileSize) {
                5
            } else {
                1
            }
        } else 6
    }

    @JvmStatic
    fun hasCameraPermission(activity: FragmentActivity?) : Boolean {
        // A null activity returns false without checking any permission.
        if (activity == null) return false

        // Either the camera permission alone, or camera and storage permission together, is required.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            checkPermission(
                "android.permission.CAMERA",
                activity
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            // Before runtime permissions (Android 6) no permission is checked and this returns
            // true.
            Build.VERSION.SDK_INT < Build.VERSION_CODES.M || (
                    checkPermission(
                        "android.permission.CAMERA",
                    activity
            ) == PackageManager.PERMISSION_GRANTED
                    && checkPermission(
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        activity
                    ) == PackageManager.PERMISSION_GRANTED
                    )
        }
    }

}
