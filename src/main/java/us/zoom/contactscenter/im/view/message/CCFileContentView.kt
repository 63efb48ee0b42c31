/*
 * Renders one file attachment: name, formatted size, an icon chosen from the file name, and a
 * status badge or progress bar. bind first counts fileList entries of type OTHER and hides the
 * view unless there is exactly one, then fills the row from the first entry of fileList. An error
 * flag on the item overrides the file's own status; otherwise fileStatus picks the badge, and
 * while uploading or downloading a progress bar and current/total sizes are shown. The constructor
 * inflates the layout so the lazily found children exist before bind.
 */
package us.zoom.contactscenter.im.view.message

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.chat.ui.MessageListener
import us.zoom.contactscenter.R
import us.zoom.contactscenter.data.FileStatus
import us.zoom.contactscenter.data.FileType
import us.zoom.contactscenter.data.MessageItem
import us.zoom.contactscenter.data.hasFileKey
import us.zoom.contactscenter.util.ZmFileUtils
import us.zoom.contactscenter.util.ZmMimeTypeUtils

open class CCFileContentView : ConstraintLayout {
    private val fileContentArea by lazy { findViewById<ConstraintLayout>(R.id.fileContentArea) }
    private val txtFileName by lazy { findViewById<AppCompatTextView>(R.id.txtFileName) }
    private val txtFileSize by lazy { findViewById<AppCompatTextView>(R.id.txtFileSize) }
    private val imgFileIcon by lazy { findViewById<AppCompatImageView>(R.id.imgFileIcon) }
    private val imgFileStatus by lazy { findViewById<AppCompatImageView>(R.id.imgFileStatus) }
    private val progressFileStatus by lazy { findViewById<ProgressBar>(R.id.progressFileStatus) }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, 0) {
        inflateLayout()
    }

    /**
     * Open so a subclass can inflate another layout, which must keep all six ids used above.
     */
    open fun inflateLayout() {
        inflate(context, R.layout.zm_file_content, this)
    }

    fun bind(item: MessageItem, listener: MessageListener) {
        // Zero or several OTHER files hide the row; for example, two OTHER entries give a count of
        // 2 and return early.
        if (countOtherFiles(item) != 1) {
            visibility = View.GONE
            return
        }

        visibility = View.VISIBLE
        item.fileList?.firstOrNull()?.let { file ->
            if (hasFileKey(item.fileList)) {
                fileContentArea.setOnClickListener {
                    listener.onItemDeleted(item)
                }
            }

            txtFileName.text = file.fileName
            // Size text is written only when fileSize is present; the branches below may overwrite
            // it with a failure or progress string.
            file.fileSize?.toLong()?.let {
                txtFileSize.text = ZmFileUtils.formatFileSize(context, it)
            }
            imgFileIcon.setImageResource(ZmMimeTypeUtils.getIconResId(file.fileName))

            // Each bind starts from a visible badge and a hidden progress bar, so the branches
            // below only change what differs.
            imgFileStatus.visibility = View.VISIBLE
            progressFileStatus.visibility = View.GONE
            // The item-level error wins over fileStatus and shows the send-fail string when
            // isSendByMe is set, or the download-fail string otherwise.
            if (item.isError) {
                imgFileStatus.setImageResource(R.drawable.zm_filebadge_error)
                file.fileSize?.toLong()?.let {
                    txtFileSize.text = resources.getString(
                        if (item.isSendByMe) R.string.zm_file_send_fail else R.string.zm_file_download_fail,
                        ZmFileUtils.formatFileSize(context, it)
                    )
                }
            } else {
                when (file.fileStatus) {
                    FileStatus.DEFAULT -> {
                        imgFileStatus.visibility = View.GONE
                    }

                    FileStatus.PREUPLOAD -> {
                        imgFileStatus.setImageResource(R.drawable.zm_filebadge_preupload)
                    }

                    FileStatus.SUCCESS -> {
                        imgFileStatus.setImageResource(R.drawable.zm_filebadge_done)
                    }

                    FileStatus.FAIL -> {
                        imgFileStatus.setImageResource(R.drawable.zm_filebadge_error)
                        file.fileSize?.toLong()?.let {
                            txtFileSize.text = resources.getString(
                                if (item.isSendByMe) R.string.zm_file_send_fail else R.string.zm_file_download_fail,
                                ZmFileUtils.formatFileSize(context, it)
                            )
                        }
                    }

                    FileStatus.UPLOADING, FileStatus.DOWNLOADING -> {
                        imgFileStatus.visibility = View.GONE
                        progressFileStatus.visibility = View.VISIBLE

                        // Progress text needs both currentSize and totalSize; if either is null,
                        // the plain size text set earlier stays.
                        file.currentSize?.let { current ->
                            file.totalSize?.let { total ->
                                txtFileSize.text = resources.getString(
                                    R.string.zm_file_upload_progress,
                                    ZmFileUtils.formatFileSize(context, current.toLong()),
                                    ZmFileUtils.formatFileSize(context, total.toLong())
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A null fileList counts as 0, so a message without files also hides the row.
     */
    private fun countOtherFiles(item: MessageItem): Int {
        var count = 0
        val fileList = item.fileList
        if (fileList != null) {
            for (file in fileList) {
                if (file.fileType == FileType.OTHER) {
                    count++
                }
            }
        }
        return count
    }
}
