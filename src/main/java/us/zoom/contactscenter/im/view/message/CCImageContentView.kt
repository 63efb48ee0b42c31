/*
 * Shows the one image attached to a chat message, with a download or upload progress overlay drawn
 * over it. bind() decides from the message's first file whether the view shows at all, sets the
 * cover state for the message's direction, and then calls loadImage(). loadImage() reads the image
 * bounds, fits them into a 200dp box and multiplies them by a power-of-two factor before handing
 * the file to the image loader or the GIF view. For GIFs, GifSizeListener later resizes the same
 * layout params once the decoded size is known.
 */
package us.zoom.contactscenter.im.view.message

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.exifinterface.media.ExifInterface
import java.io.File
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import app.chat.ui.MessageListener
import us.zoom.contactscenter.R
import us.zoom.contactscenter.data.FileStatus
import us.zoom.contactscenter.data.FileType
import us.zoom.contactscenter.data.MessageItem
import us.zoom.contactscenter.data.hasFileKey
import us.zoom.contactscenter.photopicker.ZMGifView
import us.zoom.contactscenter.util.DisplayUtil
import us.zoom.contactscenter.util.FileUtil
import us.zoom.contactscenter.util.ImageLoaderUtil
import us.zoom.contactscenter.util.ZmMimeTypeUtils

open class CCImageContentView : LinearLayout {
    /**
     * The lazy lookups resolve on first access, after the constructor's inflateLayout() has added
     * the child views.
     */
    private val panelProgress by lazy { findViewById<LinearLayout>(R.id.panelProgress) }

    private val progressBarDownload by lazy { findViewById<ProgressBar>(R.id.progressBarDownload) }

    private val imgContent by lazy { findViewById<ZMGifView>(R.id.imgContent) }

    private val txtRatio by lazy { findViewById<TextView>(R.id.txtRatio) }

    /**
     * A single listener instance is passed to every loadGif call made by this view.
     */
    private val gifSizeListener = GifSizeListener(this)

    private val logTag = "CCImageContentView"

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(
        context,
        attrs,
        0
    ) {
        // Inflating here is needed so that the child views exist before bind() or loadImage()
        // first touch the lazy fields.
        inflateLayout()
    }

    private fun createProgressBackground(item: MessageItem): Drawable {
        return ProgressBackgroundDrawable(context, 4, item.onlyMessageShow, false)
    }

    /**
     * Returns -1 when there is no file or the total size is zero, and 0 when either size is
     * unknown. Otherwise it truncates the percentage, so 512 of 2048 bytes gives 25.
     */
    private fun calcProgressPercent(item: MessageItem): Int {
        val fileInfo = item.fileList?.firstOrNull() ?: return -1
        return if (fileInfo.currentSize == null || fileInfo.totalSize == null) {
            0
        } else {
            if (fileInfo.totalSize != 0L) {
                (fileInfo.currentSize!! * 100f / fileInfo.totalSize!!).toInt()
            } else {
                -1
            }
        }
    }

    private fun setImageBackground(item: MessageItem) {
        panelProgress.visibility = View.VISIBLE
        panelProgress.background = createProgressBackground(item)
    }

    private fun setRatio(percent: Int) {
        txtRatio.text = "$percent%"
        imgContent.setRatio(percent)
    }

    /**
     * A downloading or not-yet-started file hides the image and shows the progress panel. A
     * successful file with a valid path, or a failed one, hides the progress views. Any other
     * status leaves visibility as it was.
     */
    private fun setReceiveImageCover(item: MessageItem) {
        val info = item.fileList?.firstOrNull() ?: return
        if (info.fileStatus == FileStatus.DOWNLOADING || info.fileStatus == FileStatus.DEFAULT) {
            setImageBackground(item)
            imgContent.visibility = View.GONE
            progressBarDownload.visibility = View.VISIBLE
        } else if ((info.fileStatus == FileStatus.SUCCESS && !FileUtil.isInvalidPath(info.filePath))
            || info.fileStatus == FileStatus.FAIL
        ) {
            progressBarDownload.visibility = View.GONE
            panelProgress.visibility = View.GONE
        }
    }

    /**
     * The progress ratio only appears while a local file exists and is pending or uploading. A -1
     * result, meaning there is no usable total, keeps whatever ratio was shown before. After a
     * successful upload the ratio text and overlay are cleared.
     */
    private fun setSendImageCover(item: MessageItem) {
        val info = item.fileList?.firstOrNull() ?: return
        val fileStatus: FileStatus? = info.fileStatus
        if (!info.filePath.isNullOrEmpty()
            && File(info.filePath!!).exists()
            && (fileStatus == FileStatus.DEFAULT || fileStatus == FileStatus.PREUPLOAD || fileStatus == FileStatus.UPLOADING)
        ) {
            imgContent.visibility = View.VISIBLE
            val percent = calcProgressPercent(item)
            if (percent != -1) {
                setRatio(percent)
            }
        } else if (info.fileStatus == FileStatus.SUCCESS && !info.filePath.isNullOrEmpty() && File(info.filePath!!).exists()) {
            clearRatio()
        }
    }

    open fun inflateLayout() {
        inflate(context, R.layout.zm_image_content, this)
    }

    /**
     * Both layouts use 10dp for three of the four values. A sent message has 0 in the second slot,
     * and a received one has 0 in the first.
     */
    private fun getCornerRadii(item: MessageItem): IntArray {
        val r = DisplayUtil.dpToPx(context, 10f)
        return if (item.isSendByMe) {
            intArrayOf(r, 0, r, r)
        } else {
            intArrayOf(0, r, r, r)
        }
    }

    private fun countImageFiles(item: MessageItem): Int {
        var result = 0
        item.fileList?.forEach {
            if (it.fileType == FileType.IMAGE) {
                result++
            }
        }
        return result
    }

    fun bind(item: MessageItem, listener: MessageListener) {
        // Messages with zero or several image files hide this view entirely.
        if (countImageFiles(item) != 1) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        // Click handlers are attached only when the file list carries a file key. The progress bar
        // is clickable only while the first file has no URL.
        if (hasFileKey(item.fileList)) {
            imgContent.setOnClickListener { listener.onMessageClicked(item) }
            if (item.fileList?.firstOrNull()?.fileUrl == null) {
                progressBarDownload.setOnClickListener { listener.onMessageClicked(item) }
            }
        }
        if (item.isSendByMe) {
            setSendImageCover(item)
        } else {
            setReceiveImageCover(item)
        }
        val fileInfo = item.fileList?.firstOrNull()
        // Sent images always load from the local path. Received images load only once their status
        // is SUCCESS or FAIL.
        if ((item.isSendByMe || fileInfo?.fileStatus == FileStatus.SUCCESS || fileInfo?.fileStatus == FileStatus.FAIL)
            && fileInfo != null
        ) {
            imgContent.visibility = View.VISIBLE
            loadImage(fileInfo.filePath, item.onlyMessageShow)
            imgContent.setRadius(getCornerRadii(item))
        }
    }

    private fun clearRatio() {
        txtRatio.text = ""
        imgContent.resetRatio()
    }

    // Cancels any pending load for this view first, so the placeholder stays.
    private fun showPlaceholder() {
        ImageLoaderUtil.getInstance().cancel(imgContent)
        imgContent.setImageResource(R.drawable.zm_image_placeholder)
    }

    fun loadImage(path: String?, onlyMessageShow: Boolean) {
        if (path.isNullOrEmpty()) {
            showPlaceholder()
            return
        }
        var realWidth = 0
        var realHeight = 0
        val maxEdge = DisplayUtil.dpToPx(context, 200f)
        val isGif = "image/gif" == ZmMimeTypeUtils.getMimeTypeFromFileName(path)
        try {
            val opts: BitmapFactory.Options = BitmapFactory.Options()
            opts.inJustDecodeBounds = true
            // With inJustDecodeBounds set, only the size is read and no pixels are decoded. If the
            // file can't be decoded, outWidth and outHeight stay non-positive and the placeholder
            // check below catches that.
            BitmapFactory.decodeFile(path, opts)
            realWidth = opts.outWidth
            realHeight = opts.outHeight
            val exifInterface = ExifInterface(path)
            val ori = exifInterface.getAttributeInt("Orientation", 1)
            // Orientations 6 and 8 are rotated by 90 degrees, so width and height swap
            if (ori == 6 || ori == 8) {
                val tmp = realWidth
                realWidth = realHeight
                realHeight = tmp
            }
            // The longer side is scaled down to exactly maxEdge. For example, 800x600 with a
            // maxEdge of 600px gives a ratio of 1.333 and a result of 600x450.
            if (realWidth > maxEdge || realHeight > maxEdge) {
                val widthRatio = realWidth * 1.0f / maxEdge
                val heightRatio = realHeight * 1.0f / maxEdge
                val ratio = max(widthRatio, heightRatio)
                realWidth = (realWidth / ratio).toInt()
                realHeight = (realHeight / ratio).toInt()
            }
        } catch (e: Exception) {
            realWidth = 0
            realHeight = 0
        }
        // When bounds can't be read, because decoding failed or threw, the view shows the
        // placeholder.
        if (realWidth <= 0 || realHeight <= 0) {
            showPlaceholder()
            return
        }
        imgContent.setBackgroundResource(0)
        // Rounds the density to the nearest whole number, so density 3.0 gives 3 and density
        // 2.0 gives 2.
        val dp = context.resources.displayMetrics.density.roundToInt()
        // The sides are multiplied by the sample factor, so small images are enlarged on dense
        // screens. With 100x80, maxEdge 600 and dp 3, the result is 400x320.
        val sample = sampleFactor(realWidth, realHeight, maxEdge, dp)
        imgContent.layoutParams.width = realWidth * sample
        imgContent.layoutParams.height = sample * realHeight
        // Clears the previous image so it isn't shown while the new load is pending.
        imgContent.setImageResource(0)
        if (isGif) {
            imgContent.loadGif(path, null, gifSizeListener)
        } else {
            ImageLoaderUtil.getInstance().load(imgContent, path, 0)
        }
    }

    // Doubles the factor while both doubled sides still fit into the given side, up to the limit
    private fun sampleFactor(width: Int, height: Int, side: Int, dp: Int): Int {
        var sample = 1
        var sampleWidth = width
        var sampleHeight = height
        while (sample < dp) {
            sampleWidth = sampleWidth shl 1
            if (sampleWidth > side) {
                break
            }
            sampleHeight = sampleHeight shl 1
            if (sampleHeight > side) {
                break
            }
            sample = sample shl 1
        }
        return sample
    }

    /**
     * Scales the GIF to fit inside the view's max size minus its padding, keeping the aspect ratio
     * and never enlarging it.
     */
    private class GifSizeListener(private val view: CCImageContentView) :
        ZMGifView.OnSizeChangedListener {
        override fun onSizeChanged(width: Int, height: Int) {
            val params = view.imgContent.layoutParams ?: return
            val maxW = view.imgContent.maxWidth
            val maxH = view.imgContent.maxHeight
            val left = view.imgContent.paddingLeft
            val top = view.imgContent.paddingTop
            val right = view.imgContent.paddingRight
            val bottom = view.imgContent.paddingBottom
            // With a max of 600x600, no padding and a 1200x300 GIF, the ratio is min(0.5, 2) =
            // 0.5, which gives params of 600x150.
            var ratio = min(
                (maxW - left - right) / (1f * width), (maxH - top - bottom) / (1f * height)
            )
            if (ratio > 1f) {
                ratio = 1f
            }
            params.width = (left + (ratio * width) + right).toInt()
            params.height = (bottom + (ratio * height) + top).toInt()
        }
    }
}
