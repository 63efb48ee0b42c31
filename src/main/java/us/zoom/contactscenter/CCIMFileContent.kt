/*
 * Carries one file attachment's key, name, size and signed URL, all nullable and null by default.
 */
package us.zoom.contactscenter

import us.zoom.contactscenter.data.ICCIMMsgContentType

/**
 * Also the element type held by CCIMFileListContent.
 */
data class CCIMFileContent(
    // 文件key
    val fileKey: String? = null,

    // 文件名
    val fileName: String? = null,

    // 文件大小
    val fileSize: Long? = null,

    // 文件url
    val signedUrl: String? = null,

    // 文件类型Type
    override val contentType: ICCIMMsgContentType = ICCIMMsgContentType.ICCIMMsgContentTypeFile
) : CCIMMsgContent()
