/*
 * Shows a card for one attachment before it is sent. bindFileItem reads the PdfFileItem and
 * derives a display name and a readable size from it. It picks an icon from the name, or from the
 * resolved MIME type when the name is a content URI, and then makes the card visible. Taps on the
 * card and on its delete button pass the bound item to a FileActionListener, which must be set
 * through setIClickListener before either tap arrives.
 */
package us.zoom.contactscenter.im.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import java.io.File
import java.text.NumberFormat
import us.zoom.contactscenter.R
import us.zoom.contactscenter.ZoomCCInterface
import us.zoom.contactscenter.pdf.PdfFileItem
import us.zoom.contactscenter.util.StringUtils
import us.zoom.contactscenter.util.ZmFileUtils
import us.zoom.contactscenter.util.ZmMimeTypeUtils

class FilePreSendView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val panelView: View
    private val fileIconView: ImageView
    private val fileNameView: TextView
    private val fileSizeView: TextView
    private val deleteButton: ImageView

    /**
     * Set only by a non-null bindFileItem call; the name, size and click helpers read it, so
     * calling them before the first such bind throws.
     */
    private lateinit var fileItem: PdfFileItem

    private lateinit var clickListener: FileActionListener

    init {
        View.inflate(context, R.layout.zm_mm_file_pre_send, this)

        panelView = findViewById(R.id.panelView)
        fileIconView = findViewById(R.id.imgFileIcon)
        fileNameView = findViewById(R.id.txtFileName)
        fileSizeView = findViewById(R.id.txtFileSize)
        deleteButton = findViewById(R.id.btnDelete)

        panelView.setOnClickListener { onPanelClick(it) }
        deleteButton.setOnClickListener { onDeleteClick(it) }
    }

    fun setIClickListener(listener: FileActionListener) {
        clickListener = listener
    }

    fun bindFileItem(item: PdfFileItem?) {
        // A null item hides the whole card and leaves any earlier fileItem in place.
        if (item == null) {
            visibility = View.GONE
            return
        }
        fileItem = item

        val fileName = getFileName()
        val fileSize = getFileSize()

        // An early return here leaves the icon, the texts and the visibility from the previous
        // bind; a type-0 file that is missing or empty, or a type-1 item of size 0, ends here.
        if (StringUtils.isBlankText(fileName) || StringUtils.isBlankText(fileSize)) {
            return
        }

        val icon: Int
        // A content-URI name is typed by asking for its MIME type; if getApplication gives null,
        // null is passed to iconForMimeType.
        if (fileName.startsWith("content://")) {
            val application = ZoomCCInterface.getApplication()
            val mimeType = application?.let { ZmFileUtils.getMimeType(it, Uri.parse(fileName)) }
            icon = ZmMimeTypeUtils.iconForMimeType(mimeType)
        } else {
            icon = ZmMimeTypeUtils.getIconResId(fileName)
        }
        fileIconView.setImageResource(icon)
        fileNameView.setText(fileName)
        fileSizeView.setText(fileSize)

        visibility = View.VISIBLE
    }

    // Type 0 points to a file on disk by path; type 1 carries its own name and size.
    private fun getFileName(): String {
        var fileName = ""
        val fileItem = this.fileItem
        // Any type other than 0 or 1 leaves the name empty, which makes bindFileItem stop early.
        if (fileItem.type == 0) {
            fileName = ZmMimeTypeUtils.fileNameFromPath(fileItem.path).toString()
        } else if (fileItem.type == 1) {
            fileName = fileItem.filename
        }
        return fileName
    }

    private fun getFileSize(): String {
        val fileItem = this.fileItem
        var size = 0L
        if (fileItem.type == 0) {
            fileItem.path?.let {
                val file = if (StringUtils.isBlankText(it)) null else File(it)
                size = if (file?.exists() == true) {
                    file.length()
                } else {
                    0L
                }
            }
        } else if (fileItem.type == 1) {
            size = fileItem.size
        }
        // Zero covers an absent or blank path, a missing file and an empty file; the empty result
        // makes bindFileItem skip the item.
        if (size == 0L) {
            return ""
        }

        // Thresholds are binary, for example 1,572,864 bytes gives 1.5 MB, 2,048 bytes gives 2 KB,
        // and 500 bytes stays in bytes.
        var sizeString = if (size >= MEGABYTE) {
            formatSize(size.toDouble() / MEGABYTE, R.string.zm_file_size_mb)
        } else if (size >= KILOBYTE) {
            formatSize(size.toDouble() / KILOBYTE, R.string.zm_file_size_kb)
        } else {
            formatSize(size.toDouble(), R.string.zm_file_size_bytes)
        }
        if (!StringUtils.isBlankText("")) {
            sizeString += " "
        }
        return sizeString
    }

    private fun formatSize(number: Double, resId: Int): String {
        // Formats in the default locale, so the decimal separator varies, with at most one
        // fraction digit: 1,300,000 bytes is about 1.2398 MB and shows as 1.2; getString then puts
        // that text into the unit string.
        val numberInstance = NumberFormat.getNumberInstance()
        numberInstance.maximumFractionDigits = 1
        val formatSize = numberInstance.format(number)
        return resources.getString(resId, formatSize)
    }

    /**
     * Both tap handlers pass the currently bound item to the listener.
     */
    fun onPanelClick(view: View) {
        clickListener.onFilePanelClick(fileItem)
    }

    private fun onDeleteClick(view: View) {
        clickListener.onFileDeleteClick(fileItem)
    }

    companion object {
        private val MEGABYTE = 1024L * 1024
        private val KILOBYTE = 1024L

        /**
         * Implemented by the host to react to a tap on the card or on its delete button.
         */
        interface FileActionListener {
            fun onFilePanelClick(item: PdfFileItem)
            fun onFileDeleteClick(item: PdfFileItem)
        }
    }
}
