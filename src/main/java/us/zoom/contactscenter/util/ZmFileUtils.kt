package us.zoom.contactscenter.util

import android.content.ContentValues
import android.content.Context
import android.os.Environment
import android.provider.MediaStore
import android.text.format.Formatter
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File
import java.security.MessageDigest
import java.util.UUID

/**
 * File helpers for the SDK's temp and data folders.
 */
class ZmFileUtils {
    /** What the content resolver tells of a picked file. */
    data class FileInfo(val name: String?, val size: Long, val mimeType: String?, val extension: String?)

    enum class TypeEnum(val algorithm: String) {
        MD5("MD5"),
        SHA1("SHA-1"),
        SHA256("SHA-256")
    }

    companion object {
        /** Name, size and type of a content URI; null when the resolver knows nothing of it. */
        fun fileInfo(context: Context, uri: Uri): FileInfo? {
            val resolver = context.contentResolver
            resolver.query(uri, null, null, null, null)?.use { cursor ->
                if (!cursor.moveToFirst()) return null
                val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                val name = if (nameIndex >= 0) cursor.getString(nameIndex) else null
                val size = if (sizeIndex >= 0) cursor.getLong(sizeIndex) else 0L
                val mimeType = resolver.getType(uri) ?: ZmMimeTypeUtils.getMimeTypeFromFileName(name)
                return FileInfo(name, size, mimeType, ZmMimeTypeUtils.getExtension(name))
            }
            return null
        }

        /** Name, size and type of a file on the phone; null when there is none. */
        fun fileInfoForPath(path: String): FileInfo? {
            val file = File(path)
            if (!file.isFile) return null
            return FileInfo(file.name, file.length(), ZmMimeTypeUtils.getMimeTypeFromFileName(file.name), ZmMimeTypeUtils.getExtension(file.name))
        }

        /** Copies what the uri holds into the file at [dstPath]; false when it can't be read or written. */
        fun copyUri(context: Context, uri: Uri, dstPath: String): Boolean = try {
            context.contentResolver.openInputStream(uri)?.use { input -> File(dstPath).outputStream().use { input.copyTo(it) } } != null
        } catch (e: Exception) {
            false
        }

        fun copyFile(srcPath: String, dstPath: String): Boolean = try {
            File(srcPath).copyTo(File(dstPath), overwrite = true)
            true
        } catch (e: Exception) {
            false
        }

        fun getMimeType(context: Context, uri: Uri): String? =
            context.contentResolver.getType(uri) ?: ZmMimeTypeUtils.getMimeTypeFromFileName(uri.lastPathSegment)

        /** True when the file's digest equals [expected] (hex, any case). */
        fun verify(type: TypeEnum, expected: String?, file: File): Boolean {
            if (expected.isNullOrEmpty() || !file.isFile) return false
            val digest = MessageDigest.getInstance(type.algorithm)
            file.inputStream().use { input ->
                val buffer = ByteArray(8192)
                while (true) {
                    val count = input.read(buffer)
                    if (count < 0) break
                    digest.update(buffer, 0, count)
                }
            }
            return digest.digest().joinToString("") { "%02x".format(it) }.equals(expected, ignoreCase = true)
        }

        /**
         * The path for a file named [name] under cache/[folder] (with [addRandom] in its own random
         * subfolder); the folder is made, the file is left to the caller, who tells by its existence
         * whether it was written before (DownloadUtil).
         */
        fun createNamedTempFile(context: Context, name: String, folder: String, addRandom: Boolean): String {
            var dir = File(context.cacheDir, folder)
            if (addRandom) dir = File(dir, UUID.randomUUID().toString())
            if (!dir.exists() && !dir.mkdirs()) return ""
            return File(dir, name).absolutePath
        }

        fun createTempFile(context: Context, suffix: String?, prefix: String?, parent: String?): String? {
            val dir = if (parent.isNullOrEmpty()) File(getTempPath(context)) else File(parent)
            if (!dir.exists()) dir.mkdirs()
            return File.createTempFile(prefix ?: "tmp", suffix, dir).absolutePath
        }

        fun deleteFile(path: String?): Boolean = path != null && File(path).delete()

        fun getDataPath(context: Context?, deleteExisting: Boolean, inExternalData: Boolean): String? {
            context ?: return null
            val base = if (inExternalData) context.getExternalFilesDir(null) ?: context.filesDir else context.filesDir
            val dir = File(base, "data")
            if (deleteExisting) dir.deleteRecursively()
            if (!dir.exists()) dir.mkdirs()
            return dir.absolutePath
        }

        fun getTempPath(context: Context): String {
            val dir = File(context.cacheDir, "tmp")
            if (!dir.exists()) dir.mkdirs()
            return dir.absolutePath
        }

        fun formatFileSize(context: Context, size: Long): String = Formatter.formatFileSize(context, size)

        /** A new entry for the picture in the media store's Pictures; null when the store refuses it. */
        fun createMediaUri(context: Context, file: File): Uri? {
            val values = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, file.name)
                put(MediaStore.Images.Media.MIME_TYPE, ImageUtils.getImageMimeType(file.path))
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
            return context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        }

        /** Copies the file into the entry; false when it can't be written. */
        fun copyFileToUri(context: Context, file: File, uri: Uri): Boolean = try {
            context.contentResolver.openOutputStream(uri)?.use { out -> file.inputStream().use { it.copyTo(out) } } != null
        } catch (e: Exception) {
            false
        }
    }
}
