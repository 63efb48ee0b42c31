/*
 * Shows the current session's full live-transcription history in a scrolling list and keeps it up
 * to date. History is read from the SDK's live transcription helper and mapped to transcript items
 * with speaker info and relative timestamps. The items are written to the activity-scoped view
 * model and observed back into the adapter. The list reloads when elapsed time, the speaker map or
 * a new transcription message arrives. Video-end and transfer events for this entry close the
 * screen or open the waiting room, and the view accessors only work while the binding is set.
 */
package us.zoom.contactscenter.video.captions

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import databinding.FullTranscriptMsgBinding
import us.zoom.contactscenter.CCSDKInitParams
import us.zoom.contactscenter.CCVideoSink
import us.zoom.contactscenter.R
import us.zoom.contactscenter.app.ZMActivity
import us.zoom.contactscenter.data.LocalMsgRepository
import us.zoom.contactscenter.data.TranscriptMessageItem as TranscriptMessage
import us.zoom.contactscenter.data.UserInfo
import us.zoom.contactscenter.data.createUserInfo
import us.zoom.contactscenter.fragment.BaseVideoFragment
import us.zoom.contactscenter.other.ZMRecyclerView
import us.zoom.contactscenter.photopicker.ZMDynTextSizeTextView
import us.zoom.contactscenter.photopicker.ZMIOSStyleTitlebarLayout
import us.zoom.contactscenter.util.StatusBarUtils as StatusBarUtil
import us.zoom.contactscenter.util.StringUtil
import us.zoom.contactscenter.util.ThemeUtil
import us.zoom.contactscenter.viewmodel.video.CCVideoViewModel
import us.zoom.contactscenter.viewmodel.video.CCVideoViewModelFactory
import us.zoom.sdk.ZoomVideoSDK
import us.zoom.sdk.ZoomVideoSDKLiveTranscriptionHelper
import us.zoom.sdk.ZoomVideoSDKSession
import us.zoom.sdk.ZoomVideoSDKUser

class FullTranscriptMessageFragment : BaseVideoFragment(), CCVideoSink.VideoListener {

    /**
     * Scoped to the activity and keyed by entryId, so transcript messages, speaker map and init
     * params come from the same instance any other fragment of the activity gets.
     */
    private val viewModel: CCVideoViewModel by activityViewModels {
        CCVideoViewModelFactory(entryId)
    }

    /**
     * Set in onCreateView and cleared in clearBinding; requireBinding and the view getters below
     * throw NullPointerException outside that window.
     */
    private var binding: FullTranscriptMsgBinding? = null
    private val adapter by lazy { TranscriptAdapter() }
    /**
     * Kept so the same observer can be unregistered; the lazy adapter outlives the view, so
     * without this every view recreation would stack another observer.
     */
    private var scrollObserver: RecyclerView.AdapterDataObserver? = null
    private val args: FullTranscriptMessageFragmentArgs by navArgs()
    /**
     * Speaker ID to the value passed to createUserInfo; replaced wholesale on each non-empty
     * update from the view model.
     */
    private val speakerMap: MutableMap<String, String> = mutableMapOf()

    /**
     * Session elapsed time in milliseconds from the view model; stays 0 until the first emission,
     * so earlier loads leave timestamps unshifted.
     */
    private var baseTimestamp = 0L
    private var sdkInitParams: CCSDKInitParams? = null

    private val transcriptionHelper: ZoomVideoSDKLiveTranscriptionHelper?
        get() = currentUser?.liveTranscriptionHelper

    private val entryId: String
        get() = args.entryId

    private val messageList: ZMRecyclerView get() = requireBinding().listMessage

    private val session: ZoomVideoSDKSession?
        get() = ZoomVideoSDK.getInstance().session

    private val currentUser: ZoomVideoSDKUser?
        get() = session?.mySelf

    private fun requireBinding(): FullTranscriptMsgBinding = binding!!

    private val titleBar: ZMIOSStyleTitlebarLayout get() = requireBinding().titleBar

    private val backButton: AppCompatButton get() = requireBinding().btnBack

    private fun setupRecyclerView() {
        messageList.layoutManager = LinearLayoutManager(context)
        messageList.adapter = adapter
        // Drops the observer from a previous view before registering a new one on the same
        // adapter.
        scrollObserver?.let { adapter.unregisterAdapterDataObserver(it) }
        scrollObserver = object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                // Any insertion, including a full reload, jumps the list to its last item.
                messageList.scrollToLastItem(false)
            }
        }.also { adapter.registerAdapterDataObserver(it) }
    }

    private fun setupHeader() {
        StatusBarUtil.setStatusBarStyleColor(
            activity,
            !ThemeUtil.isDarkMode(),
            R.color.zm_white,
            shouldUseDarkStatusBar(activity)
        )
        backButton.setOnClickListener { closeFragment() }
    }

    /**
     * False for a null activity or any activity that is not a ZMActivity in video mode.
     */
    private fun shouldUseDarkStatusBar(activity: Activity?): Boolean =
        activity is ZMActivity && activity.isInVideoMode

    private fun loadHistoryMessages() {
        // A null helper or an empty history changes nothing, so the list already in the view model
        // stays.
        transcriptionHelper?.historyTranslationMessageList?.let { messages ->
            if (messages.isNotEmpty()) {
                // Items without a message ID are dropped before mapping.
                val mappedMessages = messages
                    .filter { !it.messageID.isNullOrEmpty() }
                    .map { transaction ->
                        var userInfo = UserInfo(displayName = transaction.speakerName)
                        // Scans the whole map, so when several keys match, the last one wins; with
                        // no match the speaker keeps a name-only UserInfo.
                        speakerMap.forEach {
                            if (StringUtil.equalsNullable(it.key, transaction.speakerID)) {
                                userInfo = createUserInfo(
                                    it.value,
                                    LocalMsgRepository.getInstance().getUserProfiles(entryId)
                                )
                            }
                        }
                        // Timestamps are shown relative to the session start time (given in ms)
                        TranscriptMessage(
                            transaction.messageID,
                            transaction.messageContent,
                            (transaction.timeStamp - (baseTimestamp / 1000)),
                            userInfo
                        )
                    }

                // Replaces the whole list; the transcriptMessages observer then hands it to the
                // adapter.
                viewModel.setTranscriptMessages(mappedMessages)
            }
        }
    }

    override fun observeViewModel() {
        with(viewModel) {
            transcriptMessages.observe(viewLifecycleOwner) { messages ->
                adapter.setMessages(messages)
            }
            // Each elapsed-time emission re-reads and remaps the entire history.
            elapsedTime.observe(viewLifecycleOwner) {
                baseTimestamp = it
                loadHistoryMessages()
            }
            // Null or empty maps are ignored so the last known speakers stay in use.
            speakerMap.observe(viewLifecycleOwner) { speakerMap ->
                speakerMap?.let {
                    if (it.isNotEmpty()) {
                        this@FullTranscriptMessageFragment.speakerMap.clear()
                        this@FullTranscriptMessageFragment.speakerMap += it
                        loadHistoryMessages()
                    }
                }
            }
            // Cached only for onVideoTransfered; until it arrives, transfers are ignored.
            sdkInitParams.observe(viewLifecycleOwner) {
                this@FullTranscriptMessageFragment.sdkInitParams = it
            }
        }
    }

    override fun setupViews() {
        setupRecyclerView()
        setupHeader()
    }

    /**
     * Registers with both the SDK and the video sink; onStopListening must remove both.
     */
    override fun onStartListening() {
        ZoomVideoSDK.getInstance().addListener(this)
        CCVideoSink.instance.addListener(this)
    }

    override fun onStopListening() {
        ZoomVideoSDK.getInstance().removeListener(this)
        CCVideoSink.instance.removeListener(this)
    }

    /**
     * Events for other entries are ignored.
     */
    override fun onVideoEnded(appKey: String, engagementId: String) {
        if (StringUtil.equalsNullable(appKey, entryId)) {
            // Pops up to and including CCVideoFragment; if it is not on the back stack, the
            // activity is finished instead.
            if (!findNavController().popBackStack(
                    R.id.CCVideoFragment,
                    true
                )
            ) {
                activity?.finish()
            }
        }
    }

    override fun onVideoTransfered(appKey: String, transferred: Boolean) {
        super.onVideoTransfered(appKey, transferred)
        if (StringUtil.equalsNullable(appKey, entryId)) {
            // Navigates only once init params have been received.
            sdkInitParams?.let {

                navigate(
                    FullTranscriptFragmentDirections.actionToWaitingRoom(
                        it,
                        true
                    )
                )
            }
        }
    }


    override fun onLiveTranscriptionMsgInfoReceived(messageInfo: ZoomVideoSDKLiveTranscriptionHelper.ILiveTranscriptionMessageInfo?) {
        super.onLiveTranscriptionMsgInfoReceived(messageInfo)
        // The message itself is not used; the full history is re-read so the list matches the
        // helper's list.
        loadHistoryMessages()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val root = inflater.inflate(R.layout.full_transcript_msg_layout, container, false)
        // Every child view of the layout is required; the id of a missing one is reported
        var id = R.id.btnBack
        val btnBack = ViewBindings.findChildViewById<AppCompatButton>(root, id)
        if (btnBack != null) {
            id = R.id.listMessage
            val listMessage = ViewBindings.findChildViewById<ZMRecyclerView>(root, id)
            if (listMessage != null) {
                id = R.id.titleBar
                val titleBarLayout = ViewBindings.findChildViewById<ZMIOSStyleTitlebarLayout>(root, id)
                if (titleBarLayout != null) {
                    id = R.id.txtTitle
                    val txtTitle = ViewBindings.findChildViewById<ZMDynTextSizeTextView>(root, id)
                    if (txtTitle != null) {
                        // The root is cast to LinearLayout, so the layout's top-level view must be
                        // one.
                        binding = FullTranscriptMsgBinding(
                            root as LinearLayout,
                            btnBack,
                            listMessage,
                            titleBarLayout,
                            txtTitle
                        )
                        return requireBinding().root
                    }
                }
            }
        }
        // Here id still holds the first required view that was not found.
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Unregisters the scroll observer because it reads messageList, which would throw once the
     * binding is null.
     */
    override fun clearBinding() {
        scrollObserver?.let { adapter.unregisterAdapterDataObserver(it) }
        scrollObserver = null
        binding = null
    }

    override fun setupListeners() {
    }

    companion object {
        private const val TAG = "FullTranscriptMessageFragment"
    }
}
