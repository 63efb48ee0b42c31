/*
 * Runs the pre-session waiting screen: it shows a title, a description, a wait estimate that
 * counts down, and the room's media. That media is an image or PDF over looping audio, or a
 * looping video. Room info comes through the waiting-room view model, and each update resets the
 * media type, panel layout and countdown before updateView picks the media path and permission
 * prompt. Video-service callbacks drive the rest: an accept stores session data in the shared
 * video view model and starts video, either directly or after an invite or consent dialog. End and
 * error callbacks close the page, and service instructions open send-media, text-input or
 * quick-reply dialogs.
 */
package us.zoom.contactscenter.fragment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.provider.Settings
import android.text.Html
import android.text.Spanned
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.addCallback
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.BasePlayer
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ui.PlayerView
import databinding.FragmentWaitingRoomBinding
import us.zoom.contactscenter.CCIMMsgMedia
import us.zoom.contactscenter.CCIImMsg
import us.zoom.contactscenter.CCIMSessionSink
import us.zoom.contactscenter.CCSDKInitParams
import us.zoom.contactscenter.CCVideoInstruction
import us.zoom.contactscenter.CCVideoQuickReplyAttr
import us.zoom.contactscenter.CCVideoRecordingPolicy
import us.zoom.contactscenter.CCVideoSendMediaAttr
import us.zoom.contactscenter.CCVideoSink
import us.zoom.contactscenter.CCVideoTextInputAttr
import us.zoom.contactscenter.CollectInputFileInfo
import us.zoom.contactscenter.JoinVideoInfo
import us.zoom.contactscenter.R
import us.zoom.contactscenter.SessionInfo
import us.zoom.contactscenter.VideoConfig
import us.zoom.contactscenter.Language
import us.zoom.contactscenter.WaitingRoomInfo
import us.zoom.contactscenter.ZoomCCInterface
import us.zoom.contactscenter.api.impl.CCVideoMgrImpl
import us.zoom.contactscenter.api.impl.ContactCenterMgrHelper
import us.zoom.contactscenter.data.ICCIMQuickReplyType
import us.zoom.contactscenter.data.ICCVideoCollectInputType
import us.zoom.contactscenter.data.ICCVideoInstructionAttrMediaType
import us.zoom.contactscenter.data.ICCVideoInstructionType
import us.zoom.contactscenter.data.IMStatus
import us.zoom.contactscenter.data.LocalMsgRepository
import us.zoom.contactscenter.data.UiEventOwner
import us.zoom.contactscenter.data.VideoPreviewOption
import us.zoom.contactscenter.data.event.UiEventAction
import us.zoom.contactscenter.im.banner.PlaybackStateListener as BannerPlayerListener
import us.zoom.contactscenter.im.banner.QuickReplyContextMenuDialog
import us.zoom.contactscenter.im.banner.QuickReplyItem
import us.zoom.contactscenter.im.banner.SendMediaMenuDialog
import us.zoom.contactscenter.im.banner.QuickReplyBaseContextMenuDialog
import us.zoom.contactscenter.im.view.dialog.ReactionContextMenuAdapter as MenuItemAdapter
import us.zoom.contactscenter.pdf.PDFView
import us.zoom.contactscenter.pdf.PdfFileHandle
import us.zoom.contactscenter.pdf.PdfFileLoader
import us.zoom.contactscenter.pdf.PdfManager
import us.zoom.contactscenter.util.CollectionUtils
import us.zoom.contactscenter.util.ContactCenterUtils
import us.zoom.contactscenter.util.DisplayUtil
import us.zoom.contactscenter.util.PreferenceUtil
import us.zoom.contactscenter.util.SdkVersionChecks
import us.zoom.contactscenter.video.view.PListButton
import us.zoom.contactscenter.viewmodel.video.CCVideoViewModel
import us.zoom.contactscenter.viewmodel.video.CCVideoViewModelFactory
import us.zoom.contactscenter.viewmodel.video.CCWaitingRoomViewModel
import us.zoom.contactscenter.viewmodel.video.CCWaitingRoomViewModelFactory

/**
 * Waiting Room UI
 */
class CCWaitingRoomFragment : BaseWaitingRoomFragment() {
    companion object {
        /**
         * The code passed with the permission request, and the only code onPermissionsResult acts
         * on.
         */
        const val PERMISSION_REQUEST_CODE = 1
        const val DEFAULT_REQUEST_CODE = 1
        const val TAG = "CCWaitingRoomFragment"
        const val MILLIS_PER_SECOND = 1000L

        /** The chat button, as the app's merged click host calls it. */
        @JvmStatic
        fun onChatClick(fragment: CCWaitingRoomFragment, v: View?) {
            // The unread badge is reset to 0 as the chat page opens; the same navigation happens
            // when a drop-in chat accept returns 0.
            fragment.navigate(ChatDirections.fromSdkInitParams(fragment.initParam))
            fragment.updateUnreadCount(0)
        }
    }

    /**
     * Set from PDFView.load's result and reset in onDestroyView, so a file loads into a given view
     * at most once even though showPdf and the download observer can both call loadPdf.
     */
    private var isPdfLoaded = false
    private var recordingPromptContent: String? = null
    /**
     * currentWindow and playbackPosition are saved by releasePlayer and passed to seekTo in
     * initPlayer, so a rebuilt player resumes the same item at the same place; both are 0 for the
     * first player.
     */
    private var currentWindow = 0
    private var playbackPosition = 0L
    /**
     * Position captured in onStop (floored at 0) and sought back to in onStart, on API N and above
     * where the player is kept across a stop.
     */
    private var stoppedPosition = 0L
    /**
     * Set from navigation args in initArgs; reading it before that throws.
     */
    private lateinit var initParam: CCSDKInitParams
    private var waitingRoomInfo: WaitingRoomInfo? = null
    private var requestId = 0
    private var pdfFileObj: PdfFileHandle? = null

    // 0: none, 1: image, 2: video, 3: pdf
    private var waitingRoomType = 0
    /**
     * Kept so showInviteMeetingDialog can dismiss a still-open chat invite before offering the
     * video invite.
     */
    private var inviteChatDialog: CCInviteChatDialog? = null
    private var recordingPolicy: CCVideoRecordingPolicy? = null
    private var pdfRender: PdfFileLoader? = null
    private var localPdfPath: String? = null
    private var inviteMeetingDialog: CCInviteMeetingDialog? = null
    /**
     * Stored on video accept; the invite and consent dialogs both show nothing while its session
     * name is null or empty.
     */
    private var joinVideoInfo: JoinVideoInfo? = null
    /**
     * Non-null only between onCreateView and releaseBinding; the binding getter throws outside
     * that window, so callbacks that can arrive without a view, such as onConfigurationChanged,
     * check _binding or view first.
     */
    private var _binding: FragmentWaitingRoomBinding? = null
    /**
     * Read from the service in onViewCreated; when true, onResume and onLoginStatus skip the video
     * request.
     */
    private var isRejoin = false
    private lateinit var entryID: String
    /**
     * Set to true on a video accept whose policy enables recording and recording consent; it
     * decides whether the consent dialog comes before startVideo.
     */
    private var recordingPromptIfEnable = false
    private var recordingPromptDialog: CCRecordingPromptDialog? = null
    private var player: ExoPlayer? = null
    /**
     * True only after a drop-in chat accept returns 0; updateChatButton shows or hides the chat
     * button from it.
     */
    private var getInvitedByAgent = false
    /**
     * Filled by the init-params observer; when true an accepted video starts without the invite
     * dialog.
     */
    private var enableAutoJoin = false
    /**
     * Activity-scoped, so it is shared with other fragments of the same activity. Its factory
     * reads the lateinit entryID, so the first access must come after initArgs sets it, as
     * initArgs itself does before calling setSdkInitParams.
     */
    private val viewModel by activityViewModels<CCVideoViewModel> { CCVideoViewModelFactory(entryID) }
    private val roomViewModel by activityViewModels<CCWaitingRoomViewModel> {
        CCWaitingRoomViewModelFactory(entryID)
    }
    val args by navArgs<CCWaitingRoomFragmentArgs>()
    /**
     * Countdown handler: scheduleNextUpdate posts message 1 to it, the info observer removes
     * pending message 1, and onDestroyView and a video accept clear it entirely.
     */
    private val handler: Handler = CCWaitingRoomHandler(this)
    /**
     * elapsedRealtime when the latest room info arrived; secondsLeft subtracts the time since
     * then, and this clock is monotonic, so wall-clock changes do not shift the countdown.
     */
    private var waitingSince = 0L
    /**
     * Saved by releasePlayer and applied by initPlayer; it starts true so the first player plays
     * as soon as it is ready.
     */
    private var playWhenReady = true
    private val playerListener = BannerPlayerListener()
    private val helper by lazy { ContactCenterMgrHelper.userLoginHelper(entryID) }
    private var videoPreviewOption = VideoPreviewOption.ZmCCVideoPreviewOptionDefault
    /**
     * Reloaded from preferences in updateView each time permissions are found missing.
     */
    private var firstShowPermissionDialog = true
    /**
     * Result of the last doRequestVideo call; 0 stops further requests. It starts at -1 so the
     * first resume or login makes a request, and a null result (service not CCVideoMgrImpl) also
     * counts as not yet requested.
     */
    private var requestVideoResult: Int? = -1
    /**
     * Sent to the consent dialog as ARGS_TIMEOUT; 30 unless an accepted recording policy supplies
     * its own value.
     */
    private var recordingPromptTimeOutSec = 30
    /**
     * Read from navigation args on first use; when true this page never calls doRequestVideo.
     */
    private val skipRequestVideo by lazy { args.skipRequestVideo }
    /**
     * Sets the chat badge from the repository's unread count for the callback's chat entry id
     * whenever a non-empty batch arrives; null or empty lists leave the badge unchanged.
     */
    private val imSessionListener: CCIMSessionSink.ICCIMSessionListener = object : CCIMSessionSink.SimpleListener() {
        override fun onMsgReceived(chatEntryId: String, list: List<CCIImMsg>?) {
            if (list != null && !CollectionUtils.isNullOrEmpty(list)) {
                updateUnreadCount(LocalMsgRepository.getInstance().getUnreadCount(chatEntryId))
            }
        }
    }

    private val binding: FragmentWaitingRoomBinding
        get() = _binding!!

    /**
     * Reached from the permission button, which appears once the one-time system prompt has been
     * used; opens this app's system details page in a new task, and does nothing while the
     * fragment has no context.
     */
    private fun openAppSettings() {
        val context = context
        if (context != null) {
            val intent = Intent()
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.fromParts("package", context.packageName, null)
            startActivity(intent)
        }
    }

    private fun releasePdf() {
        val pdfFileObj = this.pdfFileObj
        if (pdfFileObj != null) {
            pdfRender?.close(pdfFileObj)
            pdfRender = null
        }
        PdfManager.getCache()?.clear()
        PdfManager.release()
    }

    private fun pdfView(): PDFView = binding.pdfView

    /**
     * Shows the view for the current media type, then builds an ExoPlayer only if none exists;
     * with a player present only the visibilities change. It needs room info with a non-empty
     * media list and a non-zero type.
     */
    private fun initPlayer() {
        val waitingRoomInfo = this.waitingRoomInfo
        if (waitingRoomInfo != null && !waitingRoomInfo.mediaList.isEmpty() && !isNoneType(waitingRoomType)) {
            imageView().visibility = if (isImageType(waitingRoomType)) View.VISIBLE else View.GONE
            pdfView().visibility = if (isPdfType(waitingRoomType)) View.VISIBLE else View.GONE
            playerView().visibility = if (isVideoType(waitingRoomType)) View.VISIBLE else View.GONE
            if (this.player != null) {
                return
            }
            // video plays the media itself, image and pdf play the background audio
            val signedUrl = if (isVideoType(waitingRoomType)) {
                this.waitingRoomInfo?.mediaList?.get(0)?.signedUrl
            } else if (!isImageType(waitingRoomType) && !isPdfType(waitingRoomType)) {
                ""
            } else {
                this.waitingRoomInfo?.audioList?.firstOrNull()?.signedUrl
            }
            // Any other non-zero type resolves to an empty URL; an empty or missing URL, such as
            // an image room with no audio entry, ends here with no player.
            if (signedUrl.isNullOrEmpty()) {
                return
            }
            var newPlayer: ExoPlayer? = null
            val context = context
            if (context != null) {
                val builder = ExoPlayer.Builder(context)
                // Seek steps of 15 seconds back and forward.
                builder.setSeekBackIncrementMs(15000L)
                builder.setSeekForwardIncrementMs(15000L)
                newPlayer = builder.build()
            }
            // The field stays null when there is no context, so a later call passes the guard
            // above and tries again.
            this.player = newPlayer
            if (newPlayer == null) {
                return
            }
            val audioAttributes = com.google.android.exoplayer2.audio.AudioAttributes.DEFAULT
            // Default audio attributes with handleAudioFocus set to false, so this player neither
            // requests nor reacts to audio focus.
            newPlayer.setAudioAttributes(audioAttributes, false)
            val mediaItem = MediaItem.fromUri(Uri.parse(signedUrl))
            // Only video rooms attach the player to the view and keep the screen on; image and PDF
            // rooms play audio with no view.
            if (isVideoType(waitingRoomType)) {
                val view = playerView()
                view.setPlayer(this.player)
                view.keepScreenOn = true
                view.onResume()
            }
            val player = this.player
            if (player != null) {
                (player as BasePlayer).setMediaItem(mediaItem)
                // Repeat mode 2 is ExoPlayer's REPEAT_MODE_ALL, so the single item loops for the
                // whole wait.
                player.setRepeatMode(2)
                player.setPlayWhenReady(playWhenReady)
                // Restores the item index and position saved by releasePlayer; both are 0 for the
                // first player.
                player.seekTo(currentWindow, playbackPosition)
                player.addListener(playerListener)
                player.prepare()
            }
        }
    }

    /**
     * Uses the known local copy when there is one; otherwise it asks the view model to download
     * the first media item. The stringValue observer then loads that path and starts the audio
     * player, the same pair of calls made here.
     */
    private fun showPdf() {
        if (!isPdfType(waitingRoomType)) {
            return
        }
        playerView().visibility = View.GONE
        imageView().visibility = View.GONE
        pdfView().visibility = View.VISIBLE
        val localPdfPath = this.localPdfPath
        if (!localPdfPath.isNullOrEmpty()) {
            loadPdf(this.localPdfPath)
            initPlayer()
        } else {
            val content = waitingRoomInfo?.mediaList?.get(0)
            if (content != null) {
                roomViewModel.download(content)
            }
        }
    }

    private fun permissionButton(): AppCompatButton = binding.btnPermission

    private fun descriptionText(): AppCompatTextView = binding.txtDes

    private fun timeText(): AppCompatTextView = binding.txtTime

    private fun imageView(): AppCompatImageView = binding.imageView

    /**
     * Stacks content over the info panel: the content gets height 0 with weight 1, so it fills
     * whatever the wrap-content info panel leaves.
     */
    private fun setPortraitLayout() {
        contentPanelView().orientation = LinearLayout.VERTICAL
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            DisplayUtil.dpToPx(requireContext(), 0.0f),
            1.0f
        )
        contentInfo().layoutParams = params
        val params1 = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        infoPanel().layoutParams = params1
    }

    private fun titleText(): AppCompatTextView = binding.txtTitle

    /**
     * Re-runs updateView so the permission button and media reflect the new grant state.
     */
    internal fun refreshAfterPermission() {
        updateView()
    }

    private fun endVideoAndClose() {
        endVideo()
        closePage()
    }

    /**
     * True when any needed runtime permission is missing. On API 33 (T) and above, media-read
     * permissions replace external-storage read; below API 23 (M) the result is always false.
     */
    private fun lacksPermissions(): Boolean {
        return if (SdkVersionChecks.isAtLeastT()) {
            checkPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                checkPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED ||
                checkPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED ||
                checkPermission(Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED
        } else {
            android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && (
                checkPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                    checkPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED ||
                    checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                )
        }
    }

    private fun infoPanel(): LinearLayout = binding.panelInfo

    private fun loadingPanel(): LinearLayoutCompat = binding.panelLoading

    private fun chatButton(): PListButton = binding.btnChat

    private fun contentInfo(): LinearLayout = binding.contentInfo

    private fun playerView(): PlayerView = binding.playerView

    private fun contentPanelView(): LinearLayout = binding.contentPanelView

    private fun imageList(): RecyclerView = binding.imageList

    /**
     * Loads the first media item's URL into the image view with Glide and hides the player view
     * and image list; an empty list loads an empty URL. The load is skipped with no context or a
     * finishing activity.
     */
    private fun showImage() {
        if (!isImageType(waitingRoomType)) {
            return
        }
        val mediaList = waitingRoomInfo?.mediaList
        if (mediaList != null) {
            val iterator = mediaList.iterator()
            val url = if (iterator.hasNext()) iterator.next().signedUrl else ""
            playerView().visibility = View.GONE
            imageList().visibility = View.GONE
            imageView().visibility = View.VISIBLE
            val context = context
            if (context != null && activity?.isFinishing == false) {
                com.bumptech.glide.Glide.with(context).load(url).skipMemoryCache(false).into(imageView())
            }
        }
    }

    /**
     * Puts content and info panel side by side, each with width 0 and weight 1 so they split the
     * width equally, with 40 dp margins on both sides of the content.
     */
    private fun setLandscapeLayout() {
        contentPanelView().orientation = LinearLayout.HORIZONTAL
        val params = LinearLayout.LayoutParams(
            DisplayUtil.dpToPx(requireContext(), 0.0f),
            LinearLayout.LayoutParams.MATCH_PARENT,
            1.0f
        )
        params.leftMargin = DisplayUtil.dpToPx(requireContext(), 40.0f)
        params.rightMargin = DisplayUtil.dpToPx(requireContext(), 40.0f)
        contentInfo().layoutParams = params
        val params1 = LinearLayout.LayoutParams(
            DisplayUtil.dpToPx(requireContext(), 0.0f),
            LinearLayout.LayoutParams.MATCH_PARENT,
            1.0f
        )
        infoPanel().layoutParams = params1
    }

    private fun closeButton(): AppCompatImageView = binding.btnClose

    /**
     * Closes the video invite and consent dialogs if they are showing; called before instructions
     * are handed on and when the route ends. The chat invite is not touched here.
     */
    private fun dismissDialogs() {
        val inviteMeetingDialog = this.inviteMeetingDialog
        if (inviteMeetingDialog != null && inviteMeetingDialog.isShowing()) {
            inviteMeetingDialog.dismiss()
        }
        val recordingPromptDialog = this.recordingPromptDialog
        if (recordingPromptDialog != null && recordingPromptDialog.isShowing()) {
            recordingPromptDialog.dismiss()
        }
    }

    /**
     * With camera and microphone both granted, the default preview option opens the preview page
     * and any other option opens the video page. Without either permission it always opens the
     * video page, skipping the preview.
     */
    private fun startVideo() {
        if (checkPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
            checkPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
        ) {
            if (videoPreviewOption == VideoPreviewOption.ZmCCVideoPreviewOptionDefault) {
                navigate(CCWaitingRoomDirections.toCCVideoPreviewFragment(entryID))
            } else {
                navigate(CCWaitingRoomDirections.toCCVideoFragment(entryID))
            }
        } else {
            navigate(CCWaitingRoomDirections.toCCVideoFragment(entryID))
        }
    }

    /**
     * Null info shows only the loading panel. Otherwise it starts media by type (an image room
     * also starts background audio, and a PDF room may download first), then handles permissions
     * and fills the text.
     */
    private fun updateView() {
        if (this.waitingRoomInfo == null) {
            loadingPanel().visibility = View.VISIBLE
            return
        }
        loadingPanel().visibility = View.GONE
        when (waitingRoomType) {
            1 -> {
                showImage()
                initPlayer()
            }
            2 -> initPlayer()
            3 -> showPdf()
        }
        // The system prompt appears only the first time permissions are missing, tracked by a
        // preference flag cleared right after. Later, the settings button is shown instead.
        if (lacksPermissions()) {
            firstShowPermissionDialog =
                PreferenceUtil.getBoolean("waiting_room_first_show_permission_dialog", true)
            if (firstShowPermissionDialog) {
                requestWaitingRoomPermissions()
                PreferenceUtil.setBoolean("waiting_room_first_show_permission_dialog", false)
            } else {
                permissionButton().visibility = View.VISIBLE
            }
        } else {
            permissionButton().visibility = View.GONE
        }
        val waitingRoomInfo = this.waitingRoomInfo
        if (waitingRoomInfo != null) {
            // The estimate is multiplied by 60 here, so 3 shows 180; updateWaitingStatus later
            // writes the remaining value from secondsLeft instead. An estimate of 0 or below hides
            // the text.
            if (waitingRoomInfo.estimateWaitingTime > 0) {
                timeText().visibility = View.VISIBLE
                val spanned: Spanned = Html.fromHtml(
                    getString(R.string.zm_lbl_estimate_time, waitingRoomInfo.estimateWaitingTime * 60)
                )
                timeText().text = spanned
            } else {
                timeText().visibility = View.GONE
            }
            descriptionText().text = waitingRoomInfo.description
            titleText().text = waitingRoomInfo.title
        }
    }

    /**
     * Requests the same per-API set that lacksPermissions checks, under PERMISSION_REQUEST_CODE so
     * onPermissionsResult recognises the answer.
     */
    private fun requestWaitingRoomPermissions() {
        requestAppPermissions(
            if (SdkVersionChecks.isAtLeastT()) {
                arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO
                )
            } else {
                arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            },
            PERMISSION_REQUEST_CODE
        )
    }

    private fun updateChatButton() {
        chatButton().visibility = if (getInvitedByAgent) View.VISIBLE else View.GONE
    }

    /**
     * Shows the join invite only when entryID and the accepted session name are both non-empty,
     * though the field is replaced on every call. Accepting needs a login helper for this entry,
     * then shows the consent dialog first when required, else starts video. The timeout is the
     * room's joinTimeLimit, or 30 with no room info.
     */
    private fun showInviteMeetingDialog() {
        val inviteChatDialog = this.inviteChatDialog
        if (inviteChatDialog != null && inviteChatDialog.isShowing()) {
            inviteChatDialog.dismiss()
        }
        this.inviteMeetingDialog = CCInviteMeetingDialog()
        val bundle = Bundle()
        if (entryID.isNotEmpty()) {
            if (!joinVideoInfo?.sessionName.isNullOrEmpty()) {
                val invite = this.inviteMeetingDialog
                if (invite != null) {
                    invite.setPositiveListener {
                        if (ContactCenterMgrHelper.userLoginHelper(entryID) != null) {
                            if (recordingPromptIfEnable) {
                                showRecordingPromptDialog()
                            } else {
                                startVideo()
                            }
                        }
                    }
                    bundle.putInt("ARGS_TIMEOUT", waitingRoomInfo?.joinTimeLimit ?: 30)
                    bundle.putString("ARGS_AGENT_NAME", joinVideoInfo?.seesionAgentName)
                    invite.arguments = bundle
                    invite.show(childFragmentManager, "CCInviteMeetingDialog")
                }
            }
        }
    }

    /**
     * Shown under the same entry and session-name conditions as the invite. Declining ends the
     * video and closes the page, accepting starts video, and the dialog carries the policy's
     * timeout and consent text.
     */
    private fun showRecordingPromptDialog() {
        this.recordingPromptDialog = CCRecordingPromptDialog()
        val bundle = Bundle()
        if (entryID.isNotEmpty()) {
            if (!joinVideoInfo?.sessionName.isNullOrEmpty()) {
                val promptDialog = this.recordingPromptDialog
                if (promptDialog != null) {
                    promptDialog.setNegativeListener {
                        endVideo()
                        closePage()
                    }
                    promptDialog.setPositiveListener { startVideo() }
                    bundle.putInt("ARGS_TIMEOUT", recordingPromptTimeOutSec)
                    bundle.putString("ARGS_RECORDING_PROMPTCONTENT", recordingPromptContent)
                    promptDialog.arguments = bundle
                    promptDialog.show(childFragmentManager, "RecordingPromptDialog")
                }
            }
        }
    }

    /** The estimated wait counted down, in seconds, from when the room's info came. */
    fun updateWaitingStatus() {
        // Does nothing without room info, without a view, or with no positive estimate; because it
        // uses secondsLeft, the text reaches 0 and stays there.
        val info = waitingRoomInfo ?: return
        if (view == null || info.estimateWaitingTime <= 0) {
            return
        }
        timeText().text = Html.fromHtml(getString(R.string.zm_lbl_estimate_time, secondsLeft(info)))
    }

    /** The next tick in a second, while the estimate has time left. */
    fun scheduleNextUpdate() {
        // Posts message 1 one second later only while a view exists and secondsLeft is above 0, so
        // no message is posted once the estimate has run out.
        val info = waitingRoomInfo ?: return
        if (view != null && secondsLeft(info) > 0) {
            handler.sendEmptyMessageDelayed(1, 1000)
        }
    }

    /**
     * Treats the estimate as minutes and subtracts whole seconds since waitingSince, floored at 0.
     * For example, an estimate of 2 with 45.9 s elapsed gives 120 - 45 = 75, and after 130 s it
     * gives max(0, -10) = 0.
     */
    private fun secondsLeft(info: WaitingRoomInfo): Int =
        maxOf(0, info.estimateWaitingTime * 60 - ((SystemClock.elapsedRealtime() - waitingSince) / 1000).toInt())

    /**
     * Rooms with media, or no info yet, get a grey panel that goes side by side in landscape. A
     * type 0 room has no media, so its info panel fills the area on a transparent background.
     */
    private fun updateInfoPanel() {
        val waitingRoomInfo = this.waitingRoomInfo
        if (waitingRoomInfo == null || waitingRoomInfo.type != 0) {
            infoPanel().setBackgroundResource(R.color.zm_grey_for_background)
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setLandscapeLayout()
            }
            return
        }
        infoPanel().setBackgroundResource(R.color.zm_transparent)
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        infoPanel().layoutParams = params
    }

    /**
     * Only clears playWhenReady while playing, so position and buffer stay for resumePlayer.
     */
    fun pausePlayer() {
        val player = this.player
        if (player != null) {
            val basePlayer = player as BasePlayer
            if (basePlayer.isPlaying) {
                basePlayer.playWhenReady = false
            }
        }
    }

    /**
     * Removes exactly what registerListeners adds: this page from the video sink and the video
     * service, and the IM session listener.
     */
    override fun unregisterListeners() {
        CCVideoSink.instance.removeListener(this)
        ZoomCCInterface.getZoomCCVideoService().removeListener(this)
        CCIMSessionSink.instance.removeListener(imSessionListener)
    }

    override fun releaseBinding() {
        _binding = null
    }

    /**
     * Ends the video only when logged in and the service is a CCVideoMgrImpl; otherwise nothing
     * happens. Called by the close button, consent decline, onExit and dialog cancels.
     */
    fun endVideo() {
        val zoomCCVideoService = ZoomCCInterface.getZoomCCVideoService()
        if (zoomCCVideoService.isLogin()) {
            (zoomCCVideoService as? CCVideoMgrImpl)?.endVideo()
        }
    }

    override fun registerListeners() {
        CCVideoSink.instance.addListener(this)
        ZoomCCInterface.getZoomCCVideoService().addListener(this)
        CCIMSessionSink.instance.addListener(imSessionListener)
    }

    /** The sink keeps its callbacks weakly, so the page holds this one until the answer comes. */
    private val onDropInChatAccept: (Long) -> Unit = { result ->
        if (result == 0L) {
            // Result 0 means the chat was accepted: the flag is set, the button appears, the badge
            // resets and chat opens. Any other result clears the flag and hides the button.
            getInvitedByAgent = true
            chatButton().visibility = View.VISIBLE
            updateUnreadCount(0)
            navigate(ChatDirections.fromSdkInitParams(initParam))
        } else {
            getInvitedByAgent = false
            chatButton().visibility = View.GONE
        }
    }

    /**
     * Passes the held callback field rather than a fresh lambda; nothing happens when not logged
     * in.
     */
    fun acceptDropInChat() {
        val zoomCCVideoService = ZoomCCInterface.getZoomCCVideoService()
        if (zoomCCVideoService.isLogin()) {
            (zoomCCVideoService as? CCVideoMgrImpl)?.dropInChatAccept(onDropInChatAccept)
        }
    }

    /**
     * Must run before anything reads initParam, entryID or the view models. The camera starts on
     * unless the preview option is the no-preview, camera-off one.
     */
    override fun initArgs() {
        initParam = args.initParams
        entryID = initParam.entryId
        viewModel.setSdkInitParams(initParam)
        val cameraOn =
            initParam.videoPreviewOption != VideoPreviewOption.ZmCCVideoPreviewOptionNoPreviewWithCameraOff
        viewModel.setVideoOn(cameraOn)
    }

    /**
     * All observers use viewLifecycleOwner, so they stop with the view and attach again on a new
     * one.
     */
    override fun initLiveData() {
        viewModel.sdkInitParams.observe(viewLifecycleOwner) { params ->
            videoPreviewOption = params.videoPreviewOption
            enableAutoJoin = params.enableAutoJoin
        }
        roomViewModel.instruction.observe(viewLifecycleOwner) { instruction ->
            handleInstruction(instruction)
        }
        // Each update resets the countdown base and removes a pending tick before scheduling a new
        // one, so the estimate counts from this update alone.
        roomViewModel.waitingRoomInfo.observe(viewLifecycleOwner) { info ->
            waitingRoomInfo = info
            waitingRoomType = info?.type ?: 0
            updateInfoPanel()
            updateView()
            waitingSince = SystemClock.elapsedRealtime()
            handler.removeMessages(1)
            scheduleNextUpdate()
        }
        // Carries the downloaded PDF's local path. An empty path hides the PDF view; a real one is
        // remembered for showPdf, loaded, and the background audio is started.
        roomViewModel.stringValue.observe(viewLifecycleOwner) { path ->
            if (path.isNullOrEmpty()) {
                pdfView().visibility = View.GONE
            } else {
                localPdfPath = path
                loadPdf(path)
                initPlayer()
            }
        }
    }

    /**
     * The chat button's visibility comes from getInvitedByAgent, which is false on a fresh page,
     * and its badge comes from the repository's stored unread count.
     */
    override fun initView() {
        chatButton().setChatMode(true)
        updateUnreadCount(LocalMsgRepository.getInstance().getUnreadCount(entryID))
        updateChatButton()
    }

    override fun onExit() {
        super.onExit()
        endVideo()
    }

    /**
     * Close ends the video and closes the page, the permission button opens settings, and chat
     * goes through the companion onChatClick.
     */
    override fun initListener() {
        closeButton().setOnClickListener { endVideoAndClose() }
        permissionButton().setOnClickListener { openAppSettings() }
        chatButton().setOnClickListener { onChatClick(this, it) }
    }

    /**
     * Rejects with an empty callback, only while logged in.
     */
    fun rejectDropInChat() {
        val zoomCCVideoService = ZoomCCInterface.getZoomCCVideoService()
        if (zoomCCVideoService.isLogin()) {
            (zoomCCVideoService as? CCVideoMgrImpl)?.dropInChatReject { }
        }
    }

    /**
     * Saves play state, position and item index for initPlayer to restore, then detaches the
     * listener and releases the player; the field is null afterwards in every case.
     */
    fun releasePlayer() {
        val player = this.player
        if (player != null) {
            playWhenReady = player.playWhenReady
            playbackPosition = player.currentPosition
            currentWindow = player.currentMediaItemIndex
            player.removeListener(playerListener)
            player.release()
        }
        this.player = null
    }

    /**
     * Sets playWhenReady only when not already playing.
     */
    fun resumePlayer() {
        val player = this.player
        if (player != null) {
            val basePlayer = player as BasePlayer
            if (!basePlayer.isPlaying) {
                basePlayer.playWhenReady = true
            }
        }
    }

    /**
     * After ExoPlayer's stop the player is idle and needs prepare again to play; the player view
     * is hidden whether or not playback was running.
     */
    fun stopPlayer() {
        val player = this.player
        if (player != null && (player as BasePlayer).isPlaying) {
            player.stop()
        }
        playerView().visibility = View.GONE
    }

    /**
     * Only media rooms (non-zero type) switch layouts; type 0 keeps the full-size panel set by
     * updateInfoPanel. With no binding there is no view to change.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (_binding == null) {
            return
        }
        val waitingRoomInfo = this.waitingRoomInfo
        if (waitingRoomInfo != null && waitingRoomInfo.type != 0) {
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setLandscapeLayout()
            } else if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                setPortraitLayout()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back goes to closePage; the callback is tied to this fragment's lifecycle, so it is
        // removed when the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this) {
            closePage()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated with attachToParent false; the fragment framework attaches the returned root.
        _binding = FragmentWaitingRoomBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * On API N and above the player survives onStop and is released only here. Below N it is
     * released in onPause instead. Any player still held here, such as after the room type was
     * reset, is released as well.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (this.player != null) {
            releasePlayer()
        }
    }

    override fun onDestroyView() {
        // Drops every pending countdown message so none reach a destroyed view, clears the loaded
        // flag so a new view reloads the file, and recycles the PDF view before the base class
        // tears down.
        handler.removeCallbacksAndMessages(null)
        isPdfLoaded = false
        pdfView().recycle()
        super.onDestroyView()
    }

    override fun onEndVideo(appKey: String, reqId: String, result: Long) {
        // Callbacks for other entries are ignored; only a matching app key closes the page.
        if (!ContactCenterUtils.equalsNullable(appKey, entryID)) {
            return
        }
        closePage()
    }

    override fun onEngagementEnd(engagementId: String) {
        // Closes on any engagement id; onError below likewise closes for any error, with no entry
        // check.
        closePage()
    }

    override fun onError(errorType: Int, errorCode: Long) {
        closePage()
    }

    override fun onLoginStatus(status: IMStatus?) {
        if (status == null) {
            return
        }
        // Only status value 2 acts. When no request has returned 0 yet and the service reports
        // login, video is requested once more, and a null or non-zero result closes the page.
        if (status.value == 2) {
            val requestVideoResult = this.requestVideoResult
            if (requestVideoResult == null || requestVideoResult != 0) {
                val zoomCCVideoService = ZoomCCInterface.getZoomCCVideoService()
                if (zoomCCVideoService.isLogin()) {
                    // The request is skipped when the video goes on (skipRequestVideo or rejoin);
                    // a request that fails closes the page.
                    if (!skipRequestVideo && !isRejoin) {
                        this.requestVideoResult = (zoomCCVideoService as? CCVideoMgrImpl)?.doRequestVideo()
                        val newResult = this.requestVideoResult
                        if (newResult == null || newResult != 0) {
                            closePage()
                        }
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Below API N the player is released here and rebuilt in onResume through updateView and
        // initPlayer from the saved position; from N on, onStop and onStart handle it instead.
        if (!isNoneType(waitingRoomType) && !SdkVersionChecks.isAtLeastN()) {
            releasePlayer()
        }
    }

    override fun onReceiveVideoAccepted(appKey: String, joinVideoInfo: JoinVideoInfo) {
        // Pending countdown messages are cleared before the entry check, so an accept for any
        // entry stops the ticking.
        handler.removeCallbacksAndMessages(null)
        if (!ContactCenterUtils.equalsNullable(appKey, entryID)) {
            return
        }
        // An empty session name closes the page; otherwise the session and video config go to the
        // shared view model.
        if (joinVideoInfo.sessionName.isNullOrEmpty()) {
            closePage()
            return
        }
        this.joinVideoInfo = joinVideoInfo
        viewModel.setSessionInfo(SessionInfo(joinVideoInfo.sessionName, joinVideoInfo.sessionTNumber, joinVideoInfo.recordingPolicy))
        viewModel.setVideoConfig(
            VideoConfig(
                joinVideoInfo.seesionAgentName, null, joinVideoInfo.isCustomerMirrorVideoEnabled,
                joinVideoInfo.rejoinLinkDomain, joinVideoInfo.isEnableRejoinLink, joinVideoInfo.isEnableAutoCaptions,
                joinVideoInfo.isEnableFullTranscription,
                joinVideoInfo.transcriptionLanguageInfos.map { Language(it.languageKey, it.languageName) },
                joinVideoInfo.recordingPolicy
            )
        )
        val policy = joinVideoInfo.recordingPolicy
        recordingPolicy = policy
        // Consent is needed only when recording is enabled and the auto policy asks for it; the
        // policy's timeout and text then replace the defaults.
        if (policy != null && policy.isEnableVideoRecording && policy.autoPolicy != null &&
            policy.autoPolicy.isEnableRecordingConsent
        ) {
            recordingPromptIfEnable = true
            recordingPromptTimeOutSec = policy.autoPolicy.recordingConsentTimeout
            recordingPromptContent = policy.autoPolicy.recordingConsentContent
        }
        // Auto-join needs a context: the consent dialog is posted to show once resumed, while
        // startVideo runs at once. Without auto-join, a rejoin starts video directly and otherwise
        // the invite is posted; a service that is not CCVideoMgrImpl leads to nothing.
        if (enableAutoJoin) {
            if (context == null) {
                return
            }
            if (recordingPromptIfEnable) {
                uiEventManager()?.postWhenResumed(object : UiEventAction {
                    override fun run(ui: UiEventOwner) {
                        showRecordingPromptDialog()
                    }
                })
            } else {
                startVideo()
            }
        } else {
            val impl = ZoomCCInterface.getZoomCCVideoService() as? CCVideoMgrImpl
            if (impl != null) {
                if (impl.isRejoin()) {
                    startVideo()
                } else {
                    uiEventManager()?.postWhenResumed(object : UiEventAction {
                        override fun run(ui: UiEventOwner) {
                            showInviteMeetingDialog()
                        }
                    })
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val requestVideoResult = this.requestVideoResult
        // Until a request has returned 0, it requests video when logged in (unless skipped or
        // rejoining), or starts login otherwise. onLoginStatus then makes the request once logged
        // in. A failed request here leaves the page open.
        if (requestVideoResult == null || requestVideoResult != 0) {
            val zoomCCVideoService = ZoomCCInterface.getZoomCCVideoService()
            if (zoomCCVideoService.isLogin()) {
                if (!skipRequestVideo && !isRejoin) {
                    this.requestVideoResult = (zoomCCVideoService as? CCVideoMgrImpl)?.doRequestVideo()
                }
            } else {
                zoomCCVideoService.login()
            }
        }
        // Refreshes media, permissions and text; this is also where a player released in onPause
        // is rebuilt.
        updateView()
    }

    override fun onStart() {
        super.onStart()
        // API N and above: resumes the kept player at the position saved in onStop and reattaches
        // it to the view for video rooms.
        if (!isNoneType(waitingRoomType) && SdkVersionChecks.isAtLeastN()) {
            val player = this.player
            if (player != null) {
                resumePlayer()
                (player as BasePlayer).seekTo(stoppedPosition)
                player.setPlayWhenReady(true)
                if (isVideoType(waitingRoomType)) {
                    val view = playerView()
                    view.setPlayer(this.player)
                    view.keepScreenOn = true
                    view.onResume()
                }
            }
        }
        // Hides the permission button once everything is granted, for example after returning from
        // the settings page.
        if (!lacksPermissions()) {
            permissionButton().visibility = View.GONE
        }
    }

    override fun onStop() {
        super.onStop()
        // On N and above the player is kept, but its position is saved (floored at 0) and it is
        // paused; the position is saved only when it was set to play.
        if (!isNoneType(waitingRoomType) && SdkVersionChecks.isAtLeastN()) {
            val player = this.player
            if (player != null && player.playWhenReady) {
                stoppedPosition = Math.max(0L, player.currentPosition)
                player.playWhenReady = false
            }
            pausePlayer()
        }
    }

    override fun onVideoDropInChat(appKey: String, dropInSupervisorName: String) {
        // Shown for any app key; a null supervisor name is replaced in showChatInviteDialog.
        showChatInviteDialog(dropInSupervisorName)
    }

    override fun onVideoEnded(appKey: String, engagementId: String) {
        if (!ContactCenterUtils.equalsNullable(appKey, entryID)) {
            return
        }
        closePage()
    }

    override fun onVideoInstruction(appKey: String, instructions: List<CCVideoInstruction>) {
        // Handled only for this entry: open invite and consent dialogs close, then the list goes
        // to the view model. Dialogs for it are shown by the instruction observer through
        // handleInstruction.
        if (!ContactCenterUtils.equalsNullable(appKey, entryID)) {
            return
        }
        dismissDialogs()
        roomViewModel.setInstructionList(instructions)
    }

    override fun onVideoRouteToEnded(appKey: String, engagementId: String) {
        // The page stays open: the dialogs close and the room info in the view model is cleared,
        // and with null info updateView shows only the loading panel.
        dismissDialogs()
        roomViewModel.setWaitingRoomInfo(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reapplies the panel layout when room info survived from an earlier view; isRejoin is
        // read here, before onResume relies on it.
        if (waitingRoomInfo != null) {
            updateInfoPanel()
        }
        val impl = ZoomCCInterface.getZoomCCVideoService() as? CCVideoMgrImpl
        isRejoin = impl != null && impl.isRejoin()
    }

    fun updateUnreadCount(count: Int) {
        chatButton().setUnreadMessageCount(count)
    }

    /**
     * Builds at most one file entry from the attr's media, chosen by media type; other types show
     * the dialog with no file. Next submits the text with the build time, and cancelling ends the
     * video.
     */
    private fun showTextInputDialog(instruction: CCVideoInstruction) {
        if (instruction.type != ICCVideoInstructionType.ICCVideoInstructionTypeCollectInput) {
            return
        }
        val attr = instruction.attr as? CCVideoTextInputAttr
        if (attr != null) {
            val formattedText = attr.formattedText
            val instructionId = instruction.id
            val collectInputList = ArrayList<CollectInputFileInfo>()
            var collectInputFileInfo: CollectInputFileInfo? = null
            if (attr.mediaType == ICCVideoInstructionAttrMediaType.ICCVideoInstructionAttrMediaTypeImageText) {
                collectInputFileInfo = CollectInputFileInfo(
                    attr.media?.imageFile?.signedUrl,
                    attr.media?.imageFile?.fileKey,
                    attr.mediaType,
                    formattedText,
                    instructionId
                )
            } else if (attr.mediaType == ICCVideoInstructionAttrMediaType.ICCVideoInstructionAttrMediaTypeVideo) {
                collectInputFileInfo = CollectInputFileInfo(
                    attr.media?.videoFile?.signedUrl,
                    attr.media?.videoFile?.fileKey,
                    attr.mediaType,
                    formattedText,
                    instructionId
                )
            } else if (attr.mediaType == ICCVideoInstructionAttrMediaType.ICCVideoInstructionAttrMediaTypeSlides) {
                collectInputFileInfo = CollectInputFileInfo(
                    attr.media?.slidesFile?.signedUrl,
                    attr.media?.slidesFile?.fileKey,
                    attr.mediaType,
                    formattedText,
                    instructionId
                )
            }
            collectInputFileInfo?.let { collectInputList.add(it) }
            val isVideo = attr.mediaType == ICCVideoInstructionAttrMediaType.ICCVideoInstructionAttrMediaTypeVideo
            // Taken when the dialog is built, so the timeout in sendTextInput counts from when the
            // dialog appeared.
            val startTimeStamp = System.currentTimeMillis()
            QuickReplyContextMenuDialog.Builder()
                .withFileInfoList(collectInputList)
                .withMinLength(attr.textInputLengthMin)
                .withMaxLength(attr.textInputLengthMax)
                .withHintText(
                    getString(
                        R.string.collect_input_text_length_limit,
                        attr.textInputLengthMin,
                        attr.textInputLengthMax
                    )
                )
                .withSecondaryFlag(true).setShowNextBtn(true) { text ->
                    sendTextInput(instruction.id, startTimeStamp, attr.maxWaitTime, text)
                }
                .withOnCancel { endVideo() }
                .withOnDismiss { Log.d(TAG, "text input dialog closed: $instructionId") }
                .withCancelable(true)
                .build()
                .show(childFragmentManager)
        }
    }

    private fun loadPdf(path: String?) {
        // An empty path or an already loaded view returns early; a load that throws leaves
        // isPdfLoaded false, so a later call tries again.
        if (ContactCenterUtils.isEmptyOrNull(path)) {
            return
        }
        if (isPdfLoaded) {
            return
        }
        try {
            isPdfLoaded = pdfView().load(path, null)
            pdfView().render()
        } catch (e: Exception) {
            // a pdf that fails to load is left unshown
        }
    }

    /**
     * Turns each media entry into a file entry using the attr's single media type; with an
     * unsupported type every entry is null and nothing is shown.
     */
    private fun showSendMediaDialog(instruction: CCVideoInstruction) {
        if (instruction.type != ICCVideoInstructionType.ICCVideoInstructionTypeSendMedia) {
            return
        }
        val attr = instruction.attr as? CCVideoSendMediaAttr
        if (attr != null) {
            val collectInfoList = ArrayList<CollectInputFileInfo>()
            val instructionId = instruction.id
            val mediaList = attr.mediaList
            if (mediaList != null) {
                for (media in mediaList) {
                    val collectInputFileInfo: CollectInputFileInfo? =
                        if (attr.mediaType == ICCVideoInstructionAttrMediaType.ICCVideoInstructionAttrMediaTypeImageText) {
                            CollectInputFileInfo(
                                media.imageFile?.signedUrl, media.imageFile?.fileKey,
                                attr.mediaType, media.formattedText,
                                instructionId
                            )
                        } else if (attr.mediaType == ICCVideoInstructionAttrMediaType.ICCVideoInstructionAttrMediaTypeVideo) {
                            CollectInputFileInfo(
                                media.videoFile?.signedUrl, media.videoFile?.fileKey,
                                attr.mediaType, media.formattedText,
                                instructionId
                            )
                        } else if (attr.mediaType == ICCVideoInstructionAttrMediaType.ICCVideoInstructionAttrMediaTypeSlides) {
                            CollectInputFileInfo(
                                media.slidesFile?.signedUrl, media.slidesFile?.fileKey,
                                attr.mediaType, media.formattedText,
                                instructionId
                            )
                        } else {
                            null
                        }
                    if (collectInputFileInfo != null) {
                        // skip items that have neither a title nor a file
                        if (collectInputFileInfo.title.isNullOrEmpty() && collectInputFileInfo.filepath.isNullOrEmpty()) {
                            continue
                        }
                        collectInfoList.add(collectInputFileInfo)
                    }
                }
            }
            // With no usable entries no dialog is shown.
            if (collectInfoList.isEmpty()) {
                return
            }
            val isVideo = attr.mediaType == ICCVideoInstructionAttrMediaType.ICCVideoInstructionAttrMediaTypeVideo
            val dialog: Fragment = SendMediaMenuDialog()
            val bundle = Bundle()
            // The list goes in as a serializable argument, with flags for video media and the next
            // button.
            bundle.putSerializable("ARGS_COLLECT_INPUT_INFO_LIST", collectInfoList)
            bundle.putBoolean("ARGS_IS_VIDEO", isVideo)
            bundle.putBoolean("ARGS_SHOW_NEXT_BUTTON", true)
            dialog.arguments = bundle
            // Added to the activity's content container through the activity's fragment manager
            // rather than this page's child manager, tagged with the dialog class name.
            val supportFragmentManager = activity?.supportFragmentManager
            if (supportFragmentManager != null) {
                supportFragmentManager.beginTransaction()
                    .add(android.R.id.content, dialog, SendMediaMenuDialog::class.java.name)
                    .commit()
            }
        }
    }

    /**
     * Other request codes are ignored.
     */
    fun onPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: Array<Int>) {
        if (requestCode != PERMISSION_REQUEST_CODE) {
            return
        }
        // grantResults is not read. The posted refresh rechecks permissions through updateView,
        // and it runs only while the owner is a waiting room that is added.
        uiEventManager()?.post(CCWaitingRoomEventHandler())
    }

    /**
     * Dispatches by type and attr class: send-media instructions open the send-media dialog, and
     * collect-input instructions open text input or quick reply depending on the attr class. Null
     * and other types do nothing.
     */
    private fun handleInstruction(instruction: CCVideoInstruction?) {
        if (instruction == null) {
            return
        }
        when (instruction.type) {
            ICCVideoInstructionType.ICCVideoInstructionTypeSendMedia -> {
                if (instruction.attr is CCVideoSendMediaAttr) {
                    showSendMediaDialog(instruction)
                }
            }

            ICCVideoInstructionType.ICCVideoInstructionTypeCollectInput -> {
                val attr = instruction.attr
                if (attr is CCVideoTextInputAttr) {
                    showTextInputDialog(instruction)
                } else if (attr is CCVideoQuickReplyAttr) {
                    showQuickReplyDialog(instruction)
                }
            }

            else -> {
            }
        }
    }

    /**
     * Makes one item per media with non-null button text, each stamped with the current time as
     * createTime; sendQuickReply measures the timeout from that stamp. maxWaitTime defaults to 0.
     */
    private fun buildQuickReplyItems(
        list: List<CCIMMsgMedia>?,
        type: ICCVideoCollectInputType,
        instructionId: String,
        maxWaitTime: Int = 0
    ): List<QuickReplyItem> {
        val items = ArrayList<QuickReplyItem>()
        if (list != null) {
            for (media in list) {
                if (media.buttonText != null) {
                    items.add(
                        QuickReplyItem(
                            media.buttonText,
                            0,
                            media = media,
                            createTime = System.currentTimeMillis(),
                            instructionId = instructionId,
                            inputType = type,
                            maxWaitTime = maxWaitTime
                        )
                    )
                }
            }
        }
        return items
    }

    /**
     * Only quick-reply input items submit; other input types are ignored.
     */
    internal fun onQuickReplyItemClick(item: QuickReplyItem) {
        when (item.inputType) {
            ICCVideoCollectInputType.ICCVideoCollectInputTypeQuickReply -> sendQuickReply(item)
            else -> {
            }
        }
    }

    private fun sendTextInput(instructionId: String, startTimeStamp: Long, maxWaitTime: Int, text: String) {
        val zoomCCVideoService = ZoomCCInterface.getZoomCCVideoService()
        if (zoomCCVideoService.isLogin()) {
            // More than maxWaitTime seconds counts as timed out: maxWaitTime 60 with 61000 ms
            // elapsed gives true, while 60000 ms gives false. The flag is sent with the text.
            val isTimeout = System.currentTimeMillis() - startTimeStamp > maxWaitTime * 1000
            (zoomCCVideoService as? CCVideoMgrImpl)?.textInputSumbit(instructionId, text, isTimeout) { result ->
                Log.d(TAG, "textInputSubmit $instructionId timeout=$isTimeout result=$result")
            }
        }
    }

    /**
     * Accept calls acceptDropInChat, whose callback then shows or hides the chat button; reject
     * also hides the button right away. A null name is shown as "super".
     */
    private fun showChatInviteDialog(agentName: String?) {
        val dialogInvite = CCInviteChatDialog()
        inviteChatDialog = dialogInvite
        dialogInvite.setPositiveListener { acceptDropInChat() }
        dialogInvite.setNegativeListener {
            rejectDropInChat()
            chatButton().visibility = View.GONE
        }
        val bundle = Bundle()
        bundle.putString("ARGS_CHAT_AGENT_NAME", agentName ?: "super")
        dialogInvite.arguments = bundle
        dialogInvite.show(childFragmentManager, "showChatInviteDialog")
    }

    private fun sendQuickReply(item: QuickReplyItem) {
        val zoomCCVideoService = ZoomCCInterface.getZoomCCVideoService()
        if (zoomCCVideoService.isLogin()) {
            val instructionId = item.instructionId
            val buttonId = item.media?.id
            val buttonText = item.media?.buttonText
            // Timeout runs from the item's createTime: maxWaitTime 30 with 31 s elapsed gives
            // true. The button's id and text go with the flag, and the result is only logged.
            val isTimeout = System.currentTimeMillis() - item.createTime > item.maxWaitTime * 1000
            (zoomCCVideoService as? CCVideoMgrImpl)?.quickReplyButtonSumbit(
                instructionId, buttonText, buttonId, isTimeout
            ) { result ->
                Log.d(TAG, "quickReplyButtonSubmit $instructionId $buttonId timeout=$isTimeout result=$result")
            }
        }
    }

    /**
     * Only button-style quick replies are shown, and a context is required. Items come from
     * quickReplyMediaList, the single-file header follows the same media-type rule as text input,
     * and clicks go through QuickReplyItemClickListener back to onQuickReplyItemClick.
     */
    private fun showQuickReplyDialog(instruction: CCVideoInstruction) {
        if (instruction.type != ICCVideoInstructionType.ICCVideoInstructionTypeCollectInput) {
            return
        }
        val attr = instruction.attr as? CCVideoQuickReplyAttr
        if (attr != null &&
            attr.inputType == ICCVideoCollectInputType.ICCVideoCollectInputTypeQuickReply &&
            attr.quickReplyType == ICCIMQuickReplyType.ICCIMQuickReplyTypeButton
        ) {
            val instructionId = instruction.id
            val context = context ?: return
            val menuAdapter = MenuItemAdapter<QuickReplyItem>(context)
            val formattedText = attr.formattedText
            menuAdapter.setItems(
                buildQuickReplyItems(
                    attr.quickReplyMediaList,
                    attr.inputType,
                    instruction.id,
                    attr.maxWaitTime
                )
            )
            var collectInputFileInfo: CollectInputFileInfo? = null
            if (attr.mediaType == ICCVideoInstructionAttrMediaType.ICCVideoInstructionAttrMediaTypeImageText) {
                collectInputFileInfo = CollectInputFileInfo(
                    attr.media?.imageFile?.signedUrl,
                    attr.media?.imageFile?.fileKey,
                    attr.mediaType,
                    formattedText,
                    instructionId
                )
            } else if (attr.mediaType == ICCVideoInstructionAttrMediaType.ICCVideoInstructionAttrMediaTypeVideo) {
                collectInputFileInfo = CollectInputFileInfo(
                    attr.media?.videoFile?.signedUrl,
                    attr.media?.videoFile?.fileKey,
                    attr.mediaType,
                    formattedText,
                    instructionId
                )
            } else if (attr.mediaType == ICCVideoInstructionAttrMediaType.ICCVideoInstructionAttrMediaTypeSlides) {
                collectInputFileInfo = CollectInputFileInfo(
                    attr.media?.slidesFile?.signedUrl,
                    attr.media?.slidesFile?.fileKey,
                    attr.mediaType,
                    formattedText,
                    instructionId
                )
            }

            val menuDataList = ArrayList<CollectInputFileInfo>()
            collectInputFileInfo?.let { menuDataList.add(it) }
            val isVideo = attr.mediaType == ICCVideoInstructionAttrMediaType.ICCVideoInstructionAttrMediaTypeVideo

            QuickReplyContextMenuDialog.Builder()
                .withFileInfoList(menuDataList)
                .withAdapter(menuAdapter, QuickReplyItemClickListener(menuAdapter, this))
                .withOnCancel { endVideo() }
                .withOnDismiss { Log.d(TAG, "quick reply dialog closed: $instructionId") }
                .build().show(childFragmentManager)
        }
    }

    private fun isImageType(type: Int): Boolean {
        return type == 1
    }

    private fun isPdfType(type: Int): Boolean {
        return type == 3
    }

    private fun isVideoType(type: Int): Boolean {
        return type == 2
    }

    private fun isNoneType(type: Int): Boolean {
        return type == 0
    }
}
