/*
 * Holds a message's download state; localPath, errorInfo and progress default to null.
 */
package us.zoom.contactscenter.data

data class DownloadItem(
    val msgId: String,
    val localPath: String? = null,
    val errorInfo: String? = null,
    val progress: Int? = null
)
