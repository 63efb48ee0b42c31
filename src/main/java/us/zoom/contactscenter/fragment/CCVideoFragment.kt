/*
 * Runs the in-call screen of a contact-center video session on top of ZoomVideoSDK. The session is
 * joined once activity-scoped view models deliver the session data, and after that the fragment
 * reacts to the SDK, IM and contact-center callbacks that addListeners registers on it. Toolbar,
 * menu and button callbacks call the SDK's audio, video, share, virtual-background and
 * transcription helpers, and mirror the results into CCVideoViewModel, whose observers redraw the
 * toolbar. Leaving runs through onSessionLeave and exitVideo, where finishOnLeave, set by the
 * leave and rejoin paths, decides whether the screen closes. The view binding exists only between
 * onCreateView and releaseBinding, and hideHandler carries both the toolbar auto-hide message and
 * the caption hide runnable until onDestroyView clears it.
 */
package us.zoom.contactscenter.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.app.PictureInPictureParams
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.media.SoundPool
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.text.TextUtils
import android.util.Rational
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.addCallback
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import audio.AudioRawDataUtil
import databinding.FragmentVideoBinding
import java.io.IOException
import us.zoom.contactscenter.CCIMSessionSink
import us.zoom.contactscenter.CCSDKInitParams
import us.zoom.contactscenter.MeetingOptions
import us.zoom.contactscenter.VideoSettings
import us.zoom.contactscenter.CCVideoInstruction
import us.zoom.contactscenter.CCVideoRecordingPolicy
import us.zoom.contactscenter.CCVideoSink
import us.zoom.contactscenter.CCIImMsg as IMMessage
import us.zoom.contactscenter.Language as LanguageItem
import us.zoom.contactscenter.R
import us.zoom.contactscenter.SessionInfo
import us.zoom.contactscenter.VideoConfig
import us.zoom.contactscenter.ZoomCCInterface
import us.zoom.contactscenter.activity.CCMainActivity
import us.zoom.contactscenter.api.ClientEvent
import us.zoom.contactscenter.api.impl.CCVideoMgrImpl
import us.zoom.contactscenter.api.impl.ContactCenterMgrHelper
import us.zoom.contactscenter.app.widget.ZMAlertDialog
import us.zoom.contactscenter.app.widget.ZMTipLayer
import us.zoom.contactscenter.data.ICCIMMsgContentType
import us.zoom.contactscenter.data.LocalMsgRepository
import us.zoom.contactscenter.data.MessageItem
import us.zoom.contactscenter.data.Mode
import us.zoom.contactscenter.im.view.dialog.BottomSheetItem
import us.zoom.contactscenter.im.view.dialog.ReactionContextMenuAdapter as MenuAdapter
import us.zoom.contactscenter.im.view.dialog.ZMMenuBottomSheet
import us.zoom.contactscenter.util.CollectionUtils
import us.zoom.contactscenter.util.SdkVersionChecks as OsUtils
import us.zoom.contactscenter.util.ContactCenterUtils
import us.zoom.contactscenter.util.UIUtils
import us.zoom.contactscenter.util.snackbar.ZMSnackbarUtils
import us.zoom.contactscenter.video.CCVideoCallManager
import us.zoom.contactscenter.video.ForegroundServiceUtils
import us.zoom.contactscenter.video.NotificationService
import us.zoom.contactscenter.video.cmd.CommandManager as CommandCenter
import us.zoom.contactscenter.video.cmd.CommandListener
import us.zoom.contactscenter.video.cmd.NoticeCommand
import us.zoom.contactscenter.video.feedback.data.FeedbackManager as FeedbackDataManager
import us.zoom.contactscenter.video.share.CCShareHelper
import us.zoom.contactscenter.video.util.CCOsUtils
import us.zoom.contactscenter.video.util.SpeakerUtils
import us.zoom.contactscenter.video.util.VideoUtils as VideoUserUtils
import us.zoom.contactscenter.video.view.CCCoordinatorLayout
import us.zoom.contactscenter.video.view.ConfToolbar
import us.zoom.contactscenter.video.view.LeaveDialog
import us.zoom.contactscenter.video.view.TipItem as MessageTipItem
import us.zoom.contactscenter.video.view.NewMessageTipView
import us.zoom.contactscenter.video.view.NoticeView
import us.zoom.contactscenter.viewmodel.video.CCVideoViewModel
import us.zoom.contactscenter.viewmodel.video.CCVideoViewModelFactory
import us.zoom.contactscenter.viewmodel.video.CCWaitingRoomViewModel
import us.zoom.contactscenter.viewmodel.video.CCWaitingRoomViewModelFactory
import us.zoom.contactscenter.viewmodel.video.VideoViewModel as RejoinViewModel
import us.zoom.sdk.ZoomVideoSDK
import us.zoom.sdk.ZoomVideoSDKAudioHelper
import us.zoom.sdk.ZoomVideoSDKAudioStatus
import us.zoom.sdk.ZoomVideoSDKLiveTranscriptionHelper
import us.zoom.sdk.ZoomVideoSDKRecordingConsentHandler
import us.zoom.sdk.ZoomVideoSDKRecordingStatus
import us.zoom.sdk.ZoomVideoSDKSession
import us.zoom.sdk.ZoomVideoSDKShareHelper
import us.zoom.sdk.ZoomVideoSDKShareStatus
import us.zoom.sdk.ZoomVideoSDKUser
import us.zoom.sdk.ZoomVideoSDKUserHelper
import us.zoom.sdk.ZoomVideoSDKVirtualBackgroundDataType

class CCVideoFragment : CCVideoBaseFragment() {
    /**
     * Activity-scoped, so the other call fragments in the same activity share this instance. The
     * factory runs lazily on first access and captures entryId at that moment, so initArguments
     * must have set entryId before viewModel is first read; later changes to entryId do not reach
     * an instance that already exists.
     */
    private val viewModel: CCVideoViewModel by activityViewModels {
        CCVideoViewModelFactory(entryId)
    }

    /**
     * Shares the waiting room's view model, also keyed by entryId on first access; here it only
     * receives the instruction list before navigation to the waiting room.
     */
    private val roomViewModel: CCWaitingRoomViewModel by activityViewModels {
        CCWaitingRoomViewModelFactory(entryId)
    }

    /**
     * Source of new init params that trigger the rejoin dialog; it is created with the default
     * factory.
     */
    private val videoFlowViewModel: RejoinViewModel by activityViewModels()

    /**
     * Created on first read, which in the shown code is onSessionLeave; requireContext makes that
     * read throw if the fragment is detached.
     */
    private val audioRawDataUtil: AudioRawDataUtil by lazy {
        AudioRawDataUtil(requireContext())
    }

    /**
     * A confirmed single tap flips the toolbars with animation, using controlsVisible as the
     * current state; the detector is built on the first touch that handleTouchEvent forwards.
     */
    private val mGestureDetector: GestureDetector by lazy {
        GestureDetector(activity, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                showToolbars(!controlsVisible, true)
                return true
            }
        })
    }

    /**
     * On each message batch, only the newest (last) message feeds the tip view, and the chat badge
     * is reloaded from the repository's unread count for the entry named by the callback; null or
     * empty batches change nothing.
     */
    private val listener: CCIMSessionSink.ICCIMSessionListener = object : CCIMSessionSink.SimpleListener() {
        override fun onMsgReceived(entryId: String, list: List<IMMessage>?) {
            if (list != null && !CollectionUtils.isNullOrEmpty(list)) {
                val message = list[list.size - 1]
                messageTip.bind(buildTipItem(message), CCVideoFragmentOnMsgReceived(this@CCVideoFragment))
                confToolBar.setChatsButton(LocalMsgRepository.getInstance().getUnreadCount(entryId))
            }
        }
    }

    /**
     * Only NoticeCommand is handled, by showing the notice over the host activity; every other
     * command type is ignored.
     */
    private val commandListener = CommandListener { command ->
        if (command is NoticeCommand) {
            NoticeView.show(requireActivity())
        }
    }

    // Hides the caption area some time after the last caption arrived
    private val hideCaptionRunnable = Runnable {
        captionContent.visibility = View.GONE
    }

    /**
     * Read by the tap gesture to pick the direction. During an animated hide it turns false at the
     * start; during an animated show it turns true only when the bottom toolbar's slide ends.
     */
    internal var controlsVisible = true
    /**
     * One handler for two jobs: message 1, rescheduled 5000 ms ahead on resume and on every touch,
     * and hideCaptionRunnable. onDestroyView drops both so neither can run against a released
     * binding.
     */
    private val hideHandler = CCVideoHandler(this)
    /**
     * Taken only from the first session info that arrives; later emissions leave it as is.
     */
    private var sessionId = ""
    /**
     * Nulled when the first session info arrives and refreshed from the live session each time the
     * session info dialog opens.
     */
    private var sessionPassword: String? = ""
    private var entryId = ""
    var mirrorVideoEnabled = true
    private var rejoinUrl = ""
    /**
     * Insertion-ordered copy of the extra params, replaced as a whole by each non-empty emission.
     * onUserJoin copies it into every map it builds.
     */
    val roomState: MutableMap<String, String> = LinkedHashMap()
    /**
     * One-shot gate, so the recording consent dialog appears at most once per fragment instance,
     * on the first Recording_Start status.
     */
    private var recordingFlag = true
    /**
     * One-shot gate for the recording reminder snackbar in showRecordingTip; it is cleared after
     * the first snackbar shows.
     */
    private var captionEnabledFlag = true
    /**
     * Turns false once the user closes the caption notice or opens the transcript info; after
     * that, turning captions on no longer reveals the notice.
     */
    private var showCaptionNotice = true
    private var firstLaunch = true

    private var sdkUser: ZoomVideoSDKUser? = null
    private var rejoinDialog: ZMAlertDialog? = null
    /**
     * Latest VideoConfig from the view model. The caption and transcript getters read false while
     * it is still null.
     */
    private var participantsInfo: VideoConfig? = null
    private var sessionInfo: SessionInfo? = null
    private var recordingPolicy: CCVideoRecordingPolicy? = null
    private var _binding: FragmentVideoBinding? = null
    /**
     * Assigned in initView; updatePagerOption and handleBackPressed throw
     * UninitializedPropertyAccessException if they reach it before then.
     */
    private lateinit var pagerAdapter: VideoPagerAdapter
    var stopSoundId = 0
    /**
     * Taken from the config; the mirror entries of the More menu appear only while it is true.
     */
    var videoEnabled = false
    private var initParams: CCSDKInitParams? = null
    var soundPool: SoundPool? = null
    private var configTitle: String? = null
    /**
     * Set by More-menu actions 7 and 8; incoming transcription messages are displayed only while
     * it is true.
     */
    private var captionsVisibleFlag = false
    private var currentLanguage: LanguageItem? = null
    private var sessionVideoDefaultValue: String? = null
    /**
     * Screen-capture result kept while the user is sent to the overlay-permission settings, then
     * replayed when REQUEST_OVERLAY_PERMISSION returns.
     */
    private var pendingIntent: Intent? = null
    private var pendingCount = 0
    var rejoinLinkEnabled = false
    private var extraFlag = false
    /**
     * True when the init params are in CHAT mode. exitVideo then tries to pop back to the chat,
     * and endSession keeps the stored messages.
     */
    private var isChatMode = false
    var startSoundId = 0
    /**
     * Recorded by the leave dialog's callback (true on end, false on leave) and forced to false by
     * rejoin; onSessionLeave calls exitVideo only when it is true.
     */
    var finishOnLeave = false
    /**
     * Created on the first startShareScreen and told when sharing starts or stops, including when
     * the session ends.
     */
    private var shareHelperRef: CCShareHelper? = null

    /**
     * Non-null only between onCreateView and releaseBinding. Every view getter below goes through
     * it, so any of them throws outside that window; onConfigurationChanged checks _binding first
     * for that reason.
     */
    private val binding: FragmentVideoBinding
        get() = _binding!!

    private val viewPagerContainer: CCCoordinatorLayout
        get() = binding.viewPagerContainer

    private val viewPagerContent: ViewPager2
        get() = binding.viewPagerContent

    private val txtTitle: TextView
        get() = binding.txtTitle

    private val titleBar: ConstraintLayout
        get() = binding.titleBar

    private val captionInfo: AppCompatTextView
        get() = binding.captionInfo

    private val messageTip: NewMessageTipView
        get() = binding.messageTip

    private val btnLeave: AppCompatButton
        get() = binding.btnLeave

    private val btnSpeaker: ImageView
        get() = binding.btnSpeaker

    private val captionNoticeCloseBtn: AppCompatImageView
        get() = binding.captionNoticeCloseBtn

    private val captionNotice: ConstraintLayout
        get() = binding.captionNotice

    private val btnSwitchCamera: ImageView
        get() = binding.btnSwitchCamera

    private val captionText: AppCompatTextView
        get() = binding.captionText

    private val captionContent: FrameLayout
        get() = binding.captionContent

    private val tipLayer: ZMTipLayer
        get() = binding.tipLayer

    private val confToolBar: ConfToolbar
        get() = binding.confToolBar

    /**
     * Null whenever there is no session, so every helper derived from it is null as well.
     */
    private val mySelf: ZoomVideoSDKUser?
        get() = getSession()?.mySelf

    private val isFullTranscriptEnabled: Boolean
        get() = participantsInfo?.isFullTranscriptEnabled ?: false

    private val isCaptionEnabled: Boolean
        get() = participantsInfo?.isCaptionEnabled ?: false

    /**
     * Null outside a session; callers use safe calls, so caption and language actions silently do
     * nothing then.
     */
    private val liveTranscriptionHelper: ZoomVideoSDKLiveTranscriptionHelper?
        get() = mySelf?.liveTranscriptionHelper

    /**
     * Each view keeps the screen on until onDestroyView clears the flag. Back is routed to
     * handleBackPressed while this fragment is alive.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the screen follow the device sensor; onConfigurationChanged then switches
        // fullscreen on and off to match the orientation.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        // Tied to this fragment's lifecycle. While the callback is active it consumes every back
        // press, so the activity's default back never runs from this screen.
        activity?.onBackPressedDispatcher?.addCallback(this) {
            handleBackPressed()
        }
        // At most two streams, so a start and a stop sound can overlap. Both sounds are loaded
        // once per fragment instance and released in onDestroy.
        @Suppress("DEPRECATION")
        val pool = SoundPool(2, 2, 5)
        soundPool = pool
        startSoundId = pool.load(context, R.raw.record_start, 1)
        stopSoundId = pool.load(context, R.raw.record_stop, 1)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val root = inflater.inflate(R.layout.fragment_video, container, false)
        // Tracks the id looked up most recently, so that when a lookup fails it still names the
        // missing view.
        var id = R.id.btnLeave
        run {
            // Each return@run leaves the block with id naming the view that was not found, and
            // control falls through to the throw below. For example, a layout without
            // caption_notice stops at that step and the exception names caption_notice.
            val btnLeave = ViewBindings.findChildViewById<AppCompatButton>(root, id) ?: return@run
            id = R.id.btnSpeaker
            val btnSpeaker = ViewBindings.findChildViewById<ImageView>(root, id) ?: return@run
            id = R.id.btnSwitchCamera
            val btnSwitchCamera = ViewBindings.findChildViewById<ImageView>(root, id) ?: return@run
            id = R.id.caption_content
            val captionContent = ViewBindings.findChildViewById<FrameLayout>(root, id) ?: return@run
            id = R.id.caption_info
            val captionInfo = ViewBindings.findChildViewById<AppCompatTextView>(root, id) ?: return@run
            id = R.id.caption_notice
            val captionNotice = ViewBindings.findChildViewById<ConstraintLayout>(root, id) ?: return@run
            id = R.id.caption_notice_close_btn
            val captionNoticeCloseBtn = ViewBindings.findChildViewById<AppCompatImageView>(root, id) ?: return@run
            id = R.id.caption_profile_btn
            val captionProfileBtn = ViewBindings.findChildViewById<AppCompatImageView>(root, id) ?: return@run
            id = R.id.captionText
            val captionText = ViewBindings.findChildViewById<AppCompatTextView>(root, id) ?: return@run
            id = R.id.caption_title
            val captionTitle = ViewBindings.findChildViewById<AppCompatTextView>(root, id) ?: return@run
            id = R.id.confToolBar
            val confToolBar = ViewBindings.findChildViewById<ConfToolbar>(root, id) ?: return@run
            id = R.id.message_tip
            val messageTip = ViewBindings.findChildViewById<NewMessageTipView>(root, id) ?: return@run
            id = R.id.tipLayer
            val tipLayer = ViewBindings.findChildViewById<ZMTipLayer>(root, id) ?: return@run
            id = R.id.titleBar
            val titleBar = ViewBindings.findChildViewById<ConstraintLayout>(root, id) ?: return@run
            id = R.id.txtTitle
            val txtTitle = ViewBindings.findChildViewById<TextView>(root, id) ?: return@run
            id = R.id.viewPagerContainer
            val viewPagerContainer = ViewBindings.findChildViewById<CCCoordinatorLayout>(root, id) ?: return@run
            id = R.id.viewPagerContent
            val viewPagerContent = ViewBindings.findChildViewById<ViewPager2>(root, id) ?: return@run
            // The root is cast to ConstraintLayout, so a layout whose root is any other type fails
            // here with a ClassCastException.
            _binding = FragmentVideoBinding(
                root as ConstraintLayout,
                btnLeave, btnSpeaker, btnSwitchCamera, captionContent, captionInfo,
                captionNotice, captionNoticeCloseBtn, captionProfileBtn, captionText, captionTitle,
                confToolBar, messageTip, tipLayer, titleBar, txtTitle,
                viewPagerContainer, viewPagerContent
            )
            // A complete set of views returns here and never reaches the throw.
            return binding.root
        }
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps the display awake for the lifetime of this view; onDestroyView clears the flag.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Balanced by the unregister and clear calls in onDestroyView.
        FeedbackDataManager.getInstance().register()
        // With no session yet, this only refreshes the toolbar buttons and then returns before
        // touching the pager.
        updatePagerOption()
        // Covers a join that happened before this view existed, so the in-session UI does not wait
        // for an onSessionJoin callback.
        if (ZoomVideoSDK.getInstance().isInSession) {
            showSessionUi()
        }
    }

    override fun initView() {
        // Page 0 is sharing and page 1 is participants; handleBackPressed relies on page 0 being
        // the first page.
        val list = ArrayList<CCVideoBaseFragment>()
        list.add(CCVideoSharingFragment())
        list.add(CCVideoParticipantsFragment.newInstance(entryId))
        pagerAdapter = VideoPagerAdapter(this, entryId, list)
        viewPagerContent.adapter = pagerAdapter
        viewPagerContainer.setOnCustomTouchEvent { handleTouchEvent(it) }
        // Keeps both pages alive off screen, so swiping between them does not rebuild either
        // fragment.
        viewPagerContent.offscreenPageLimit = 2
        confToolBar.setButtons(303)
        // Toolbar taps come back through onClickShare, onClickAudio, onClickVideo, onClickChats,
        // onClickMore and onClickParticipants.
        confToolBar.setListener(this)
        btnLeave.setOnClickListener(this)
        btnSpeaker.setOnClickListener(this)
        // Shown only when canSwitchSpeaker allows it; onUserAudioStatusChanged re-evaluates this
        // whenever the user's own audio status changes.
        btnSpeaker.visibility = if (canSwitchSpeaker()) View.VISIBLE else View.GONE
        btnSwitchCamera.setOnClickListener(this)
        // The camera switch is offered only on devices with more than one camera.
        btnSwitchCamera.visibility = if (hasMultipleCameras()) View.VISIBLE else View.GONE
    }

    override fun releaseBinding() {
        _binding = null
    }

    /**
     * Checks run in order: a locked share blocks everyone except the host, another user's share
     * blocks, and the user's own share is stopped. Only when none of these applies does the
     * chooser dialog open. For example, a non-host with the share locked gets the toast, while the
     * host goes on to the next check.
     */
    override fun onClickShare() {
        val shareHelper = ZoomVideoSDK.getInstance().shareHelper
        val shareLocked = shareHelper.isShareLocked
        val session = getSession() ?: return
        val mySelf = session.mySelf ?: return
        if (shareLocked && !mySelf.isHost) {
            Toast.makeText(context, "Share is locked by host", Toast.LENGTH_SHORT).show()
            return
        }
        // sdkUser is the current sharer, as recorded through onUserShareStatusChanged and the
        // currentUser observer.
        val shareUser = sdkUser
        if (shareUser != null && shareUser != mySelf) {
            Toast.makeText(context, "Other is sharing", Toast.LENGTH_SHORT).show()
            return
        }
        if (sdkUser == mySelf) {
            shareHelper.stopShare()
            return
        }
        val context = context ?: return
        val dialog = Dialog(context, R.style.MyDialog)
        dialog.setContentView(R.layout.dialog_share_view)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        // Acts as a toggle: an outgoing share is stopped and the share helper is told; otherwise a
        // screen-capture request starts.
        dialog.findViewById<View>(R.id.group_screen_share).setOnClickListener {
            dialog.dismiss()
            if (ZoomVideoSDK.getInstance().shareHelper.isSharingOut) {
                ZoomVideoSDK.getInstance().shareHelper.stopShare()
                shareHelperRef?.onShareStopped()
            } else {
                requestScreenCapture()
            }
        }
        dialog.findViewById<View>(R.id.group_picture_share).setOnClickListener {
            openImagePicker()
            dialog.dismiss()
        }
        dialog.show()
    }

    override fun onClickAudio() {
        // Any value other than 0 (PERMISSION_GRANTED) asks for the microphone and ends the click.
        if (checkPermission("android.permission.RECORD_AUDIO") != 0) {
            askPermissions(arrayOf("android.permission.RECORD_AUDIO"), REQUEST_AUDIO_PERMISSION)
            return
        }
        val session = getSession() ?: return
        val mySelf = session.mySelf ?: return
        // With no audio connected yet, the first tap only starts audio; later taps toggle mute,
        // and the view model mirrors the new state.
        if (mySelf.audioStatus.audioType ==
            ZoomVideoSDKAudioStatus.ZoomVideoSDKAudioType.ZoomVideoSDKAudioType_None
        ) {
            ZoomVideoSDK.getInstance().audioHelper.startAudio()
        } else {
            if (mySelf.audioStatus.isMuted) {
                ZoomVideoSDK.getInstance().audioHelper.unMuteAudio(mySelf)
                viewModel.setAudioOn(true)
            } else {
                ZoomVideoSDK.getInstance().audioHelper.muteAudio(mySelf)
                viewModel.setAudioOn(false)
            }
        }
        // The toolbar is redrawn from the status read again after the helper calls.
        confToolBar.setAudioMuted(mySelf.audioStatus.isMuted)
        confToolBar.setAudioType(0L)
    }

    override fun onClickVideo() {
        // Same pattern as audio: the camera permission is requested first, and the video state
        // changes on a later tap.
        if (checkPermission("android.permission.CAMERA") != 0) {
            askPermissions(arrayOf("android.permission.CAMERA"), REQUEST_CAMERA_PERMISSION)
            return
        }
        val mySelf = getSession()?.mySelf ?: return
        if (mySelf.videoStatus.isOn) {
            ZoomVideoSDK.getInstance().videoHelper.stopVideo()
            viewModel.setVideoOn(false)
        } else {
            ZoomVideoSDK.getInstance().videoHelper.startVideo()
            viewModel.setVideoOn(true)
        }
        confToolBar.setVideoMuted(mySelf.videoStatus.isOn)
    }

    override fun initLiveData() {
        // Only the first emission is accepted; the password is nulled here and read later from the
        // live session.
        viewModel.sessionInfo.observe(viewLifecycleOwner) {
            if (sessionInfo == null) {
                sessionInfo = it
                sessionId = it.sessionId
                sessionPassword = null
                CCVideoCallManager.instance.sessionInfo = it
            }
        }
        // The session is joined once its info, the preview's settings and the init params are known;
        // without the preview (no camera or microphone allowed) the call's own mirror setting counts.
        if (viewModel.settings.value == null) {
            viewModel.setSettings(VideoSettings(mirrorVideoEnabled))
        }
        // Joins only when the SDK is not already in a session, so a re-emission after the view is
        // recreated does not join twice. A videoOn value that is null counts as off.
        viewModel.session.observe(viewLifecycleOwner) {
            if (!ZoomVideoSDK.getInstance().isInSession) {
                CCVideoCallManager.instance.joinSession(
                    MeetingOptions(it.entryId, it.participantName, it.sessionId, it.sessionName, viewModel.videoOn.value == true)
                )
            }
        }
        // Caches the config fields this fragment reads later, then shows the recording reminder
        // through onConfigLoaded.
        viewModel.videoConfig.observe(viewLifecycleOwner) {
            configTitle = it.title
            sessionVideoDefaultValue = it.defaultValue
            videoEnabled = it.isVideoEnabled
            pendingCount = 0
            rejoinUrl = it.rejoinUrl
            rejoinLinkEnabled = it.isRejoinLinkEnabled
            participantsInfo = it
            recordingPolicy = it.recordingPolicy
            onConfigLoaded()
        }
        viewModel.videoOn.observe(viewLifecycleOwner) {
            setVideoOn(it)
        }
        viewModel.audioOn.observe(viewLifecycleOwner) {
            setAudioOn(it)
        }
        viewModel.currentUser.observe(viewLifecycleOwner) {
            sdkUser = it
        }
        // Inside a session the choice goes straight to the SDK; outside one the helper is null and
        // the language is only cached for the More menu.
        viewModel.language.observe(viewLifecycleOwner) {
            currentLanguage = it
            liveTranscriptionHelper?.setSpokenLanguage(it.languageId)
        }
        viewModel.sdkInitParams.observe(viewLifecycleOwner) {
            initParams = it
            isChatMode = it.mode == Mode.CHAT
        }
        // The params are consumed by posting null back, so a later observer that gets the last
        // value again does not reopen the dialog.
        videoFlowViewModel.newParams.observe(viewLifecycleOwner) {
            if (it != null) {
                showRejoinDialog(it)
                videoFlowViewModel.onNewParams(null)
            }
        }
        // A null or empty map leaves roomState untouched. onUserJoin's output comes back through
        // this observer and replaces roomState.
        viewModel.extraParams.observe(viewLifecycleOwner) {
            if (!it.isNullOrEmpty()) {
                roomState.clear()
                roomState.putAll(it)
            }
        }
    }

    override fun initEvents() {
        captionNoticeCloseBtn.setOnClickListener { onCaptionNoticeCloseClick(this, it) }
        // Opening the transcript info also hides the caption notice for good, just as its close
        // button does.
        captionInfo.setOnClickListener {
            showTranscriptNoticeDialog()
            captionNotice.visibility = View.GONE
            showCaptionNotice = false
        }
    }

    /**
     * Called only from the consent dialog's negative action. The SDK session is left first, then
     * the contact-center video is ended; the client event goes out only when the service is a
     * ContactCenterMgrHelper.
     */
    private fun endSession() {
        onBeforeLeave()
        ZoomVideoSDK.getInstance().leaveSession(false)
        val service = ZoomCCInterface.getZoomCCVideoService()
        service.endVideo()
        if (service is ContactCenterMgrHelper) {
            service.sendClientEvent(ClientEvent.VIDEO_CLIENT_END)
        }
        // Messages are cleared only for a known entry outside chat mode, so a chat that was
        // upgraded to video keeps its history.
        if (!entryId.isEmpty() && !isChatMode) {
            LocalMsgRepository.getInstance().clearMessages(entryId)
        }
    }

    private fun showSnackbar(content: String) {
        ZMSnackbarUtils.make(viewPagerContainer, content, 0).setMargins(48, 14, 48, 0).show()
    }

    /**
     * Shown only when video recording is enabled and the adhoc policy enables both the prompt and
     * recording consent. Leaving (the dialog's negative action, as in the waiting room) ends the session.
     */
    private fun showStartRecordDialog() {
        val policy = recordingPolicy
        val adhocPolicy = policy?.adhocPolicy
        if (policy != null && policy.isEnableVideoRecording && adhocPolicy != null) {
            if (adhocPolicy.isEnableVideoPrompt && adhocPolicy.isEnableRecordingConsent) {
                val dialog = CCRecordingPromptDialog()
                val bundle = Bundle()
                // Only the negative action gets a listener here, so accepting the prompt leaves
                // the session running.
                dialog.setNegativeListener {
                    endSession()
                }
                // The consent timeout and text from the adhoc policy reach the dialog through its
                // arguments.
                bundle.putInt("ARGS_TIMEOUT", adhocPolicy.recordingConsentTimeout)
                bundle.putString("ARGS_RECORDING_PROMPTCONTENT", adhocPolicy.recordingConsentContent)
                dialog.arguments = bundle
                dialog.show(childFragmentManager, "CCRecordingPromptDialog")
            }
        }
    }

    private fun getSession(): ZoomVideoSDKSession? {
        return ZoomVideoSDK.getInstance().session
    }

    /**
     * Stops an outgoing share and brings the existing CCMainActivity forward rather than stacking
     * a new one. Nothing happens when no outgoing share is running.
     */
    override fun onStopShare() {
        super.onStopShare()
        if (ZoomVideoSDK.getInstance().shareHelper.isSharingOut) {
            ZoomVideoSDK.getInstance().shareHelper.stopShare()
            activity?.let {
                Intent(it.applicationContext, CCMainActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(this)
                }
            }
        }
    }

    /**
     * Registers with the same four sources that removeListeners detaches from, so the two calls
     * must stay paired.
     */
    override fun addListeners() {
        ZoomVideoSDK.getInstance().addListener(this)
        CCIMSessionSink.instance.addListener(listener)
        CCVideoSink.instance.addListener(this)
        CommandCenter.getInstance().addListener(commandListener)
    }

    override fun removeListeners() {
        ZoomVideoSDK.getInstance().removeListener(this)
        CCIMSessionSink.instance.removeListener(listener)
        CCVideoSink.instance.removeListener(this)
        CommandCenter.getInstance().removeListener(commandListener)
    }

    override fun initArguments() {
        arguments?.let {
            // entryId stays empty when the fragment has no arguments.
            entryId = CCVideoFragmentArgs.fromBundle(it).entryId
        }
    }

    override fun onClickParticipants() {
        navigate(VideoDirections.toParticipants(entryId))
    }

    /**
     * Selects the first item of Blur type. An empty list, or a list without a blur item, leaves
     * the background unchanged.
     */
    private fun blurBackground() {
        val itemList = ZoomVideoSDK.getInstance().virtualBackgroundHelper.virtualBackgroundItemList
        if (itemList.isNullOrEmpty()) return
        for (item in ZoomVideoSDK.getInstance().virtualBackgroundHelper.virtualBackgroundItemList) {
            if (item.type == ZoomVideoSDKVirtualBackgroundDataType.ZoomVideoSDKVirtualBackgroundDataType_Blur
            ) {
                ZoomVideoSDK.getInstance().virtualBackgroundHelper.setVirtualBackgroundItem(item)
                break
            }
        }
    }

    /**
     * Returns false when no virtual background item is selected.
     */
    private fun isBlurBackground(): Boolean {
        val selectedItem = ZoomVideoSDK.getInstance().virtualBackgroundHelper.selectedVirtualBackgroundItem
        return selectedItem?.type == ZoomVideoSDKVirtualBackgroundDataType.ZoomVideoSDKVirtualBackgroundDataType_Blur
    }

    /**
     * Turning blur off means selecting the item of None type; without one, the background stays as
     * it is.
     */
    private fun removeVirtualBackground() {
        val itemList = ZoomVideoSDK.getInstance().virtualBackgroundHelper.virtualBackgroundItemList
        if (itemList.isNullOrEmpty()) return
        for (item in
        ZoomVideoSDK.getInstance().virtualBackgroundHelper.virtualBackgroundItemList
        ) {
            if (item.type == ZoomVideoSDKVirtualBackgroundDataType.ZoomVideoSDKVirtualBackgroundDataType_None
            ) {
                ZoomVideoSDK.getInstance().virtualBackgroundHelper.setVirtualBackgroundItem(item)
                break
            }
        }
    }

    /**
     * Navigation needs init params, but the badge is reset to 0 either way.
     */
    override fun onClickChats() {
        initParams?.let {
            navigate(ChatDirections.fromInitParams(it))
        }
        confToolBar.setChatsButton(0)
    }

    /**
     * The menu is rebuilt on every open from the current state. Actions: 1 minimize, 3/4 mirror,
     * 5/6 blur, 7/8 captions, 9 language, 10 full transcript. For example, with mirroring on,
     * action 3 is listed, and picking it calls mirrorMyVideo(false).
     */
    override fun onClickMore() {
        val adapter = MenuAdapter<MoreMenuItem>(context)
        val list = ArrayList<MoreMenuItem>()
        list.add(MoreMenuItem(1, getString(R.string.zm_mi_minimize), 0, 3, true))
        if (videoEnabled) {
            // The cached mirror flag is refreshed from the SDK each time the menu opens.
            mirrorVideoEnabled = ZoomVideoSDK.getInstance().videoHelper.isMirrorMyVideoEnabled
            if (mirrorVideoEnabled) {
                list.add(MoreMenuItem(3, getString(R.string.zm_menu_label_mirror_video), 0, 3, true))
            } else {
                list.add(MoreMenuItem(4, getString(R.string.zm_menu_label_disable_mirror_video), 0, 3, true))
            }
        }
        if (!isBlurBackground()) {
            list.add(MoreMenuItem(5, getString(R.string.zm_menu_label_blur_background), 0, 3, true))
        } else {
            list.add(MoreMenuItem(6, getString(R.string.zm_menu_label_unblur_background), 0, 3, true))
        }
        if (isCaptionEnabled) {
            if (!captionsVisibleFlag) {
                list.add(MoreMenuItem(7, getString(R.string.zm_show_captions), 0, 3, true))
            } else {
                list.add(MoreMenuItem(8, getString(R.string.zm_hide_captions), 0, 3, true))
            }
            val language = currentLanguage
            if (language != null) {
                list.add(
                    MoreMenuItem(9, getString(R.string.zm_selected_language, language.languageName), 0, 3, true)
                )
            }
        }
        if (isFullTranscriptEnabled) {
            list.add(MoreMenuItem(10, getString(R.string.zm_show_full_transcript), 0, 3, true))
        }
        adapter.setItems(list)
        ZMMenuBottomSheet.Builder(context)
            .setAdapter(adapter) { view, position -> onMoreItemClick(list, view, position) }
            .setBackground(R.drawable.zm_bottom_sheet_round_rect_video_more_option_bg)
            .build()
            .show(childFragmentManager)
    }

    /**
     * Dispatches on the item's action rather than its position, so the order of the list can
     * change without breaking the mapping. Positions outside the list are ignored.
     */
    internal fun onMoreItemClick(items: List<MoreMenuItem>, view: View?, position: Int) {
        val item: BottomSheetItem? = if (position >= 0 && position < items.size) {
            items[position]
        } else {
            null
        }
        if (item == null) return
        when (item.action) {
            0 -> onClickChats()
            1 -> {
                // Picture-in-picture params require API 26, so minimizing does nothing on older
                // systems.
                if (OsUtils.isAtLeastO()) {
                    enterPipMode()
                }
            }
            3 -> ZoomVideoSDK.getInstance().videoHelper.mirrorMyVideo(false)
            4 -> ZoomVideoSDK.getInstance().videoHelper.mirrorMyVideo(true)
            5 -> blurBackground()
            6 -> removeVirtualBackground()
            7 -> {
                // The notice appears only if the user has not dismissed it before; transcription
                // starts either way.
                captionsVisibleFlag = true
                if (showCaptionNotice) {
                    captionNotice.visibility = View.VISIBLE
                }
                liveTranscriptionHelper?.startLiveTranscription()
            }
            8 -> {
                // The caption area is hidden at once instead of waiting for the 3-second timer.
                captionsVisibleFlag = false
                captionContent.visibility = View.GONE
                liveTranscriptionHelper?.stopLiveTranscription()
            }
            9 -> navigate(VideoDirections.toLanguageSelection(entryId))
            10 -> navigate(VideoDirections.toFullTranscript(entryId))
            else -> {}
        }
    }

    override fun onStopShareImage() {
        super.onStopShareImage()
        viewModel.setVideoUri(null)
    }

    /**
     * Re-rotates the video, marks audio as unavailable (type 2) without the microphone permission,
     * reloads the chat badge and speaker icon, and restarts the 5000 ms hide timer.
     */
    override fun onResume() {
        super.onResume()
        rotateVideoToDisplay()
        if (!hasRecordAudioPermission()) {
            confToolBar.setAudioType(2L)
        }
        confToolBar.setChatsButton(
            LocalMsgRepository.getInstance().getUnreadCount(
                entryId
            )
        )
        SpeakerUtils.updateSpeakerButton(activity, btnSpeaker)
        hideHandler.removeMessages(1)
        hideHandler.sendEmptyMessageDelayed(1, 5000L)
    }

    /**
     * Every code is stored in the view model. Codes 2007 and 2008 keep the session; any other code
     * leaves the session and exits the screen.
     */
    override fun onError(errorCode: Int) {
        super.onError(errorCode)
        viewModel.setErrorCode(errorCode)
        if (errorCode != 2007 && errorCode != 2008) {
            ZoomVideoSDK.getInstance().leaveSession(false)
            exitVideo()
        }
    }

    /**
     * The toolbar takes a muted flag, so the on state is inverted here.
     */
    private fun setAudioOn(isOn: Boolean) {
        confToolBar.setAudioMuted(!isOn)
    }

    private fun setVideoOn(isOn: Boolean) {
        confToolBar.setVideoMuted(!isOn)
    }

    /**
     * Any share in progress selects DEFAULT; otherwise more than one remote user selects
     * PARTICIPANTS_ONLY, and one or none selects VIDEO_ONLY. For example, with no share and 2
     * remote users the result is PARTICIPANTS_ONLY. Without a session, only the toolbar is
     * refreshed.
     */
    fun updatePagerOption() {
        confToolBar.refreshButtons()
        var shareFlag = false
        val shareHelper = ZoomVideoSDK.getInstance().shareHelper
        if (shareHelper != null) {
            if (shareHelper.isOtherSharing || shareHelper.isSharingOut) {
                shareFlag = true
            }
        }
        val session = getSession() ?: return
        if (shareFlag) {
            pagerAdapter.setOption(PagerOption.DEFAULT)
            return
        }
        if (session.remoteUsers.size > 1) {
            pagerAdapter.setOption(PagerOption.PARTICIPANTS_ONLY)
        } else {
            pagerAdapter.setOption(PagerOption.VIDEO_ONLY)
        }
    }

    /**
     * Reached from onViewCreated and from onSessionJoin; an outgoing share still running at that
     * point is stopped.
     */
    private fun showSessionUi() {
        updatePagerOption()
        confToolBar.visibility = View.VISIBLE
        titleBar.visibility = View.VISIBLE
        if (ZoomVideoSDK.getInstance().shareHelper.isSharingOut) {
            ZoomVideoSDK.getInstance().shareHelper.stopShare()
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            btnLeave -> showLeaveDialog()
            btnSpeaker -> toggleSpeaker()
            btnSwitchCamera -> switchCamera()
            txtTitle -> showSessionInfoDialog()
        }
    }

    /**
     * The callback only records the user's choice in finishOnLeave; onSessionLeave reads it later
     * to decide whether to close the screen.
     */
    fun showLeaveDialog() {
        LeaveDialog.show(
            childFragmentManager,
            null,
            entryId,
            isChatMode,
            object : LeaveDialog.Callback {
                override fun onLeave() {
                    finishOnLeave = false
                }

                override fun onEnd() {
                    finishOnLeave = true
                }
            }
        )
    }

    fun showSessionInfoDialog() {
        val context = context ?: return
        val dialog = Dialog(context, R.style.MyDialog)
        dialog.setContentView(R.layout.dialog_session_info)
        val sessionNameTV = dialog.findViewById<TextView>(R.id.info_session_name)
        val sessionPwdTV = dialog.findViewById<TextView>(R.id.info_session_pwd)
        val sessionUserSizeTV: TextView = dialog.findViewById(R.id.info_user_size)
        // The count shows at least 1, so an empty user list displays "1".
        val size = VideoUserUtils.getAllUsers().size
        sessionUserSizeTV.text = "${if (size > 0) size else 1}"
        // The password is read from the live session each time; a null or empty value is shown as
        // "Not set" in its own color.
        sessionPassword = getSession()?.sessionPassword
        sessionPwdTV.text = sessionPassword
        if (TextUtils.isEmpty(sessionPassword)) {
            sessionPwdTV.text = "Not set"
            sessionPwdTV.setTextColor(resources.getColor(R.color.color_not_set))
        }
        sessionNameTV.text = getSession()?.sessionName ?: ""
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.show()
    }

    /**
     * On page 1, back returns to page 0. On page 0 it dismisses a showing leave dialog, or else
     * enters picture-in-picture, except in PARTICIPANTS_ONLY or below API 26, where the press is
     * consumed and nothing happens.
     */
    fun handleBackPressed() {
        if (viewPagerContent.currentItem == 0) {
            if (LeaveDialog.isShowing(activity?.supportFragmentManager)) {
                LeaveDialog.dismiss(activity?.supportFragmentManager)
            } else {
                if (pagerAdapter.getOption() != PagerOption.PARTICIPANTS_ONLY &&
                    OsUtils.isAtLeastO()
                ) {
                    enterPipMode()
                }
            }
        } else {
            viewPagerContent.currentItem = viewPagerContent.currentItem - 1
        }
    }

    /**
     * The toolbars are hidden first, without animation and without changing controlsVisible.
     */
    private fun enterPipMode() {
        hideToolbars()
        if (OsUtils.isAtLeastO()) {
            // The ratio is 116:156 dp converted to pixels; at a density of 2 that is 232:312,
            // which Rational keeps as given.
            val rational = Rational(
                UIUtils.dpToPx(context, 116.0f),
                UIUtils.dpToPx(context, 156.0f)
            )
            val params = PictureInPictureParams.Builder().setAspectRatio(rational).build()
            activity?.enterPictureInPictureMode(params)
        } else {
            activity?.enterPictureInPictureMode()
        }
    }

    /**
     * Three request codes arrive here: the screen-capture consent, the return from
     * overlay-permission settings, and the image picker.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_SHARE_SCREEN -> {
                // A cancelled capture consent ends the attempt without sharing.
                if (resultCode != Activity.RESULT_OK) {
                    return
                }
                requestShareScreen(data)
            }
            REQUEST_OVERLAY_PERMISSION -> {
                // The special-ROM hook runs first so that its permission state is current for the
                // check below.
                if (CCOsUtils.getInstance().isSpecialRom()) {
                    CCOsUtils.getInstance().onPermissionResult(context)
                }
                // Stops unless overlay drawing is allowed. Sharing goes ahead below API 24, or
                // when canDrawOverlays is true, or when a special ROM reports its own permission.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !Settings.canDrawOverlays(
                        context
                    ) && (
                        !CCOsUtils.getInstance().isSpecialRom() || !CCOsUtils.getInstance().hasPermission()
                        )
                ) {
                    return
                }
                startShareScreen(pendingIntent)
            }
            REQUEST_SELECT_IMAGE -> {
                // A picked image is accepted only while nobody is sharing, and errors while
                // reading it are swallowed.
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        val uri = data?.data
                        if (uri != null && sdkUser == null) {
                            viewModel.setVideoUri(uri)
                        }
                    } catch (ex: Exception) {
                    }
                }
            }
            else -> {}
        }
    }

    fun toggleSpeaker() {
        // Flips the current speaker state, then redraws the button from the new state.
        val on = ZoomVideoSDK.getInstance().audioHelper.speakerStatus
        ZoomVideoSDK.getInstance().audioHelper.setSpeaker(!on)
        SpeakerUtils.updateSpeakerButton(activity, btnSpeaker)
    }

    fun switchCamera() {
        val session = getSession() ?: return
        val mySelf = session.mySelf ?: return
        // Switching only makes sense with a camera present and video on; the display is re-rotated
        // afterwards for the new camera.
        if (mySelf.videoStatus.isHasVideoDevice && mySelf.videoStatus.isOn) {
            ZoomVideoSDK.getInstance().videoHelper.switchCamera()
            rotateVideoToDisplay()
        }
    }

    override fun onCloudRecordingStatus(
        status: ZoomVideoSDKRecordingStatus?,
        handler: ZoomVideoSDKRecordingConsentHandler?
    ) {
        super.onCloudRecordingStatus(status, handler)
        // Handler() binds to the looper of the thread that delivers this callback, so the sound
        // plays after the callback returns.
        Handler().post {
            playRecordSound(status)
        }
        // Only the first Recording_Start shows the consent dialog, as recordingFlag is cleared
        // right after.
        if (status == ZoomVideoSDKRecordingStatus.Recording_Start && recordingFlag) {
            showStartRecordDialog()
            recordingFlag = false
        }
    }

    /**
     * Statuses other than start and stop are silent; after onDestroy the pool is null and nothing
     * plays.
     */
    private fun playRecordSound(status: ZoomVideoSDKRecordingStatus?) {
        if (status == ZoomVideoSDKRecordingStatus.Recording_Start) {
            soundPool?.play(startSoundId, 1.0f, 1.0f, 0, 0, 1.0f)
        } else if (status == ZoomVideoSDKRecordingStatus.Recording_Stop) {
            soundPool?.play(stopSoundId, 1.0f, 1.0f, 0, 0, 1.0f)
        }
    }

    override fun onLiveTranscriptionMsgInfoReceived(
        info: ZoomVideoSDKLiveTranscriptionHelper.ILiveTranscriptionMessageInfo?
    ) {
        super.onLiveTranscriptionMsgInfoReceived(info)
        // Captions are drawn only after the user turns them on from the More menu.
        if (captionsVisibleFlag) {
            showCaption(info)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (_binding == null) {
            return
        }
        // In picture-in-picture, and also when no activity is attached, only the caption lines are
        // adjusted.
        if (OsUtils.isAtLeastN() && activity?.isInPictureInPictureMode != false) {
            updateCaptionMaxLines()
            return
        }
        val window = activity?.window
        val attrs = window?.attributes
        if (attrs != null) {
            // Landscape adds FLAG_FULLSCREEN if it is missing. Portrait removes it and shows the
            // toolbars at once, without animation. When the flag already matches the orientation,
            // the window is not touched.
            if (UIUtils.isLandscape(context) &&
                (attrs.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0
            ) {
                attrs.flags = attrs.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
                activity?.window?.attributes = attrs
            } else if (!UIUtils.isLandscape(context) &&
                (attrs.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0
            ) {
                attrs.flags = attrs.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
                activity?.window?.attributes = attrs
                showToolbars(true, false)
            }
        }
        updateCaptionMaxLines()
    }

    /**
     * One caption line in landscape and three in portrait.
     */
    private fun updateCaptionMaxLines() {
        if (UIUtils.isLandscape(context)) {
            captionText.maxLines = 1
        } else if (!UIUtils.isLandscape(context)) {
            captionText.maxLines = 3
        }
    }

    /**
     * In order: show the session UI, start the foreground notification service, post the rejoin
     * link, report the start, then load transcription languages.
     */
    override fun onSessionJoin() {
        super.onSessionJoin()
        showSessionUi()
        startNotificationService()
        handleRejoinLink()
        ContactCenterMgrHelper.userLoginHelper(entryId)?.sendClientEvent(ClientEvent.VIDEO_STARTED)
        liveTranscriptionHelper?.let {
            val language = ArrayList<LanguageItem>()
            val spokenLanguages = participantsInfo?.spokenLanguages
            // The SDK's spoken languages are filtered to the ids the config allows. For example,
            // if the config allows ids A and B and the SDK offers A and C, the list holds only A.
            // The current language is taken from the SDK even when it is not in that list.
            if (spokenLanguages != null) {
                val spokenIds =
                    spokenLanguages.map { spokenLanguage ->
                        spokenLanguage.languageId
                    }
                for (spoken in it.availableSpokenLanguages) {
                    if (spokenIds.contains(spoken.lttLanguageID)) {
                        language.add(
                            LanguageItem(
                                spoken.lttLanguageID,
                                spoken.lttLanguageName
                            )
                        )
                    }
                }
            }
            val languageItem = LanguageItem(it.spokenLanguage.lttLanguageID, it.spokenLanguage.lttLanguageName)
            viewModel.setLanguageList(language)
            viewModel.setLanguage(languageItem)
            // Records the join time, which is set only when transcription is available.
            viewModel.setElapsedTime(System.currentTimeMillis())
        }
    }

    private fun startNotificationService() {
        val intent = Intent(context, NotificationService::class.java)
        // From API 26 a background start must go through startForegroundService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity?.startForegroundService(intent)
        } else {
            activity?.startService(intent)
        }
    }

    private fun stopNotificationService() {
        val intent = Intent(context, NotificationService::class.java)
        activity?.stopService(intent)
    }

    /**
     * Builds a map of roomState plus each joining user's userID mapped to customIdentity; an id
     * already present is overwritten. For example, roomState {u1=x} with u2 (identity y) joining
     * gives {u1=x, u2=y}. A null or empty list yields an empty map, which the extraParams observer
     * ignores.
     */
    override fun onUserJoin(helper: ZoomVideoSDKUserHelper?, userList: MutableList<ZoomVideoSDKUser>?) {
        super.onUserJoin(helper, userList)
        updatePagerOption()
        val mutableMapOf = LinkedHashMap<String, String>()
        userList?.let {
            it.forEach { zoomUser ->
                mutableMapOf.putAll(roomState)
                mutableMapOf[zoomUser.userID] = zoomUser.customIdentity
            }
        }
        viewModel.setExtraParams(mutableMapOf)
    }

    override fun onUserLeave(helper: ZoomVideoSDKUserHelper?, userList: MutableList<ZoomVideoSDKUser>?) {
        super.onUserLeave(helper, userList)
        updatePagerOption()
    }

    /**
     * Hides without animation and leaves controlsVisible unchanged.
     */
    private fun hideToolbars() {
        if (confToolBar.visibility == View.VISIBLE) {
            confToolBar.visibility = View.GONE
        }
        if (titleBar.visibility == View.VISIBLE) {
            titleBar.visibility = View.GONE
        }
    }

    private fun onConfigLoaded() {
        showRecordingTip()
    }

    fun onBeforeLeave() {}

    /** Leaves the call screen: back to the chat it was upgraded from, else out of the module. */
    private fun exitVideo() {
        // The notification service is stopped before leaving, whichever way the screen is left.
        stopNotificationService()
        if (!isChatMode || !findNavController().popBackStack()) {
            activity?.finish()
        }
    }

    override fun onUserAudioStatusChanged(
        helper: ZoomVideoSDKAudioHelper?,
        userList: MutableList<ZoomVideoSDKUser>?
    ) {
        val mySelf = getSession()?.mySelf
        // Reacts only when the user's own audio changes, re-checking whether the speaker button
        // should show.
        if (mySelf != null && userList != null && userList.contains(mySelf)) {
            btnSpeaker.visibility = if (canSwitchSpeaker()) View.VISIBLE else View.GONE
            SpeakerUtils.updateSpeakerButton(activity, btnSpeaker)
        }
    }

    override fun onUserShareStatusChanged(
        helper: ZoomVideoSDKShareHelper?,
        user: ZoomVideoSDKUser?,
        status: ZoomVideoSDKShareStatus?
    ) {
        // Start records the sharer and Stop clears it; any other status only refreshes the pager.
        if (status == ZoomVideoSDKShareStatus.ZoomVideoSDKShareStatus_Start) {
            viewModel.setCurrentUser(user)
        } else if (status == ZoomVideoSDKShareStatus.ZoomVideoSDKShareStatus_Stop) {
            viewModel.setCurrentUser(null)
            shareHelperRef?.onShareStopped()
        }
        updatePagerOption()
    }

    override fun onEndVideo(appKey: String, reqId: String, value: Long) {
        super.onEndVideo(appKey, reqId, value)
        // Events for any entry other than entryId are ignored.
        if (!ContactCenterUtils.equalsNullable(appKey, entryId)) return
        exitVideo()
    }

    override fun onVideoEnded(appKey: String, engagementId: String) {
        super.onVideoEnded(appKey, engagementId)
        if (!ContactCenterUtils.equalsNullable(appKey, entryId)) return
        exitVideo()
    }

    override fun onVideoTransfered(appKey: String, isTransferred: Boolean) {
        super.onVideoTransfered(appKey, isTransferred)
        if (!ContactCenterUtils.equalsNullable(appKey, entryId)) return
        // Goes back to the waiting room whatever isTransferred says; without init params nothing
        // happens.
        initParams?.let {
            navigate(VideoDirections.toWaitingRoom(it, true))
        }
    }

    override fun onVideoRouteToEnded(appKey: String, engagementId: String) {
        super.onVideoRouteToEnded(appKey, engagementId)
    }

    override fun onVideoInstruction(appKey: String, instructions: List<CCVideoInstruction>) {
        super.onVideoInstruction(appKey, instructions)
        if (!ContactCenterUtils.equalsNullable(appKey, entryId)) return
        // The instructions go into the shared waiting-room view model before navigation, so the
        // waiting room can read them.
        roomViewModel.setInstructionList(instructions)
        initParams?.let {
            navigate(VideoDirections.toWaitingRoom(it, true))
        }
    }

    /**
     * Sends the user to the launcher after a screen share starts; a failed launch is silently
     * ignored.
     */
    fun goHome() {
        val mHomeIntent = Intent(Intent.ACTION_MAIN)
        mHomeIntent.addCategory(Intent.CATEGORY_HOME)
        mHomeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            startActivity(mHomeIntent)
        } catch (e: Exception) {
        }
    }

    fun startShareScreen(shareIntent: Intent?) {
        if (shareHelperRef == null) {
            shareHelperRef = CCShareHelper(this, context)
        }
        // From API 29 the notification service is started if ForegroundServiceUtils reports that
        // the required type is not running, before capture begins.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
            !ForegroundServiceUtils.isServiceTypeRunning(4)
        ) {
            val intent = Intent(context, NotificationService::class.java)
            activity?.startForegroundService(intent)
        }
        // Only a return value of 0 counts as started; only then is the helper told and the app
        // moved to the background.
        if (ZoomVideoSDK.getInstance().shareHelper.startShareScreen(shareIntent) == 0) {
            shareHelperRef?.onShareStarted()
            goHome()
        }
    }

    @SuppressLint("NewApi")
    fun requestShareScreen(shareIntent: Intent?) {
        // Without overlay permission on API 24 and above, the user is sent to settings and the
        // capture intent waits in pendingIntent until onActivityResult returns.
        shareIntent ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !Settings.canDrawOverlays(context)) {
            if (CCOsUtils.getInstance().isSpecialRom()) {
                CCOsUtils.getInstance().applyPermission(context)
            }
            val intent = Intent(
                "android.settings.action.MANAGE_OVERLAY_PERMISSION",
                Uri.parse("package:" + activity?.packageName)
            )
            pendingIntent = shareIntent
            startActivityForResult(intent, REQUEST_OVERLAY_PERMISSION)
        } else {
            startShareScreen(shareIntent)
        }
    }

    @SuppressLint("ResourceAsColor")
    private fun showTranscriptNoticeDialog() {
        val titleId = getString(R.string.zm_who_can_see_transcript_title)
        val contentId = getString(R.string.zm_who_can_see_transcript_content)
        val btnId = getString(R.string.zm_btn_ok)
        // The dialog is not cancelable and its button has no action, so it only closes through the
        // button.
        val confirmDialog: Dialog =
            ZMAlertDialog.Builder(requireActivity())
                .setMessage(contentId)
                .setMessageColor(R.color.zm_v1_white)
                .setTitle(titleId)
                .setTitleColor(R.color.zm_v1_white)
                .setCancelable(false)
                .setTheme(R.style.ZMDialog_Material_AlertDialog)
                .setPositiveButtonBackground(R.drawable.transcript_notice_dialog_positive_btn_bg)
                .setPositiveButton(btnId) { _, _ -> }
                .create()
        confirmDialog.setCanceledOnTouchOutside(false)
        confirmDialog.show()
    }

    /**
     * The tip names the sender with a generic, file or image text; a message with null content
     * uses the generic text.
     */
    private fun buildTipItem(message: IMMessage): MessageTipItem {
        var content = getString(R.string.zm_msg_chat_in_video)
        message.content?.let {
            content =
                when (it.contentType) {
                    ICCIMMsgContentType.ICCIMMsgContentTypeFile -> {
                        getString(R.string.zm_msg_file_chat_in_video)
                    }
                    ICCIMMsgContentType.ICCIMMsgContentTypeTextImage -> {
                        getString(R.string.zm_msg_image_chat_in_video)
                    }
                    else -> {
                        getString(R.string.zm_msg_chat_in_video)
                    }
                }
        }
        return MessageTipItem(message.fromName, content)
    }

    private fun handleRejoinLink() {
        val session = getSession() ?: return
        val mySelf = session.mySelf ?: return
        val service =
            (ZoomCCInterface.getZoomCCVideoService() as? CCVideoMgrImpl) ?: return
        // Proceeds only when the config enables the rejoin link or the service is in a rejoin.
        if (!rejoinLinkEnabled && !service.isRejoin()) {
            return
        }
        // The link is posted only for this entry, and only when both it and the configured
        // rejoinUrl are non-empty.
        service.getRejoinLink(mySelf.userID) { appKey: String, _: String, _: Long, link: String ->
            if (ContactCenterUtils.equalsNullable(appKey, entryId) &&
                link.isNotEmpty() &&
                rejoinUrl.isNotEmpty()
            ) {
                val uri = Uri.parse(link)
                val params =
                    "&mobileEntryId=" + service.getKey() + "&mobileServerType=" + service.getServerType().value
                // Without "?" in rejoinUrl a separator is added. For example, rejoinUrl R, a link
                // query a=1, key K and server type value 2 give
                // R?a=1&mobileEntryId=K&mobileServerType=2.
                val text = if (rejoinUrl.contains("?")) {
                    rejoinUrl + uri.query + params
                } else {
                    rejoinUrl + "?" + uri.query + params
                }
                val profiles = LocalMsgRepository.getInstance().getUserProfiles(entryId)
                val item = MessageItem.createRejoinLinkMessage(text, profiles)
                // Stored as an incoming message, so it shows in the chat and raises the unread
                // badge updated below.
                LocalMsgRepository.getInstance().handleIncomingMessage(entryId, item)
                confToolBar.setChatsButton(
                    LocalMsgRepository.getInstance().getUnreadCount(entryId)
                )
            }
        }
    }

    /**
     * Cleanup order: the raw-audio listener, its file channels (each IOException is only logged),
     * the audio subscription, sharing, the end event and transcription. Messages are cleared only
     * in VIDEO mode, and the screen closes only when finishOnLeave is set.
     */
    override fun onSessionLeave() {
        super.onSessionLeave()
        val util = audioRawDataUtil
        ZoomVideoSDK.getInstance().removeListener(util.delegate)
        for (channel in util.fileChannelMap.values) {
            if (channel != null) {
                try {
                    channel.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        ZoomVideoSDK.getInstance().audioHelper.unSubscribe()
        shareHelperRef?.onShareStopped()
        ContactCenterMgrHelper.userLoginHelper(entryId)?.sendClientEvent(ClientEvent.VIDEO_END)
        liveTranscriptionHelper?.stopLiveTranscription()
        if (initParams?.mode == Mode.VIDEO) {
            LocalMsgRepository.getInstance().clearMessages(entryId)
        }
        if (finishOnLeave) {
            exitVideo()
        }
    }

    override fun onDestroyView() {
        // Drops pending handler work before super releases the view, so neither the hide message
        // nor the caption runnable can touch a released binding.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        hideHandler.removeCallbacksAndMessages(null)
        FeedbackDataManager.getInstance().unregister()
        FeedbackDataManager.getInstance().clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Nulling the pool makes playRecordSound a no-op for any status that arrives late.
        soundPool?.release()
        soundPool = null
        super.onDestroy()
    }

    /**
     * Each touch restarts the 5000 ms hide timer before the gesture detector sees it; a null event
     * is ignored.
     */
    fun handleTouchEvent(event: MotionEvent?) {
        if (event != null) {
            hideHandler.removeMessages(1)
            hideHandler.sendEmptyMessageDelayed(1, 5000L)
            mGestureDetector.onTouchEvent(event)
        }
    }

    fun showToolbars(show: Boolean, animate: Boolean) {
        // When both bars already match the target, only the flag is synced and nothing animates.
        if ((confToolBar.visibility == View.VISIBLE) == show &&
            (titleBar.visibility == View.VISIBLE) == show
        ) {
            controlsVisible = show
            return
        }
        // Showing makes both bars visible first, then slides them in from their own height off
        // screen (a 56 px title bar starts at -56). Hiding slides them out and sets them GONE when
        // each animation ends. Both animations use a 200 ms decelerate.
        if (animate) {
            if (!show) {
                controlsVisible = false
            }
            val animToolbar: TranslateAnimation
            val animTopBar: TranslateAnimation
            if (show) {
                titleBar.visibility = View.VISIBLE
                animTopBar = TranslateAnimation(0F, 0F, -titleBar.height.toFloat(), 0F)
                confToolBar.visibility = View.VISIBLE
                animToolbar = TranslateAnimation(0F, 0F, confToolBar.height.toFloat(), 0F)
                animToolbar.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationRepeat(animation: Animation?) {
                    }

                    override fun onAnimationStart(animation: Animation?) {
                    }

                    override fun onAnimationEnd(animation: Animation?) {
                        controlsVisible = true
                    }
                })
            } else {
                animToolbar = TranslateAnimation(0F, 0F, 0F, confToolBar.height.toFloat())
                animToolbar.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationRepeat(animation: Animation?) {
                    }

                    override fun onAnimationStart(animation: Animation?) {
                    }

                    override fun onAnimationEnd(animation: Animation?) {
                        confToolBar.visibility = View.GONE
                    }
                })
                animTopBar = TranslateAnimation(0F, 0F, 0F, -titleBar.height.toFloat())
                animTopBar.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationRepeat(animation: Animation?) {
                    }

                    override fun onAnimationStart(animation: Animation?) {
                    }

                    override fun onAnimationEnd(animation: Animation?) {
                        titleBar.visibility = View.GONE
                    }
                })
            }
            animToolbar.interpolator = DecelerateInterpolator()
            animToolbar.duration = 200L
            confToolBar.startAnimation(animToolbar)
            animTopBar.interpolator = DecelerateInterpolator()
            animTopBar.duration = 200L
            titleBar.startAnimation(animTopBar)
        } else {
            confToolBar.visibility = if (show) View.VISIBLE else View.GONE
            titleBar.visibility = if (show) View.VISIBLE else View.GONE
            controlsVisible = show
        }
    }

    /**
     * At most one rejoin dialog at a time. Cancel does nothing, and the positive button rejoins
     * with the given params.
     */
    private fun showRejoinDialog(params: CCSDKInitParams) {
        if (rejoinDialog?.isShowing == true) {
            return
        }
        val title = getString(R.string.zm_rejoin_dialog_title)
        val des = getString(R.string.zm_rejoin_dialog_des)
        val leave = getString(R.string.zm_rejoin_dialog_leave_and_join)
        val dialog =
            ZMAlertDialog.Builder(requireActivity())
                .setMessage(des)
                .setTitle(title)
                .setCancelable(false)
                .setNegativeButton(
                    R.string.cancel
                ) { _, _ ->
                }
                .setPositiveButton(
                    leave
                ) { _, _ ->
                    rejoin(params)
                }
                .create()
        rejoinDialog = dialog
        dialog?.setCanceledOnTouchOutside(false)
        rejoinDialog?.show()
    }

    /**
     * Runs only with a CCVideoMgrImpl service. finishOnLeave is cleared so the following
     * onSessionLeave keeps the screen open; the service for this entry is then released and a
     * fresh one is started with the rejoin params before navigation to the waiting room.
     */
    private fun rejoin(params: CCSDKInitParams) {
        val service = ZoomCCInterface.getZoomCCVideoService()
        if (service is CCVideoMgrImpl) {
            finishOnLeave = false
            ZoomVideoSDK.getInstance().leaveSession(false)
            service.leaveVideo()
            ZoomCCInterface.releaseZoomCCService(entryId)
            (ZoomCCInterface.getZoomCCVideoService() as? CCVideoMgrImpl)
                ?.initWithRejoinParams(entryId, params.serverType, params.rejoinParams)
            navigate(VideoDirections.toWaitingRoom(params))
        }
    }

    /**
     * Shows at most one snackbar per fragment. The auto policy's prompt takes precedence over the
     * adhoc one; none shows when recording is off, when neither policy enables a prompt, or when
     * the chosen content is null.
     */
    private fun showRecordingTip() {
        var promptText: String? =
            resources.getString(R.string.zm_alert_remind_recording_content)
        val policy = recordingPolicy
        var enableVideoPrompt = true
        if (policy != null && policy.isEnableVideoRecording) {
            val autoPolicy = policy.autoPolicy
            val adhocPolicy = policy.adhocPolicy
            if (autoPolicy?.isEnableVideoPrompt == true) {
                promptText = autoPolicy.videoPromptContent
            } else if (adhocPolicy?.isEnableVideoPrompt == true) {
                promptText = adhocPolicy.videoPromptContent
            } else enableVideoPrompt = false
        } else {
            enableVideoPrompt = false
        }
        if (promptText != null &&
            (enableVideoPrompt && captionEnabledFlag)
        ) {
            showSnackbar(promptText)
            captionEnabledFlag = false
        }
    }

    /**
     * Every message, including a null one, restarts the 3-second timer, so the caption stays
     * visible while transcription keeps arriving.
     */
    fun showCaption(content: ZoomVideoSDKLiveTranscriptionHelper.ILiveTranscriptionMessageInfo?) {
        if (content != null) {
            captionContent.visibility = View.VISIBLE
            captionText.text = content.messageContent
        }
        hideHandler.removeCallbacks(hideCaptionRunnable)
        hideHandler.postDelayed(hideCaptionRunnable, 3000L)
    }

    companion object {
        /**
         * Request codes for activity results and permission requests; each value must differ from
         * the others.
         */
        const val REQUEST_SELECT_IMAGE = 1003
        const val REQUEST_AUDIO_PERMISSION = 10002
        const val SHORT_DURATION = 100L
        const val REQUEST_SHARE_SCREEN = 1001
        const val REQUEST_OVERLAY_PERMISSION = 1002
        const val REQUEST_CAMERA_PERMISSION = 10001
        const val ANIM_DURATION = 200L
        const val TAG = "CCVideoFragment"

        /** The recording sound posted by onCloudRecordingStatus, as the app's merged runnable calls it. */
        @JvmStatic
        fun onRecordingSound(status: ZoomVideoSDKRecordingStatus?, fragment: CCVideoFragment) = fragment.playRecordSound(status)

        /** The caption notice's close, as the app's merged click host calls it. */
        @JvmStatic
        fun onCaptionNoticeCloseClick(fragment: CCVideoFragment, v: View?) {
            fragment.captionNotice.visibility = View.GONE
            fragment.showCaptionNotice = false
        }
    }
}
