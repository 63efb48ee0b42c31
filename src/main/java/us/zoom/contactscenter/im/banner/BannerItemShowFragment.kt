/*
 * Shows a single banner item inside a paged carousel: a title, one media file (image, first page
 * of a PDF slide deck, or a looping video), a row of position dots, and Cancel/Next buttons.
 * Arguments set by newInstance are read in initArgs. The views are then filled in initView. The
 * local file path comes from the activity-scoped CollectInputViewModel: loadFileIfNeeded asks it
 * to download, and the map observer in registerListener passes the path to showFile, which picks a
 * renderer by fileType. Video playback is kept in step with the lifecycle differently before and
 * after API 24, and with the pager's visibility hint.
 */
package us.zoom.contactscenter.im.banner

import android.annotation.SuppressLint
import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels

import databinding.BannerItemViewLayoutBinding
import androidx.viewbinding.ViewBindings as ViewLookup

import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView

import java.util.ArrayList

import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy

import kotlin.math.max

import us.zoom.contactscenter.CCFormattedText
import us.zoom.contactscenter.CollectInputFileInfo
import us.zoom.contactscenter.R
import us.zoom.contactscenter.ZoomCCInterface
import us.zoom.contactscenter.api.ZoomCCService
import us.zoom.contactscenter.api.impl.CCVideoMgrImpl
import us.zoom.contactscenter.data.ICCVideoInstructionAttrMediaType
import us.zoom.contactscenter.fragment.BaseFragment
import us.zoom.contactscenter.pdf.PdfDocument
import us.zoom.contactscenter.pdf.PdfDocumentManager as PdfManager
import us.zoom.contactscenter.richtext.ZMRichTextUtil
import us.zoom.contactscenter.util.ActivityUtil
import us.zoom.contactscenter.util.DisplayUtil
import us.zoom.contactscenter.util.SdkVersionChecks
import us.zoom.contactscenter.util.TextLayoutUtils

/**
 * Lifecycle hooks such as initArgs, initView, registerListener and setListener are overrides of
 * BaseFragment; the order in which BaseFragment calls them is not visible here.
 */
class BannerItemShowFragment : BaseFragment() {
    /**
     * Set only in onCreateView and cleared in clearBinding; the binding getter and every view
     * property built on it throw outside that window.
     */
    private var _binding: BannerItemViewLayoutBinding? = null
    private val binding: BannerItemViewLayoutBinding
        get() = _binding!!

    /**
     * Null when the fragment was created with a null file info, because then no arguments bundle
     * exists; every renderer is then skipped.
     */
    private var bannerItem: CollectInputFileInfo? = null
    /**
     * Whole carousel list: its size controls the dots, autoplay (exactly one item) and the early
     * return in showFile when it is null.
     */
    private var fileItems: ArrayList<CollectInputFileInfo>? = null
    /**
     * Zero-based index of this item in fileItems, used to pick the highlighted dot.
     */
    private var pointPosition = 0
    private var filePath: String? = null
    /**
     * The Unknown default matches none of isSlides, isVideo or isImageText, so showContent shows
     * no media for it.
     */
    private var fileType: ICCVideoInstructionAttrMediaType? = ICCVideoInstructionAttrMediaType.ICCVideoInstructionAttrMediaTypeUnknown
    private var instructionId: String? = ""
    private var showNextButton = false
    /**
     * Local path of the downloaded file; empty means not yet downloaded, which is the condition
     * loadFileIfNeeded checks before asking for a download.
     */
    private var currentPath: String? = ""
    /**
     * Non-null only between showVideo and releasePlayer; showVideo refuses to build a second one
     * while it is set.
     */
    private var player: ExoPlayer? = null
    private var playWhenReady = false
    /**
     * These three hold the state saved by releasePlayer, so the next showVideo resumes at the same
     * item and position with the same play intent; all start at zero/false.
     */
    private var playbackPosition: Long = 0
    private var windowIndex = 0
    /**
     * Position saved in onStop on API 24+ and restored by seeking in onStart.
     */
    private var savedPosition: Long = 0
    private val viewModel: CollectInputViewModel by activityViewModels()
    override fun initArgs() {
        val args = arguments
        if (args != null) {
            // Both serializable casts assume the keys newInstance writes; a bundle without them
            // fails here rather than leaving the fields null.
            bannerItem = args.getSerializable(ARG_BANNER_FILE_ITEM_KEY) as CollectInputFileInfo
            fileItems = args.getSerializable(ARG_BANNER_FILE_PATH_LIST_KEY) as ArrayList<CollectInputFileInfo>
            pointPosition = args.getInt(ARG_POINT_POSITION_KEY)
            filePath = bannerItem?.filepath
            fileType = bannerItem?.fileType
            instructionId = bannerItem?.instructionId
            showNextButton = args.getBoolean(ARG_SHOW_NEXT_BUTTON_KEY)
        }
    }

    override fun loadTypeFlagData() {}

    override fun initData() {}

    override fun refreshData() {}

    /**
     * Drops the binding reference so the view tree is not held after the view is destroyed.
     */
    override fun clearBinding() {
        _binding = null
    }

    override fun registerListener() {
        // The map goes from file key to local path and is observed with the view lifecycle, so
        // updates stop when the view goes away. An update that lacks this item's key still sets
        // currentPath to null but shows nothing.
        viewModel.getMapData
            .observe(viewLifecycleOwner) { result: Map<String, String>? ->
                val info = bannerItem
                val fileKey = info?.fileKey
                if (result != null && info != null && fileKey != null) {
                    currentPath = result[fileKey]
                    result[fileKey]?.let { showFile(info, it) }
                }
            }
    }

    override fun initView() {
        // The download request comes before the other setup. If the observer already holds a path,
        // showFile runs through the map instead.
        loadFileIfNeeded()
        updateTitle()
        updatePointsView(pointPosition)
        updateNextButton()
    }

    private fun updateTitle() {
        val title: List<CCFormattedText>? = bannerItem?.title
        // A null or empty title hides the title view and leaves the scroll variant untouched.
        if (title == null || title.isEmpty()) {
            titleView.visibility = View.GONE
        } else {
            titleView.text = ZMRichTextUtil.toRichText(title)
            // available text width: screen width minus 88dp
            val maxWidth = DisplayUtil.getScreenWidth(context) - DisplayUtil.dpToPx(context, 88f)
            val lines = TextLayoutUtils.calculateLineCount(titleView, maxWidth)
            // Titles longer than six measured lines go into the scrollable text view. For example,
            // a title measured at 7 lines shows scrollContent, while one at 6 lines only sets
            // titleView visible.
            if (lines > MAX_TITLE_LINES) {
                scrollContent.visibility = View.VISIBLE
                scrollTitleContent.text = ZMRichTextUtil.toRichText(title)
            } else {
                titleView.visibility = View.VISIBLE
            }
        }
    }

    override fun setListener() {
        cancelButton.setOnClickListener { onCancelClick(this, it) }
        nextButton.setOnClickListener { onNextClick(this, it) }
    }

    /**
     * Ends the video session only when the video service reports a login and is the CCVideoMgrImpl
     * implementation; otherwise it does nothing.
     */
    private fun endVideo() {
        val videoService: ZoomCCService = ZoomCCInterface.getZoomCCVideoService()
        if (videoService.isLogin()) {
            (videoService as? CCVideoMgrImpl)?.endVideo()
        }
    }

    /**
     * Same guard as endVideo, running the service's flow with an empty callback.
     */
    private fun excueteFlow() {
        val videoService: ZoomCCService = ZoomCCInterface.getZoomCCVideoService()
        if (videoService.isLogin()) {
            (videoService as? CCVideoMgrImpl)?.excueteFlow { }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.banner_item_view_layout, container, false)
        // Holds the ID currently being looked up, so after a failed lookup it names the missing
        // view in the exception.
        var id = R.id.banner_content_view
        // every child view is required; a missing one ends in the exception below
        run missingView@{
            val bannerContentView = ViewLookup.findChildViewById(view, id) as AppCompatImageView? ?: return@missingView
            id = R.id.btnCancel
            val btnCancel = ViewLookup.findChildViewById(view, id) as AppCompatButton? ?: return@missingView
            id = R.id.btnNext
            val btnNext = ViewLookup.findChildViewById(view, id) as AppCompatButton? ?: return@missingView
            id = R.id.content_area
            val contentArea = ViewLookup.findChildViewById(view, id) as FrameLayout? ?: return@missingView
            id = R.id.full_screen_btn
            val fullScreenBtn = ViewLookup.findChildViewById(view, id) as AppCompatImageView? ?: return@missingView
            id = R.id.full_screen_btn_area
            val fullScreenBtnArea = ViewLookup.findChildViewById(view, id) as FrameLayout? ?: return@missingView
            id = R.id.panelProgress
            val panelProgress = ViewLookup.findChildViewById(view, id) as LinearLayout? ?: return@missingView
            id = R.id.playerView
            val playerView = ViewLookup.findChildViewById(view, id) as PlayerView? ?: return@missingView
            id = R.id.points_view
            val pointsView = ViewLookup.findChildViewById(view, id) as LinearLayout? ?: return@missingView
            id = R.id.progressBarDownload
            val progressBarDownload = ViewLookup.findChildViewById(view, id) as ProgressBar? ?: return@missingView
            id = R.id.scroll_content
            val scrollContent = ViewLookup.findChildViewById(view, id) as NestedScrollView? ?: return@missingView
            id = R.id.scroll_title_content
            val scrollTitleContent = ViewLookup.findChildViewById(view, id) as AppCompatTextView? ?: return@missingView
            id = R.id.title_content
            val titleContent = ViewLookup.findChildViewById(view, id) as AppCompatTextView? ?: return@missingView
            _binding = BannerItemViewLayoutBinding(
                view as NestedScrollView, bannerContentView, btnCancel, btnNext, contentArea,
                fullScreenBtn, fullScreenBtnArea, panelProgress, playerView, pointsView,
                progressBarDownload, scrollContent, scrollTitleContent, titleContent
            )
            return binding.root
        }
        // Reached only when one lookup returned null, since the success path returns from inside
        // the block.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Below API 24 the video is rebuilt from currentPath on every resume, because onPause releases
     * the player there.
     */
    override fun onResume() {
        super.onResume()
        if (isVideo(fileType)) {
            // On API 24+ the player survives pauses and is handled in onStart/onStop instead.
            if (!SdkVersionChecks.isAtLeastN()) {
                if (bannerItem != null && !currentPath.isNullOrEmpty()) {
                    showFile(bannerItem!!, currentPath!!)
                }
            }
        }
    }

    /**
     * Before API 24, saves the playback state into the fields via releasePlayer and frees the
     * player while paused.
     */
    override fun onPause() {
        super.onPause()
        if (isVideo(fileType)) {
            if (!SdkVersionChecks.isAtLeastN()) {
                releasePlayer()
            }
        }
    }

    /**
     * Resumes playback and seeks to the position saved by onStop, but only for a single-item
     * carousel, matching the autoplay rule in showVideo. With several items the video stays paused
     * until the page becomes visible.
     */
    override fun onStart() {
        super.onStart()
        if (isVideo(fileType)) {
            if (SdkVersionChecks.isAtLeastN()) {
                player?.let {
                    if (fileItems != null && fileItems!!.size == 1) {
                        play()
                        it.seekTo(savedPosition)
                    }
                }
            }
        }
    }

    /**
     * The position is saved only if playback was wanted, and is clamped so it never goes below 0.
     * Playback is then stopped while the player is kept for onStart.
     */
    override fun onStop() {
        super.onStop()
        if (isVideo(fileType)) {
            if (SdkVersionChecks.isAtLeastN()) {
                player?.let {
                    if (it.playWhenReady) {
                        savedPosition = max(0L, it.currentPosition)
                        it.playWhenReady = false
                    }
                }
                pause()
            }
        }
    }

    /**
     * On API 24+ the player is released only here, when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (isVideo(fileType)) {
            if (SdkVersionChecks.isAtLeastN()) {
                releasePlayer()
            }
        }
    }

    /**
     * The pager calls this hint when the page becomes current or leaves; only video pages react to
     * it.
     */
    @Suppress("DEPRECATION")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // isVisible is false before the view is attached, which keeps the binding-based playerView
        // from being touched before it exists.
        if (isVisible) {
            if (isVideo(fileType)) {
                if (isVisibleToUser) {
                    play()
                    playerView.visibility = View.VISIBLE
                } else {
                    playerView.visibility = View.GONE
                    pause()
                }
            }
        }
    }

    /**
     * Does nothing until fileItems is known. Each call rebinds the full-screen button so it
     * captures the latest path.
     */
    private fun showFile(fileInfo: CollectInputFileInfo, path: String) {
        val list = fileItems ?: return
        currentPath = path
        showContent(path)
        // Items without a file key cannot open full screen; the click is ignored.
        fullScreenBtn.setOnClickListener {
            fileInfo.fileKey?.let { key ->
                openFullScreen(
                    fileInfo.copy(filepath = path),
                    list, key)
            }
        }
    }

    /**
     * Hides the progress panel and shows the rounded content area (10dp corners) before choosing a
     * renderer by media type.
     */
    private fun showContent(path: String?) {
        contentArea.visibility = View.VISIBLE
        panelProgress.visibility = View.GONE
        DisplayUtil.clipRoundCorners(contentArea, DisplayUtil.dpToPx(context, 10f))
        // Image-text items use Glide directly, slides render their first page, and videos go
        // through the player.
        if (isSlides(fileType)) {
            showPdf(path)
        } else if (isVideo(fileType)) {
            if (SdkVersionChecks.isAtLeastN()) {
                // An existing player keeps its place (onStart restores it after a stop); a new one
                // is built only when there is none.
                if (player == null) showVideo(path)
            } else {
                showVideo(path)
            }
        } else if (isImageText(fileType)) {
            showImage(path)
        }
    }

    /**
     * Glide is only started while the hosting activity is alive. The centre-inside scale is set
     * regardless, so the full image fits inside the view.
     */
    private fun showImage(path: String?) {
        bannerContentView.visibility = View.VISIBLE
        playerView.visibility = View.GONE
        if (isActivityAttached()) {
            activity?.let {
                Glide.with(it).asBitmap().load(path)
                    .error(R.drawable.zm_image_download_error)
                    .into(bannerContentView)
            }
        }
        bannerContentView.scaleType = ImageView.ScaleType.CENTER_INSIDE
    }

    /**
     * True only for a non-null activity that ActivityUtil reports as alive.
     */
    private fun isActivityAttached(): Boolean {
        return activity != null && activity is Activity && ActivityUtil.isActivityAlive(
            activity as Activity
        )
    }

    /**
     * Images and videos open the multi-file viewer with the whole list and this item's key. Slides
     * open a dedicated full-screen fragment given the copy of the item that carries the local
     * path.
     */
    private fun openFullScreen(
        fileInfo: CollectInputFileInfo,
        fileItems: ArrayList<CollectInputFileInfo>,
        fileKey: String
    ) {
        if (isImageText(fileType) || isVideo(fileType)) {
            context?.let { SendMediaMultiFileShowActivity.launch(it, fileItems, fileKey) }
        } else if (isSlides(fileType)) {
            BannerFileFullScreenFragment.launchFromFragment(this, fileInfo, 0)
        }
    }

    /**
     * A null type counts as not slides; the other two type checks below use the same pattern.
     */
    private fun isSlides(type: ICCVideoInstructionAttrMediaType?): Boolean {
        return if (type == null) {
            false
        } else type == ICCVideoInstructionAttrMediaType.ICCVideoInstructionAttrMediaTypeSlides
    }

    private fun isVideo(type: ICCVideoInstructionAttrMediaType?): Boolean {
        return if (type == null) {
            false
        } else type == ICCVideoInstructionAttrMediaType.ICCVideoInstructionAttrMediaTypeVideo
    }

    /**
     * View accessors that read through binding, so each one throws once the binding is cleared.
     */
    private val titleView: AppCompatTextView
        private get() = binding.titleContent
    private val scrollTitleContent: AppCompatTextView
        private get() = binding.scrollTitleContent
    private val scrollContent: NestedScrollView
        private get() = binding.scrollContent
    private val bannerContentView: AppCompatImageView
        private get() = binding.bannerContentView
    private val playerView: PlayerView
        private get() = binding.playerView
    private val pointsView: LinearLayout
        private get() = binding.pointsView
    private val cancelButton: AppCompatButton
        private get() = binding.btnCancel
    private val nextButton: AppCompatButton
        private get() = binding.btnNext
    private val contentArea: FrameLayout
        private get() = binding.contentArea
    private val fullScreenBtn: AppCompatImageView
        private get() = binding.fullScreenBtn
    private val panelProgress: LinearLayout
        private get() = binding.panelProgress
    private val progressBarDownload: ProgressBar
        private get() = binding.progressBarDownload

    /**
     * Renders page 0 of the document into a bitmap of 150dp by 200dp and hands it to Glide for
     * display; any error while opening or rendering is swallowed, leaving the view empty.
     */
    private fun showPdf(path: String?) {
        if (path == null) {
            return
        }
        bannerContentView.visibility = View.VISIBLE
        playerView.visibility = View.GONE
        // The document is created with an empty second argument.
        val pdfManager: PdfManager = PdfManager.getInstance()
        val doc: PdfDocument = pdfManager.createDocument(path, "")
        try {
            doc.open()
            val bitmap = doc.renderPage(
                0,
                DisplayUtil.dpToPx(context, 150f),
                DisplayUtil.dpToPx(context, 200f)
            )
            if (bitmap != null && isActivityAttached()) {
                activity?.let {
                    Glide.with(it).asBitmap().load(bitmap)
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                        .error(R.drawable.zm_image_download_error)
                        .into(bannerContentView)
                }
            }
        } catch (ignored: Throwable) {
        }
        // Runs after the try block whether rendering succeeded or threw, so the document is always
        // handed back to the manager.
        pdfManager.closeDocument(doc)
    }

    /**
     * Example: with 3 items, position 2 shows three dots with the third highlighted; position 3 or
     * a single item hides the dots.
     */
    private fun updatePointsView(pointPosition: Int) {
        fileItems?.let { fileItems ->
            if (fileItems.size <= 1 || pointPosition > fileItems.size - 1) { //只有一个或坐标已经超过图片数量，无需点点，
                pointsView.visibility = View.GONE
            } else {
                pointsView.visibility = View.VISIBLE
                addPoints()
                highlightPoint(pointPosition)
            }
        }
    }

    /**
     * Adds one 8dp by 8dp dot per item, each with an 8dp left margin. The first dot starts
     * selected until highlightPoint overrides it.
     */
    private fun addPoints() {
        if (fileItems == null || fileItems!!.size <= 0) {
            return
        }
        pointsView.visibility = View.VISIBLE
        fileItems?.let {
            for (i in it.indices) {
                val point = View(context)
                if (i == 0) {
                    point.setBackgroundResource(R.drawable.banner_point_selected)
                } else {
                    point.setBackgroundResource(R.drawable.banner_point_normal)
                }
                val lp = LinearLayout.LayoutParams(DisplayUtil.dpToPx(context, 8f), DisplayUtil.dpToPx(context, 8f))
                lp.leftMargin = DisplayUtil.dpToPx(context, 8f)
                point.layoutParams = lp
                pointsView.addView(point)
            }
        }
    }

    /**
     * A download is only requested when the item has a path, an instruction ID and a file key, and
     * the list is non-empty.
     */
    private fun loadFileIfNeeded() {
        bannerItem?.let {
            if (!it.filepath.isNullOrEmpty()) {
                if (!it.instructionId.isNullOrEmpty()) {
                    if (!it.fileKey.isNullOrEmpty()) {
                        // 未有下载文件时才会发起下载
                        if (fileItems != null && !fileItems!!.isEmpty() && currentPath.isNullOrEmpty()) {
                            viewModel.download(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * The button is re-enabled each time it is shown.
     */
    private fun updateNextButton() {
        if (!showNextButton) {
            nextButton.visibility = View.GONE
        } else {
            nextButton.visibility = View.VISIBLE
            nextButton.isEnabled = true
        }
    }

    /**
     * Public so a host can show the download spinner. It swaps the content area for the rounded
     * progress panel, which showContent swaps back.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    fun showProgress() {
        contentArea.visibility = View.GONE
        progressBarDownload.visibility = View.VISIBLE
        panelProgress.visibility = View.VISIBLE
        DisplayUtil.clipRoundCorners(panelProgress, DisplayUtil.dpToPx(context, 10f))
    }

    /**
     * Returns early when there is no path, no context, or a player already exists, so repeated
     * calls never stack players.
     */
    private fun showVideo(path: String?) {
        if (path == null || context == null || player != null) {
            return
        }
        context?.let {
            player = ExoPlayer.Builder(it).build()
        }
        bannerContentView.visibility = View.GONE
        playerView.player = player
        playerView.visibility = View.VISIBLE
        val mediaItem: MediaItem = MediaItem.fromUri(Uri.parse(path))
        // 只有一个文件就直接播放
        if (fileItems != null && fileItems!!.size == 1) {
            playWhenReady = true
        }
        // Loops the single media item and restores the saved index and position before prepare.
        // The listener is added here and removed in releasePlayer.
        player?.apply {
            repeatMode = Player.REPEAT_MODE_ALL
            setMediaItem(mediaItem)
            setPlayWhenReady(this@BannerItemShowFragment.playWhenReady)
            seekTo(windowIndex, playbackPosition)
            addListener(playerListener)
            prepare()
        }
    }

    /**
     * Copies the player's play intent, position and item index into the fragment's fields before
     * releasing it, so showVideo can resume from them.
     */
    private fun releasePlayer() {
        player?.apply {
            this@BannerItemShowFragment.playWhenReady = playWhenReady
            playbackPosition = currentPosition
            windowIndex = currentMediaItemIndex
            removeListener(playerListener)
            release()
        }
        player = null
    }

    private val playerListener = PlaybackStateListener()

    private fun isImageText(type: ICCVideoInstructionAttrMediaType?): Boolean {
        return if (type == null) {
            false
        } else type == ICCVideoInstructionAttrMediaType.ICCVideoInstructionAttrMediaTypeImageText
    }

    /**
     * Only sets the play intent when the player is not already playing; without a player it does
     * nothing.
     */
    fun play() {
        player?.apply {
            if (isPlaying) {
                return
            }
            playWhenReady = true
        }
    }

    /**
     * Counterpart of play: clears the play intent only while actually playing.
     */
    fun pause() {
        player?.apply {
            if (!isPlaying) {
                return
            }
            playWhenReady = false
        }
    }

    /**
     * Stops the player only if it is playing, but always hides the player view; the player itself
     * is kept.
     */
    fun stopPlayer() {
        player?.apply {
            if (isPlaying) {
                this.stop()
            }
        }
        playerView.visibility = View.GONE
    }

    /**
     * Iterates the children actually added to pointsView, so an index beyond them simply
     * highlights nothing.
     */
    private fun highlightPoint(pointPosition: Int) {
        for (i in 0..<pointsView.childCount) {
            val child = pointsView.getChildAt(i)
            if (i == pointPosition) {
                child.setBackgroundResource(R.drawable.banner_point_selected)
            } else {
                child.setBackgroundResource(R.drawable.banner_point_normal)
            }
        }
    }

    /**
     * Both click handlers set the view model flag to true after their service call.
     */
    companion object {
        /** Cancel and Next, as the app's merged click hosts call them. */
        @JvmStatic
        fun onCancelClick(fragment: BannerItemShowFragment, v: View?) {
            fragment.endVideo()
            fragment.viewModel.setFlag(true)
        }

        @JvmStatic
        fun onNextClick(fragment: BannerItemShowFragment, v: View?) {
            fragment.excueteFlow()
            fragment.viewModel.setFlag(true)
        }

        const val TAG: String = "BannerItemShowFragment"
        private const val ARG_BANNER_FILE_PATH_LIST_KEY = "ARG_BANNER_FILE_PATH_LIST"
        private const val ARG_BANNER_FILE_ITEM_KEY = "ARG_BANNER_FILE_ITEM"
        private const val ARG_POINT_POSITION_KEY = "ARG_POINT_POSITION"
        private const val ARG_SHOW_NEXT_BUTTON_KEY = "ARG_SHOW_NEXT_BUTTON"
        /**
         * Title line limit above which the scrollable title is used.
         */
        private const val MAX_TITLE_LINES = 6
        fun newInstance(fileInfo: CollectInputFileInfo?, items: ArrayList<CollectInputFileInfo>, pointPosition: Int, showNextButton: Boolean): BannerItemShowFragment {
            val fragment = BannerItemShowFragment()
            // A null file info yields a fragment with no arguments, so initArgs leaves every field
            // at its default.
            if (fileInfo == null) {
                return fragment
            }
            val args = Bundle()
            args.putSerializable(ARG_BANNER_FILE_ITEM_KEY, fileInfo)
            args.putSerializable(ARG_BANNER_FILE_PATH_LIST_KEY, items)
            args.putInt(ARG_POINT_POSITION_KEY, pointPosition)
            args.putBoolean(ARG_SHOW_NEXT_BUTTON_KEY, showNextButton)
            fragment.arguments = args
            return fragment
        }
    }
}
