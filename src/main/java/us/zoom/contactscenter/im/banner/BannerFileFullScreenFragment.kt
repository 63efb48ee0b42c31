/*
 * Shows one banner file full screen as an image, slides or video, choosing the view from the media
 * type that onCreate reads out of the fragment arguments. onCreateView binds the three content
 * views and hides the status bar. Each onResume configures the window and calls loadContent, which
 * routes to showSlides, loadFileImage or preparePlayer; each of these shows its own view and hides
 * the other two. Video position, item index and play-when-ready are saved by releasePlayer and
 * restored by preparePlayer, so a player released on pause or stop continues where it left off
 * when it is rebuilt on resume.
 */
package us.zoom.contactscenter.im.banner

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ui.PlayerView
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import java.io.File
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import us.zoom.contactscenter.CollectInputFileInfo
import us.zoom.contactscenter.R
import us.zoom.contactscenter.app.BaseFragment
import us.zoom.contactscenter.app.SimpleActivity
import us.zoom.contactscenter.data.ICCVideoInstructionAttrMediaType
import us.zoom.contactscenter.pdf.PDFView
import com.bumptech.glide.Glide as ImageLoader
import us.zoom.contactscenter.photopicker.TouchImageView
import us.zoom.contactscenter.util.ActivityUtil
import us.zoom.contactscenter.util.ImageViewUtil
import us.zoom.contactscenter.util.ContactCenterUtils
import us.zoom.contactscenter.util.SdkVersionChecks as OsUtil
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

/**
 * Full-screen viewer for a banner file: image, slides or video.
 */
class BannerFileFullScreenFragment : BaseFragment() {

    companion object {
        /**
         * tag of the fragment
         */
        const val FRAGMENT_NAME = "BannerFileFullScreenFragment"

        const val ARG_BANNER_FILE_PATH = "ARG_BANNER_FILE_PATH"

        const val ARG_BANNER_FILE_ITEM = "ARG_BANNER_FILE_ITEM"

        const val ARG_IS_SLIDES_FILE = "ARG_IS_SLIDES_FILE"

        /**
         * The file item is the only argument; onCreate reads it back and derives filePath and
         * mediaType from it, so it must be present before onCreate runs.
         */
        fun newInstance(fileItem: CollectInputFileInfo): BannerFileFullScreenFragment {
            val fragment = BannerFileFullScreenFragment()

            val args = Bundle()
            args.putSerializable(ARG_BANNER_FILE_ITEM, fileItem)
            fragment.arguments = args

            return fragment
        }

        /**
         * Hosts this fragment inside SimpleActivity by class name instead of adding it to the
         * caller's layout; the same single argument is passed, and the remaining values go to
         * SimpleActivity.show unchanged.
         */
        fun launchFromFragment(
            fragment: Fragment,
            fileItem: CollectInputFileInfo,
            resultCode: Int
        ) {
            val args = Bundle()
            args.putSerializable(ARG_BANNER_FILE_ITEM, fileItem)

            SimpleActivity.show(
                fragment,
                BannerFileFullScreenFragment::class.java.name,
                args,
                resultCode,
                true,
                1
            )
        }

        /**
         * Same launch as launchFromFragment, started from an Activity.
         */
        fun launchFromActivity(
            activity: Activity,
            fileItem: CollectInputFileInfo,
            resultCode: Int
        ) {
            val args = Bundle()
            args.putSerializable(ARG_BANNER_FILE_ITEM, fileItem)

            SimpleActivity.show(
                activity,
                BannerFileFullScreenFragment::class.java.name,
                args,
                resultCode,
                true,
                1
            )
        }
    }

    /**
     * The banner file path
     */
    private var filePath: String? = null

    /**
     * Set once in onCreate; loadFileImage needs its filepath, instructionId and fileKey all
     * non-empty.
     */
    private var fileItem: CollectInputFileInfo? = null

    /**
     * Assigned in onCreateView, so any method touching it must run after the view exists; onResume
     * and later callbacks satisfy this.
     */
    private lateinit var mBannerImageView: TouchImageView
    private var slidesView: PDFView? = null
    private var closeButton: ImageButton? = null

    /**
     * When set, onDestroy uses it to clear the image view's request.
     */
    private var requestManager: RequestManager? = null

    private lateinit var mPlayerView: PlayerView

    private var player: ExoPlayer? = null
    /**
     * Copied from the player in releasePlayer and applied again in preparePlayer; it starts false,
     * so a first-time video is prepared paused.
     */
    private var playWhenReady = false

    /**
     * Together with playbackPosition this is passed to seekTo, e.g. item 0 at 42000 ms resumes 42
     * seconds into the first item.
     */
    private var currentWindowIndex = 0

    private var playbackPosition = 0L

    /**
     * The media type of the file.
     */
    private var mediaType: ICCVideoInstructionAttrMediaType? =
        ICCVideoInstructionAttrMediaType.ICCVideoInstructionAttrMediaTypeUnknown

    /**
     * Intercepts player state changes.
     */
    private val playbackStateListener = PlaybackStateListener()

    /**
     * Becomes true only after openFile succeeds, which keeps repeated onResume calls from
     * reopening the slides.
     */
    private var slidesLoaded = false

    private fun isImageTextType(mediaType: ICCVideoInstructionAttrMediaType?): Boolean =
        mediaType == ICCVideoInstructionAttrMediaType.ICCVideoInstructionAttrMediaTypeImageText

    private fun isSlidesType(mediaType: ICCVideoInstructionAttrMediaType?): Boolean =
        mediaType == ICCVideoInstructionAttrMediaType.ICCVideoInstructionAttrMediaTypeSlides

    private fun isVideoType(mediaType: ICCVideoInstructionAttrMediaType?): Boolean =
        mediaType == ICCVideoInstructionAttrMediaType.ICCVideoInstructionAttrMediaTypeVideo

    /**
     * Runs on every onResume; a null or unknown media type loads nothing. Both video branches
     * build a player only when none exists, so a resume after releasePlayer rebuilds it while a
     * live player is left untouched.
     */
    private fun loadContent() {
        if (isSlidesType(mediaType)) {
            showSlides()
        } else if (isImageTextType(mediaType)) {
            loadFileImage()
        } else if (isVideoType(mediaType)) {
            if (OsUtil.isAtLeastN() && player == null) {
                preparePlayer()
            } else if (player == null) {
                preparePlayer()
            }
        }
    }

    /**
     * A null path leaves every view's visibility as it was.
     */
    private fun showSlides() {
        if (filePath == null) {
            return
        }

        mBannerImageView.visibility = View.GONE
        slidesView?.visibility = View.VISIBLE
        mPlayerView.visibility = View.GONE

        loadSlides(filePath!!)
    }

    @SuppressLint("CheckResult")
    private fun loadFileImage() {
        // Without an item only the placeholder is set; the visibility of the views stays
        // unchanged.
        val item = fileItem ?: run {
            mBannerImageView.setImageResource(R.drawable.zm_image_placeholder)
            return
        }

        mBannerImageView.visibility = View.VISIBLE
        slidesView?.visibility = View.GONE
        mPlayerView.visibility = View.GONE

        val filePath = item.filepath
        val instructionId = item.instructionId
        val fileKey = item.fileKey

        // If any of the three fields is null or empty, the placeholder and default background are
        // shown and no request is made.
        if (filePath.isNullOrEmpty() || instructionId.isNullOrEmpty() || fileKey.isNullOrEmpty()) {
            mBannerImageView.setImageResource(R.drawable.zm_image_placeholder)

            val defaultBackgroundOptions = ImageViewUtil.getInstance()
            defaultBackgroundOptions.setDefaultBackground(mBannerImageView)
            return
        }

        // Glide requests here are bound to the host activity, so loading is skipped once that
        // activity is no longer alive.
        activity?.let {
            if (ActivityUtil.isActivityAlive(it)) {
                activity?.let {
                    // The started spinner serves as the placeholder while Glide loads the file.
                    val drawable = CircularProgressDrawable(it)

                    // set line color
                    drawable.setColorSchemeColors(Color.WHITE)
                    drawable.invalidateSelf()

                    // set line width
                    drawable.strokeWidth = 5f
                    drawable.invalidateSelf()

                    // set center radius
                    drawable.centerRadius = 30f
                    drawable.invalidateSelf()

                    drawable.start()
                    // Loading goes through the activity's request manager, so the request follows
                    // the activity lifecycle; centerInside fits the image within the view without
                    // cropping.
                    val requestBuilder = Glide.get(it).requestManagerRetriever.get(it)
                        .load(filePath)
                        .placeholder(drawable)
                        .centerInside()

                    // This is a 300 ms fade-in; with cross-fade disabled, the placeholder is not
                    // faded out beneath the arriving image. Failed loads show the error drawable.
                    val animate = com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.with(DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(false).build())
                    requestBuilder.transition(animate)
                        .error(R.drawable.zm_image_download_error)
                        .into(mBannerImageView)
                }
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view: View = inflater.inflate(
            R.layout.zm_collect_input_dialog_banner_item,
            container,
            false
        )

        mBannerImageView = view.findViewById(R.id.viewImage)
        slidesView = view.findViewById(R.id.slides_view)

        closeButton = view.findViewById(R.id.btnClose)

        // Video
        mPlayerView = view.findViewById(R.id.playerView)

        closeButton?.setOnClickListener {
            // close fragment
            finishFragment(true)
        }


        // The status bar is hidden once, at view creation; configureWindow repeats its own window
        // setup on every resume.
        hideSystemUi()

        return view
    }

    /**
     * API R and above hide the status bars through the insets controller; older levels from
     * JELLY_BEAN on use the fullscreen visibility flag.
     */
    private fun hideSystemUi() {
        if (OsUtil.isAtLeastR()) {
            val controller = activity?.window?.decorView?.windowInsetsController
            controller?.hide(WindowInsets.Type.statusBars())
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            activity?.window?.decorView?.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_FULLSCREEN)
        }
    }

    /**
     * Both branches let content draw behind the system bars; the compat controller tied to
     * mPlayerView then hides bars and sets their behavior with the values given.
     */
    private fun configureWindow() {
        activity?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowCompat.setDecorFitsSystemWindows(it.window, false)
            } else {
                WindowCompat.setDecorFitsSystemWindows(it.window, false)
            }

            val windowInsetsController =
                WindowInsetsControllerCompat(it.window, mPlayerView)

            windowInsetsController.hide(7)
            windowInsetsController.systemBarsBehavior = 2
        }
    }

    /**
     * From API N on, a paused activity can still be visible in multi-window mode, so the player is
     * released only at stop; onPause covers older levels.
     */
    override fun onStop() {
        super.onStop()
        if (isVideoType(mediaType) && OsUtil.isAtLeastN()) {
            releasePlayer()
        }
    }

    /**
     * Only slides hold an open file to close; the image request is cleared only when
     * requestManager was assigned.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (isSlidesType(mediaType)) {
            slidesView?.closeFile()
        }

        requestManager?.clear(mBannerImageView)
    }

    /**
     * Pager-style visibility changes play or pause the video without releasing it; they are
     * ignored unless the fragment is already visible.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisible && isVideoType(mediaType)) {
            if (isVisibleToUser) {
                resumePlayback()
            } else {
                pausePlayback()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        if (isVideoType(mediaType) && !OsUtil.isAtLeastN()) {
            releasePlayer()
        }
    }

    override fun onResume() {
        super.onResume()

        configureWindow()

        loadContent()
    }

    /**
     * The argument must be present and of this type, because the non-null cast throws otherwise.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Read the file to show from the arguments
        arguments?.let { args ->
            fileItem = args.getSerializable(ARG_BANNER_FILE_ITEM) as CollectInputFileInfo
            filePath = fileItem?.filepath
            mediaType = fileItem?.fileType
        }
    }

    /**
     * Clearing playWhenReady pauses but keeps the position and buffered media, so resumePlayback
     * can continue at once.
     */
    fun pausePlayback() {
        player?.let {
            if (it.isPlaying) {
                it.playWhenReady = false
            }
        }
    }

    fun resumePlayback() {
        player?.let {
            if (!it.isPlaying) {
                it.playWhenReady = true
            }
        }
    }

    /**
     * The player is stopped but not released, so releasePlayer is still needed to free it; the
     * view is hidden whether or not playback was running.
     */
    public fun stopPlayback() {
        player?.let {
            if (it.isPlaying) {
                it.stop()
            }
        }

        mPlayerView.visibility = View.GONE
    }

    /**
     * State is saved before release so that the next preparePlayer seeks back to it. Setting
     * player to null is what lets loadContent build a new one on resume.
     */
    private fun releasePlayer() {
        player?.let { exoPlayer ->
            playWhenReady = exoPlayer.playWhenReady
            playbackPosition = exoPlayer.currentPosition
            currentWindowIndex = exoPlayer.currentMediaItemIndex
            exoPlayer.removeListener(playbackStateListener)
            exoPlayer.release()
        }
        player = null
    }

    @SuppressLint("CheckResult")
    private fun loadBannerImage() {
        if (filePath == null) {
            return
        }

        slidesView?.visibility = View.GONE

        val fileUri = if (filePath!!.startsWith("http")) {
            Uri.parse(filePath)
        } else if (filePath!!.startsWith("content:") || filePath!!.startsWith("file:")) {
            Uri.parse(filePath)
        } else {
            Uri.fromFile(File(filePath!!))
        }

        if (ActivityUtil.isActivityAlive(activity)) {
            mBannerImageView.visibility = View.VISIBLE
            val localOptions = RequestOptions()
            (localOptions
                .dontAnimate().dontTransform()
                .override(800, 800)
                .placeholder(R.drawable.zm_image_placeholder) as RequestOptions)
                .error(
                R.drawable.zm_image_download_error
            )

            this.requestManager = ImageLoader.with(this)
            if (this.requestManager != null) {
                synchronized(this.requestManager!!) {
                    this.requestManager!!.applyDefaultRequestOptions(localOptions)
                }

                val newImage = requestManager!!.asDrawable()
                    .load(fileUri)
                    .thumbnail(0.1f)

                newImage.into(mBannerImageView)
            }
        }
    }

    /**
     * An empty path or an earlier successful open returns early. A null slidesView yields false,
     * and an exception leaves the flag false, so the next resume tries to open the file again.
     */
    private fun loadSlides(filePath: String) {
        if (ContactCenterUtils.isEmptyOrNull(filePath)) {
            return
        }

        if (slidesLoaded) {
            return
        }
        try {
            slidesLoaded = slidesView?.openFile(filePath, null) ?: false
        } catch (ex: Exception) {
            // the slides stay unloaded
        }
    }

    /**
     * Sets whether playback starts once the player is ready.
     */
    fun setPlayWhenReady(playWhenReady: Boolean) {
        // This only stores the flag; it affects a player at the next preparePlayer, not one that
        // is already running.
        this.playWhenReady = playWhenReady
    }

    /**
     * Needs both a path and a context; an existing player is reused rather than rebuilt. The path
     * is parsed directly as a URI for the media item.
     */
    private fun preparePlayer() {
        if (filePath == null || context == null) {
            return
        }

        if (player == null) {
            player = ExoPlayer.Builder(requireContext()).build()
        }

        mBannerImageView.visibility = View.GONE
        slidesView?.visibility = View.GONE

        // Attach the player to the view
        mPlayerView.visibility = View.VISIBLE
        mPlayerView.setPlayer(player)

        val mediaItem = MediaItem.fromUri(Uri.parse(filePath))

        player?.let { exoPlayer ->
            exoPlayer.setMediaItem(mediaItem)
            exoPlayer.playWhenReady = playWhenReady
            // The seek happens before prepare, so playback starts at the saved point; on the first
            // run the defaults 0 and 0L start at the beginning.
            exoPlayer.seekTo(currentWindowIndex, playbackPosition)
            exoPlayer.addListener(playbackStateListener)
            exoPlayer.prepare()
        }
    }

}
