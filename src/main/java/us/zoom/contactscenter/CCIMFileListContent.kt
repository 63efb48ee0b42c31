/*
 * Groups several CCIMFileContent entries into one multi-file message; the list itself may be null.
 */
package us.zoom.contactscenter

import us.zoom.contactscenter.data.ICCIMMsgContentType

data class CCIMFileListContent(
    // 文件列表
    val fileList: List<CCIMFileContent>? = null,

    // 多文件消息类型
    override val contentType: ICCIMMsgContentType = ICCIMMsgContentType.ICCIMMsgContentTypeFileList
) : CCIMMsgContent()
