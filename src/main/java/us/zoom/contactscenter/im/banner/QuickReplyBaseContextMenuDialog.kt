/*
 * Shows a dialog that previews the first file of a collect-input list, with an optional text
 * input, an optional Next button and an optional menu list. The setters only store fields, which
 * setupViews and the lifecycle callbacks read later. If the file has no local path yet,
 * initFileInfo asks the activity-scoped view model to download it. initLiveData then waits for the
 * path to show up in the model's map under the file's key and passes it to bindFile. loadContent
 * picks the preview from fileType: a rendered PDF page, a Glide image, or ExoPlayer video.
 * FeatureUtil.isFeatureAlwaysOnE decides the video player's lifecycle: if true, the player pauses
 * in onStop and is released in onDestroy; if false, it is released in onPause and rebuilt in
 * onResume.
 */
package us.zoom.contactscenter.im.banner

import android.annotation.SuppressLint
import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import us.zoom.contactscenter.CollectInputFileInfo
import us.zoom.contactscenter.R
import us.zoom.contactscenter.ZoomCCInterface
import us.zoom.contactscenter.data.ICCVideoInstructionAttrMediaType
import us.zoom.contactscenter.databinding.ZmCollectInputContextMenuDialogBinding
import us.zoom.contactscenter.emoji.EmojiBaseAdapter
import us.zoom.contactscenter.fragment.BaseDialogFragment
import us.zoom.contactscenter.im.view.dialog.BaseReactionContextMenuItem as ContextMenuItem
import us.zoom.contactscenter.im.view.dialog.ReactionContextMenuAdapter
import us.zoom.contactscenter.other.ZMRecyclerView
import us.zoom.contactscenter.pdf.PdfDocumentManager as PdfManager
import us.zoom.contactscenter.richtext.ZMRichTextUtil
import us.zoom.contactscenter.util.ActivityUtil
import us.zoom.contactscenter.util.DeviceUtils as DeviceUtil
import us.zoom.contactscenter.util.DisplayUtil
import us.zoom.contactscenter.util.SdkVersionChecks as FeatureUtil
import us.zoom.contactscenter.util.ContactCenterUtils
import us.zoom.contactscenter.util.keyboard.KeyboardUtil

open class QuickReplyBaseContextMenuDialog: BaseDialogFragment(), EmojiBaseAdapter.OnItemClickListener {
    companion object {

        private const val TAG = "QuickReplyBaseContextMenuDialogFragment"

        private const val DEFAULT_LIMIT = 6

        /** Cancel, as the app's merged click host calls it. */
        @JvmStatic
        fun onCancelClick(dialog: QuickReplyBaseContextMenuDialog, v: View?) {
            // Runs the cancel callback before dismiss(). The cancel callback therefore fires
            // before the dismiss callback that dismiss() invokes.
            dialog.mCancelEvent.invoke()
            dialog.dismiss()
        }
    }

    /**
     * Shown under the input while the text length is out of range. A null or empty value means the
     * alert never appears.
     */
    private var alertText: String? = null

    /**
     * Set from the first file in setFileList. It picks the preview branch in loadContent and
     * decides whether the lifecycle callbacks manage a player.
     */
    private var fileType: ICCVideoInstructionAttrMediaType? = ICCVideoInstructionAttrMediaType.ICCVideoInstructionAttrMediaTypeUnknown

    /**
     * Receives menu item clicks forwarded from onItemClick.
     */
    private var listener: BaseContextMenuListener?= null

    private var bottomPadding = 0L

    private var hintText: String? = null

    /**
     * Inclusive upper bound on input length. setMaxLength keeps this value when it is passed null.
     */
    private var maxLength = 50

    /**
     * Inclusive lower bound on input length. With minLength 1 and maxLength 50, an empty field or
     * 51 characters disables Next, and 1 to 50 characters enables it.
     */
    private var minLength = 1

    /**
     * When false, handleNextBtn hides the Next button entirely.
     */
    private var showNext = false

    /**
     * Controls whether the input field is shown. It also decides whether Next is gated by length
     * and whether dismiss hides the keyboard.
     */
    private var showInput = false

    private var fullScreen = false

    private var enabledFlag = false

    /**
     * Called with the trimmed input text when Next is tapped.
     */
    private var mNextEvent: (String) -> Unit = { }

    private var mCancelEvent: () -> Unit = { }

    /**
     * Invoked on every dismiss() call, including those made from cancel, Next, menu clicks and
     * releaseBinding.
     */
    private var mDismissEvent: () -> Unit = { }

    /**
     * Starts at 1 when DeviceUtil.hasBluetoothLe returns true for the application, otherwise 0.
     * setScreenMode overwrites it.
     */
    private var screenMode = if (DeviceUtil.hasBluetoothLe(ZoomCCInterface.getApplication())) 1 else 0

    private var windowMode = 0

    /**
     * Only the first entry is read: for its type, title, key and download info.
     */
    private var fileList: ArrayList<CollectInputFileInfo>? = null

    private var menuAdapter: ReactionContextMenuAdapter<out ContextMenuItem>? = null

    private var binding: ZmCollectInputContextMenuDialogBinding? = null

    /**
     * Throws once binding is null, that is before onCreateView or after releaseBinding. Every view
     * accessor below goes through it.
     */
    private val requireBinding: ZmCollectInputContextMenuDialogBinding
        get() = binding!!

    /**
     * Recreated on demand by loadVideo and set to null by releasePlayer.
     */
    private var player: ExoPlayer? = null
    /**
     * These three values are captured by releasePlayer and reapplied by loadVideo. A rebuilt
     * player therefore resumes at the same item, position and play state.
     */
    private var playWhenReady = false
    private var position = 0L
    private var windowIndex = 0

    /**
     * Used only when isFeatureAlwaysOnE is true. onStop records it, and onStart and loadContent
     * seek back to it.
     */
    private var savedPosition = 0L

    private val viewModel: CollectInputViewModel by activityViewModels()

    /**
     * Starts as an empty string, so initFileInfo treats the file as not downloaded. The live-data
     * observer may later set it to null if the key is missing from the map.
     */
    private var filePath: String? = ""

    /**
     * Applied to the dialog in onStart, not at the time it is set.
     */
    private var touchOutside = false

    private var titleRes = 0

    private var colorRes = 0

    private var minCount = 0

    private var buttonText: String? = null

    /**
     * Enables Next only when the length lies between minLength and maxLength inclusive. A null
     * editable, as passed from setupViews, disables Next while input is shown. Without input, Next
     * is always enabled when shown.
     */
    private fun handleNextBtn(editable: Editable? = null) {
        if (showNext) {
            nextButton.visibility = View.VISIBLE
            if (!showInput) {
                nextButton.isEnabled = true
            } else {
                nextButton.isEnabled = !editable.isNullOrEmpty() && (editable.length >= minLength && editable.length <= maxLength)
            }
        } else {
            nextButton.visibility = View.GONE
        }
    }

    /**
     * Hides the alert when alertText is empty or the length is in range. Otherwise it fills in the
     * text and shows it, using the same bounds as handleNextBtn.
     */
    private val updateAlertText = { editable: Editable ->
        alertTextView.visibility = if (alertText.isNullOrEmpty() || (editable.length >= minLength && editable.length <= maxLength)) View.GONE else {
            alertTextView.text = alertText
            View.VISIBLE
        }
    }

    /**
     * Added to the player in loadVideo and removed in releasePlayer before the player is released.
     */
    private val playerListener = PlaybackStateListener()

    /**
     * Renders page 0 at 150 by 200 dp into the image view. Any failure while opening or rendering
     * is swallowed, and the finally block still closes the document.
     */
    private val loadPdf: (String?) -> Unit = { filePath: String? ->
        filePath?.let { path ->
            bannerContentView.visibility = View.VISIBLE
            playerView.visibility = View.GONE

            val pdfManager = PdfManager.getInstance()

            pdfManager.createDocument(path, "").let { document ->

                try {

                    document.open()

                    document.renderPage(0, DisplayUtil.dpToPx(requireContext(), 150f), DisplayUtil.dpToPx(requireContext(), 200f))?.let { bitmap ->

                        if (canShowFullScreen()) {
                            activity?.let {
                                Glide.with(it).asBitmap().load(bitmap)
                                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                                    .error(R.drawable.zm_image_download_error).into(bannerContentView)
                            }
                        }

                    }

                } catch (e: Throwable) {
                    // Rendering failures leave the preview empty
                } finally {
                    pdfManager.closeDocument(document)
                }

            }

        }
    }

    /**
     * Shows the image view, hides the player, and loads the file as a bitmap centered inside the
     * view. A failed load shows the error drawable.
     */
    private val loadImage: (String) -> Unit = { filePath: String ->

        bannerContentView.visibility = View.VISIBLE
        playerView.visibility = View.GONE

        if (canShowFullScreen()) {
            activity?.let {
                Glide.with(it).asBitmap().load(filePath).error(R.drawable.zm_image_download_error).into(bannerContentView)
            }
        }

        bannerContentView.scaleType = ImageView.ScaleType.CENTER_INSIDE

    }

    /**
     * Builds a player only if none exists, then shows the player view and loads the URI. It loops
     * playback, restores the saved index and position, and prepares the player. It does nothing
     * without a path or a context.
     */
    private val loadVideo: (String?) -> Unit = { filePath: String? ->
        if (filePath != null && context != null) {

            if (player == null) {
                context?.let {
                    player = ExoPlayer.Builder(it).build()
                }
            }

            bannerContentView.visibility = View.GONE
            playerView.player = player
            playerView.visibility = View.VISIBLE

            val mediaItem = MediaItem.fromUri(Uri.parse(filePath))

            // A single file always autoplays. Otherwise playWhenReady keeps the value saved by
            // releasePlayer, which starts as false.
            if (fileList?.size == 1) {
                playWhenReady = true
            }

            player?.let {

                it.repeatMode = Player.REPEAT_MODE_ALL

                it.setMediaItem(mediaItem)
                it.playWhenReady = playWhenReady
                it.seekTo(windowIndex, position)
                it.addListener(playerListener)
                it.prepare()

            }

        }

    }

    /**
     * Swaps the progress panel for the rounded content area, then dispatches on fileType. An
     * unknown or null type leaves the content area empty.
     */
    private val loadContent: (String) -> Unit = { filePath: String ->

        contentArea.visibility = View.VISIBLE
        panelProgress.visibility = View.GONE

        DisplayUtil.clipRoundCorners(contentArea, DisplayUtil.dpToPx(requireContext(), 10f))

        if (isSlides(fileType)) {
            loadPdf(filePath)
        } else if (isVideo(fileType)) {
            // When isFeatureAlwaysOnE is true, a surviving player only seeks back to
            // savedPosition. Without a player, a new one is built.
            if (FeatureUtil.isFeatureAlwaysOnE()) {
                player?.let {
                    it.seekTo(savedPosition)
                } ?: loadVideo(filePath)
            } else {
                // When isFeatureAlwaysOnE is false, loadVideo runs only when no player exists. A
                // repeated bindFile from onResume or live data therefore does not reload a running
                // player.
                if (player == null) {
                    loadVideo(filePath)
                }
            }
        } else if (isImageText(fileType)) {
            loadImage(filePath)
        }

    }

    fun setBaseContextMenuListener(listener: BaseContextMenuListener?) {
        this.listener = listener
    }

    /**
     * Records the downloaded path, loads the preview, and enables the full-screen button for this
     * file.
     */
    private fun bindFile(info: CollectInputFileInfo, filePath: String) {
        this.filePath = filePath

        loadContent(filePath)

        fullScreenButtonArea.visibility = View.VISIBLE
        fullScreenButton.setOnClickListener {
            // Passes a copy of the file info with the downloaded local path, so the full-screen
            // view opens the local file.
            BannerFileFullScreenFragment.launchFromFragment(this, info.copy(filepath = filePath), 0)
        }
    }

    /**
     * Starts a download only when the first file has a path, instruction id and key, and no local
     * path is known yet. The result arrives through initLiveData.
     */
    private val initFileInfo = {
        fileList?.firstOrNull()?.apply {
            if (!filepath.isNullOrEmpty() && !instructionId.isNullOrEmpty() && !fileKey.isNullOrEmpty()) {

                if (filePath.isNullOrEmpty()) {
                    viewModel.download(this)
                }

            }
        }
    }

    /**
     * Shows the input with its hint and watches edits. Each change updates the background, the
     * alert and the Next button.
     */
    private val initEditText = {

        if (showInput) {

            inputText.visibility = View.VISIBLE

            inputText.hint = hintText

            inputText.addTextChangedListener(object: TextWatcher {

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable) {

                    // Uses the normal background while the field is empty and the focused
                    // background once it has text.
                    if (ContactCenterUtils.isEmptyOrNull(inputText.text.toString())) {
                        inputText.setBackgroundResource(R.drawable.collect_input_edittext_normal_bg)
                    } else {
                        inputText.setBackgroundResource(R.drawable.collect_input_edittext_focused_bg)
                    }

                    updateAlertText(s)

                    handleNextBtn(s)

                }

            })

        } else {
            inputText.visibility = View.GONE
        }

    }

    /**
     * Hides the list when no adapter was set. Otherwise it binds the adapter with a vertical
     * layout and 16 dp rounded corners.
     */
    private val initMenuList = {

        if (menuAdapter == null) {
            menuList.visibility = View.GONE
        } else {
            menuList.visibility = View.VISIBLE

            // Routes item clicks to onItemClick, which forwards them to the listener and dismisses
            // the dialog.
            menuAdapter?.setOnRecyclerViewListener(this)

            menuList.layoutManager = LinearLayoutManager(context)

            menuList.adapter = menuAdapter

            DisplayUtil.clipRoundCorners(menuList, DisplayUtil.dpToPx(requireContext(), 16f))
        }

    }

    /**
     * Shows the first file's title as rich text and hides the title view when the title is null or
     * empty.
     */
    private val updateTitle = {

        val title = fileList?.firstOrNull()?.title

        if (title.isNullOrEmpty()) {
            titleContent.visibility = View.GONE
        } else {
            titleContent.text = ZMRichTextUtil.toRichText(title)
            titleContent.visibility = View.VISIBLE
        }

    }


    /**
     * Each accessor reads through requireBinding, so these views are only usable between
     * onCreateView and releaseBinding.
     */
    private val contentArea: FrameLayout
        get() = requireBinding.contentArea

    private val alertTextView: AppCompatTextView
        get() = requireBinding.alertText

    private val fullScreenButton: AppCompatImageView
        get() = requireBinding.fullScreenBtn

    private val fullScreenButtonArea: FrameLayout
        get() = requireBinding.fullScreenBtnArea

    private val scrollContent: NestedScrollView
        get() = requireBinding.scrollContent

    private val inputText: EditText
        get() = requireBinding.inputText

    private val menuList: ZMRecyclerView
        get() = requireBinding.menuList

    private val dialogView: RelativeLayout
        get() = requireBinding.dialogView

    private val titleContent: AppCompatTextView
        get() = requireBinding.titleContent

    private val bannerContentView: AppCompatImageView
        get() = requireBinding.bannerContentView

    private val panelProgress: LinearLayout
        get() = requireBinding.panelProgress

    private val playerView: PlayerView
        get() = requireBinding.playerView

    private val btnCancel: AppCompatButton
        get() = requireBinding.btnCancel

    private val progressBar: ProgressBar
        get() = requireBinding.progressBarDownload

    private val nextButton: AppCompatButton
        get() = requireBinding.btnNext

    private val scrollTitleContent: AppCompatTextView
        get() = requireBinding.scrollTitleContent


    override fun setupViews() {
        // Runs first so a needed download starts before the rest of the views are set up.
        initFileInfo()
        updateTitle()
        initEditText()
        initMenuList()
        // Called without text, so Next starts disabled when input is shown and enabled when it is
        // not.
        handleNextBtn()
    }

    override fun setupListeners() {

        btnCancel.setOnClickListener { onCancelClick(this, it) }

        // Sends the trimmed text, while handleNextBtn checked the length of the untrimmed text.
        nextButton.setOnClickListener {
            mNextEvent.invoke(inputText.text.toString().trim())
            dismiss()
        }

    }

    override fun initLiveData() {
        // Looks up the first file's key in the map. filePath takes the mapped value even when it
        // is null, but bindFile runs only when a path exists.
        viewModel.getMapData.observe(viewLifecycleOwner) { flagMap ->
            flagMap?.let {

                fileList?.firstOrNull()?.let { info ->

                    info.fileKey?.let { key ->

                        filePath = flagMap[key]

                        flagMap[key]?.let {
                            bindFile(info, it)
                        }

                    }

                }

            }

        }
    }

    /**
     * Dismisses first, while views still exist for the keyboard hide and the dismiss callback, and
     * only then drops the binding.
     */
    override fun releaseBinding() {
        dismiss()

        binding = null
    }

    /**
     * Hides the soft keyboard only when input is shown and the fragment is attached. The dismiss
     * callback runs before the fragment is dismissed.
     */
    override fun dismiss() {

        if (activity != null) {

            if (showInput) {

                KeyboardUtil.hideSoftKeyboard(activity, view)

            }

        }

        mDismissEvent.invoke()

        super.dismiss()


    }

    /**
     * Saves play state, position and item index before release, so a later loadVideo can restore
     * them. Safe to call when no player exists.
     */
    fun releasePlayer() {

        player?.let {
            playWhenReady = it.playWhenReady
            position = it.currentPosition
            windowIndex = it.currentMediaItemIndex
            it.removeListener(playerListener)
            it.release()
        }

        player = null

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = ZmCollectInputContextMenuDialogBinding.inflate(inflater, container, false)
        return requireBinding.root

    }

    override fun onDestroy() {
        super.onDestroy()

        // On the always-on path this is the only place the player is released.
        if (FeatureUtil.isFeatureAlwaysOnE() && isVideo(fileType)) {
            releasePlayer()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(touchOutside)

        // Resumes and seeks back to the position recorded in onStop. No player is created here.
        if (isVideo(fileType) && FeatureUtil.isFeatureAlwaysOnE()) {
            player?.let {
                resumePlayer()
                it.seekTo(savedPosition)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // The player was released in onPause, so bindFile rebuilds it from the saved state. This
        // requires a known non-empty path.
        if (isVideo(fileType) && !FeatureUtil.isFeatureAlwaysOnE()) {
            fileList?.firstOrNull()?.let {
                if (!filePath.isNullOrEmpty()) {
                    bindFile(it, filePath!!)
                }
            }
        }

    }

    override fun onPause() {
        super.onPause()

        // When the feature flag is off, leaving the foreground releases the player entirely.
        if (isVideo(fileType) && !FeatureUtil.isFeatureAlwaysOnE()) {
            releasePlayer()
        }

    }

    override fun onStop() {
        super.onStop()

        if (isVideo(fileType) && FeatureUtil.isFeatureAlwaysOnE()) {

            player?.let {

                if (it.playWhenReady) {
                    // Records the position only while playback was requested, clamped to at least
                    // 0. This avoids overwriting a position saved earlier.
                    savedPosition = it.currentPosition.coerceAtLeast(0L)
                    it.playWhenReady = false
                }

            }

            pausePlayer()

        }

    }

    /***
     * Show the progress
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    fun showProgress() {

        // Hides the content area behind a rounded progress panel. loadContent reverses this once a
        // file is bound.
        contentArea.visibility = View.GONE

        progressBar.visibility = View.VISIBLE
        panelProgress.visibility = View.VISIBLE

        DisplayUtil.clipRoundCorners(panelProgress, DisplayUtil.dpToPx(requireContext(), 10f))

    }

    /**
     * Stops only an actively playing player, but always hides the player view.
     */
    fun stopPlayer() {

        if (player?.isPlaying == true) {
            player?.stop()
        }

        playerView.visibility = View.GONE

    }

    /**
     * Pauses by clearing playWhenReady, which keeps the player and its position.
     */
    fun pausePlayer() {

        if (player?.isPlaying == true) {
            player?.playWhenReady = false
        }

    }

    /**
     * Requests playback only when a player exists and is not already playing.
     */
    fun resumePlayer() {

        if (player?.isPlaying?.not() == true) {
            player?.playWhenReady = true
        }

    }

    private fun isSlides(type: ICCVideoInstructionAttrMediaType?): Boolean {
        return type == ICCVideoInstructionAttrMediaType.ICCVideoInstructionAttrMediaTypeSlides
    }

    private fun isVideo(type: ICCVideoInstructionAttrMediaType?): Boolean {
        return type == ICCVideoInstructionAttrMediaType.ICCVideoInstructionAttrMediaTypeVideo
    }

    private fun isImageText(type: ICCVideoInstructionAttrMediaType?): Boolean {
        return type == ICCVideoInstructionAttrMediaType.ICCVideoInstructionAttrMediaTypeImageText
    }

    fun setShowNext(showNext: Boolean?) {
        this.showNext = showNext?:false
    }

    fun setHintText(hintText: String?) {
        this.hintText = hintText
    }

    fun setShowInput(showInput: Boolean?) {
        this.showInput = showInput?:false
    }

    fun setWindowMode(windowMode: Int) {
        this.windowMode = windowMode
    }

    /**
     * False when the fragment has no activity or the activity is not alive. It gates the Glide
     * loads.
     */
    private fun canShowFullScreen(): Boolean {
        return (activity as? Activity)?.let { ActivityUtil.isActivityAlive(it) }?:false
    }

    /**
     * A null argument keeps the current bound.
     */
    fun setMinLength(minLength: Int?) {
        this.minLength = minLength?:this.minLength
    }

    fun setScreenMode(screenMode: Int) {
        this.screenMode = screenMode
    }

    /**
     * Forwards the click and then closes the dialog, which also fires the dismiss callback.
     */
    override fun onItemClick(v: View, pos: Int) {
        listener?.onContextItemClick(v, pos)
        dismiss()
    }

    /**
     * Returns false, so long presses are not consumed.
     */
    override fun onItemLongClick(v: View, pos: Int): Boolean {
        return false
    }

    fun setMenuAdapter(adapter: ReactionContextMenuAdapter<out ContextMenuItem>?) {
        this.menuAdapter = adapter
    }

    /**
     * Derives fileType from the first entry. A null or empty list leaves fileType null, so no
     * preview branch matches.
     */
    fun setFileList(fileList: ArrayList<CollectInputFileInfo>?) {
        this.fileList = fileList
        fileType = fileList?.firstOrNull()?.fileType
    }

    /**
     * Stores the flag; null counts as false.
     */
    fun setFullScreen(canFullScreen: Boolean?) {
        fullScreen = canFullScreen?:false
    }

    fun setMaxLength(maxLength: Int?) {
        this.maxLength = maxLength?:this.maxLength
    }

    fun setAlertText(alertText: String?) {
        this.alertText = alertText
    }

    override fun onMenuHidden() {

    }

    override fun onMenuShown() {

    }

    fun setNextListener(nextListener: (String) -> Unit) {
        this.mNextEvent = nextListener
    }

    override fun onMenuCleared() {

    }

    fun setEnabledFlag(enabledFlag: Boolean) {
        this.enabledFlag = enabledFlag
    }

    fun setBottomPadding(padding: Int) {
        this.bottomPadding = padding.toLong()
    }

    fun setCancelListener(cancelListener: () -> Unit) {
        this.mCancelEvent = cancelListener
    }

    fun setDismissEvent(dismissListener: () -> Unit) {
        this.mDismissEvent = dismissListener
    }

    fun setTouchOutside(touchOutside: Boolean?) {
        this.touchOutside = touchOutside ?: false
    }

    fun setTitleRes(titleRes: Int) {
        this.titleRes = titleRes
    }

    fun setColorRes(colorRes: Int) {
        this.colorRes = colorRes
    }

    fun setMinCount(minCount: Int?) {
        // A null argument resets the count to 0 instead of keeping the previous value.
        this.minCount = minCount ?: 0
    }

    fun setButtonText(buttonText: String?) {
        this.buttonText = buttonText
    }

    /**
     * Its single method has an empty default body, so implementers may ignore menu clicks.
     */
    interface BaseContextMenuListener {

        fun onContextItemClick(v: View, pos: Int) {}

    }

}
