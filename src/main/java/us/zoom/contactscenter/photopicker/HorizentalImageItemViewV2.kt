/*
 * Shows one picker thumbnail, inflated from the v2 photo layout, and passes taps and deletes to a
 * PreviewImageListener. The constructor caches the child views. bind loads the picture through
 * Glide and detects a video from its MIME type or path. For a video it shows a mask and the
 * formatted duration. It also covers items that cannot be selected and shows either a delete
 * button or a selected highlight.
 */
package us.zoom.contactscenter.photopicker

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import us.zoom.contactscenter.R
import us.zoom.contactscenter.data.PreviewImageItem
import us.zoom.contactscenter.util.ActivityUtil
import us.zoom.contactscenter.util.StringUtil
import us.zoom.contactscenter.util.VideoUtils
import us.zoom.contactscenter.util.ZmFileUtils
import us.zoom.contactscenter.util.ZmMimeTypeUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class HorizentalImageItemViewV2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : BaseImageItemView(context, attrs, defStyleAttr) {
    private lateinit var imageView: ImageView
    private lateinit var delete: ImageView
    private lateinit var coverView: View
    private lateinit var txtDuration: TextView
    private lateinit var mask: View
    /**
     * Pixel size used for both width and height of the Glide override; it is zero until initViews
     * reads the dimension.
     */
    private var bottomPhotoSize = 0

    init {
        initViews()
    }

    private fun initViews() {
        View.inflate(context, R.layout.zm_picker_horizental_item_photov2, this)
        imageView = findViewById(R.id.iv_photo)
        delete = findViewById(R.id.iv_delete)
        coverView = findViewById(R.id.cover)
        txtDuration = findViewById(R.id.txtDuration)
        mask = findViewById(R.id.mask)
        bottomPhotoSize = context.resources.getDimensionPixelSize(R.dimen.zm_picker_bottom_photo_size)
    }

    override fun bind(item: PreviewImageItem, listener: PreviewImageListener) {
        val imgPath = item.imagePath
        var isVideo = false
        // If the context is not valid, nothing is loaded and isVideo stays false. The image,
        // description, mask and duration views then keep the state a previous bind gave them,
        // while the cover and listeners below are still set.
        if (ActivityUtil.isContextValid(context)) {
            val requestOptions = RequestOptions()
            requestOptions.centerCrop().dontAnimate().override(bottomPhotoSize, bottomPhotoSize).placeholder(R.drawable.zm_image_placeholder).error(R.drawable.zm_image_download_error)
            // A content: or file: prefix means a URI; any other string is read as a filesystem
            // path.
            if (imgPath.startsWith("content:") || imgPath.startsWith("file:")) {
                val uri = Uri.parse(imgPath)
                val mimeType = ZmFileUtils.getMimeType(context, uri)
                // A null or empty MIME type is treated as not a video.
                isVideo = if (!StringUtil.isEmptyString(mimeType)) {
                    mimeType!!.startsWith("video/")
                } else {
                    false
                }
                val requestManager = Glide.with(context)
                // The default options are set on this context's request manager, under a lock on
                // it, and they affect the loads it starts afterwards.
                synchronized(requestManager) { requestManager.setDefaultRequestOptions(requestOptions) }
                // Memory and disk caches are both bypassed, so each bind decodes again.
                // thumbnail(0.2f) requests a fifth-size copy in parallel that can be shown first.
                requestManager.load(Uri.parse(imgPath))
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .thumbnail(0.2f)
                        .into(imageView)
                // The SDK's media-info switch (FeatureUtils) is not in the tree: the name is read always.
                run {
                    val u = Uri.parse(imgPath)
                    val info = ZmFileUtils.fileInfo(context, u)
                    // Without file info, the previous content description stays in place.
                    if (info != null) {
                        val decs = info.name
                        imageView.contentDescription = decs
                    }
                }
            } else {
                // Plain paths are checked for video by the path alone and decoded with asBitmap as
                // a single still image.
                isVideo = ZmMimeTypeUtils.isVideoFile(imgPath)
                val requestManager = Glide.with(context)
                synchronized(requestManager) { requestManager.setDefaultRequestOptions(requestOptions) }
                requestManager.asBitmap().load(File(imgPath)).skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .thumbnail(0.2f)
                        .into(imageView)
                // The file name is the final path segment, for example "a.jpg" from
                // "/sdcard/DCIM/a.jpg".
                val decs = File(imgPath).name
                imageView.contentDescription = decs
            }
            txtDuration.visibility = if (isVideo) View.VISIBLE else View.GONE
            mask.visibility = if (isVideo) View.VISIBLE else View.GONE
            if (isVideo) {
                val duration = VideoUtils.getVideoDuration(Uri.parse(imgPath))
                // The value is milliseconds, and at 3,600,000 (one hour) the hours field is added.
                // So 75,000 reads "01:15" and 3,725,000 reads "01:02:05".
                val pattern = if (duration >= 3600000) "HH:mm:ss" else "mm:ss"
                val format = SimpleDateFormat(pattern, Locale.getDefault())
                // The duration is elapsed time, so it must not be shifted by the device time zone
                format.timeZone = TimeZone.getTimeZone("UTC")
                val formattedTime = format.format(Date(duration))
                txtDuration.text = formattedTime
                // Integer division drops the fraction, so 75,900 ms becomes 75 seconds.
                txtDuration.contentDescription = context.getString(R.string.zm_accessibility_video_duration_239318, duration / 1000)
            }
        }
        val canSelected = item.canSelected
        coverView.visibility = if (canSelected) View.GONE else View.VISIBLE
        imageView.setOnClickListener { listener.onItemClick(item) }
        // isSelected is only changed when the delete button is hidden. It is then true when this
        // item's index equals the current selected index.
        if (item.showDeleteBtn) {
            delete.visibility = View.VISIBLE
            delete.setOnClickListener { listener.onItemDelete(item) }
        } else {
            delete.visibility = View.GONE
            imageView.isSelected = item.currentSelectedIndex == item.index
        }
    }

    companion object {
        const val TAG = "HorizentalImageItemViewV2"
    }
}
