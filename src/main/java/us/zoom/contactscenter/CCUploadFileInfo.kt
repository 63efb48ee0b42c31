package us.zoom.contactscenter

import java.io.Serializable

/*
 * CCAPI
 */
data class CCUploadFileInfo(
    /**
     * @-zh_CN 文件最大上传容量(默认10M), 单位:bytes
     * @-en
     * Default to 10M
     */
    val fileMaxSize: Long = 10485760L,

    /**
     * @-zh_CN 是否允许上传文件
     * @-en
     * Whether allow to upload files
     */
    val canUploadFile: Boolean = true,

    // / 同时最多上传的最大文件个数(默认9个)。
    val fileCount: Long = 9L,

    // / 允许上传的文件类型，例如：[zip, rar]
    val fileExts: List<String>? = null,

    // / 阻止上传的文件类型，例如：[exe, bat, js， msi， asp]
    val fileBlockExts: List<String>? = listOf(
        "sh",
        "exe",
        "bat",
        "js",
        "msi",
        "asp"
    ),
) : Serializable
