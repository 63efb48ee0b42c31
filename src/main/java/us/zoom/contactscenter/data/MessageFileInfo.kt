/*
 * Holds one message attachment's type, location, identity, sizes and transfer status as an
 * immutable value.
 */
package us.zoom.contactscenter.data

import java.io.Serializable

/**
 * Every field has a default, so MessageFileInfo() builds an empty record with type OTHER and
 * status DEFAULT.
 */
data class MessageFileInfo(
    val fileType: FileType = FileType.OTHER,
    val fileUrl: String? = null,
    val fileKey: String? = null,
    val fileName: String? = null,
    val filePath: String? = null,
    val fileSize: Long? = null,
    val currentSize: Long? = null,
    val totalSize: Long? = null,
    val fileStatus: FileStatus = FileStatus.DEFAULT
) : Serializable
