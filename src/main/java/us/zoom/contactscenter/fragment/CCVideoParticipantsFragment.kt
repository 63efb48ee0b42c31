/*
 * Shows the session's participant videos in a horizontally scrolling grid of two rows, and keeps
 * the adapter in step with SDK user events. The entry id from the arguments builds the
 * activity-shared view model, which supplies the participant count and error codes. initView
 * creates the adapter. It is filled with all users either when the view is created mid-session or
 * when the session join arrives. After that, joins, leaves, video status changes and active audio
 * changes are forwarded to it.
 */
package us.zoom.contactscenter.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import us.zoom.contactscenter.databinding.FragmentVideoParticipantsBinding
import us.zoom.contactscenter.video.util.VideoUtils
import us.zoom.contactscenter.video.view.VideoParticipantsAdapter
import us.zoom.contactscenter.viewmodel.video.CCVideoViewModel
import us.zoom.contactscenter.viewmodel.video.CCVideoViewModelFactory
import us.zoom.sdk.ZoomVideoSDK
import us.zoom.sdk.ZoomVideoSDKAudioHelper
import us.zoom.sdk.ZoomVideoSDKUser
import us.zoom.sdk.ZoomVideoSDKUserHelper
import us.zoom.sdk.ZoomVideoSDKVideoHelper

class CCVideoParticipantsFragment :
    CCVideoBaseFragment(),
    VideoParticipantsAdapter.Listener {

    /**
     * Set in onCreateView and nulled by releaseBinding; requireBinding throws while it is null.
     */
    private var binding: FragmentVideoParticipantsBinding? = null
    /**
     * Created in initView; any use before that throws because the property is lateinit.
     */
    private lateinit var adapter: VideoParticipantsAdapter
    /**
     * Filled by initArguments; stays empty when the arguments lack ARGS_ENTRYID.
     */
    private var entryId = ""
    /**
     * Handed to the adapter once at construction; later LiveData updates only change this field.
     */
    private var participantCount = 0

    /**
     * entryId is read when the lazy delegate first resolves, so initArguments must have run by
     * then.
     */
    private val viewModel: CCVideoViewModel by activityViewModels {
        CCVideoViewModelFactory(entryId)
    }

    private val recyclerView get() = requireBinding().userVideoList

    companion object {
        /**
         * The key must match the one initArguments reads.
         */
        fun newInstance(entryId: String) =
            CCVideoParticipantsFragment()
                .apply {
                    arguments = bundleOf(
                        "ARGS_ENTRYID" to entryId
                    )
                }
    }

    override fun addListeners() {
        ZoomVideoSDK.getInstance().addListener(this)
    }

    override fun removeListeners() {
        ZoomVideoSDK.getInstance().removeListener(this)
    }

    override fun initView() {
        adapter = VideoParticipantsAdapter(context, this, participantCount)
        // Horizontal orientation makes the two spans rows, so five users fill three columns that
        // scroll sideways.
        val layoutManager = GridLayoutManager(context, 2, RecyclerView.HORIZONTAL, false)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Outside a session the list is filled later by onSessionJoin.
        if (ZoomVideoSDK.getInstance().isInSession) {
            updateAdapterUsers()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentVideoParticipantsBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        adapter.release()
        // unsubscribeVideos reads recyclerView, which throws if releaseBinding has already nulled
        // the binding.
        adapter.unsubscribeVideos(true, recyclerView)
        super.onDestroyView()
    }

    override fun releaseBinding() {
        binding = null
    }

    override fun initArguments() {
        arguments?.getString("ARGS_ENTRYID")?.let { entryId = it }
    }

    override fun initLiveData() {
        viewModel.participantCount.observe(viewLifecycleOwner) {
            participantCount = it
        }
        viewModel.errorCode.observe(viewLifecycleOwner) {
            onError(it)
        }
    }

    override fun onAdapterEmpty() {
    }

    override fun onSessionJoin() {
        super.onSessionJoin()
        updateAdapterUsers()
    }

    private fun updateAdapterUsers() {
        adapter.addUsers(VideoUtils.getAllUsers())
    }

    override fun onError(errorCode: Int) {
        // Only this code acts. The refresh is skipped while the list is not shown, but the active
        // user is cleared in either case.
        if (errorCode == 2008) {
            if (recyclerView.isShown) {
                adapter.refreshVideos(true)
            }
            // The cast gives null the static type ZoomVideoSDKUser? for the call.
            adapter.setActiveUser(null as ZoomVideoSDKUser?)
        }
    }

    override fun onUserActiveAudioChanged(
        audioHelper: ZoomVideoSDKAudioHelper?,
        users: MutableList<ZoomVideoSDKUser>?
    ) {
        super.onUserActiveAudioChanged(audioHelper, users)
        adapter.updateActiveAudio(users, recyclerView)
    }

    override fun onUserJoin(
        helper: ZoomVideoSDKUserHelper?,
        userList: MutableList<ZoomVideoSDKUser>?
    ) {
        super.onUserJoin(helper, userList)
        adapter.addUsers(userList)
    }

    override fun onUserLeave(
        helper: ZoomVideoSDKUserHelper?,
        userList: MutableList<ZoomVideoSDKUser>?
    ) {
        super.onUserLeave(helper, userList)
        adapter.removeUsers(userList)
    }

    override fun onUserVideoStatusChanged(
        helper: ZoomVideoSDKVideoHelper?,
        userList: MutableList<ZoomVideoSDKUser>?
    ) {
        super.onUserVideoStatusChanged(helper, userList)
        adapter.updateVideoStatus(userList)
    }

    override fun onUserClicked(user: ZoomVideoSDKUser) {
    }

    private fun requireBinding() = binding!!
}
