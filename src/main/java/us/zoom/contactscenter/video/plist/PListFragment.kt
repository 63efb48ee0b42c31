/*
 * Shows the participant list for a video session and keeps it current. Inflation builds a binding
 * from four required child views, and the base fragment's setup hooks then wire the close button,
 * the recycler view and the view-model observers. Each new user list goes into the adapter and
 * schedules one delayed full refresh through the main-thread handler, while changed indexes update
 * single rows. Video sink callbacks for this entry id either leave the video screens or move to
 * the waiting room once init params have arrived.
 */
package us.zoom.contactscenter.video.plist

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBindings
import app.binding.PListBinding
import java.lang.ref.WeakReference
import us.zoom.contactscenter.CCSDKInitParams
import us.zoom.contactscenter.CCVideoSink
import us.zoom.contactscenter.R
import us.zoom.contactscenter.emoji.EmojiTextView
import us.zoom.contactscenter.fragment.BaseVideoFragment
import us.zoom.contactscenter.other.ZMRecyclerView
import us.zoom.contactscenter.photopicker.ZMIOSStyleTitlebarLayout
import us.zoom.contactscenter.util.ContactCenterUtils as ContactUtil
import us.zoom.contactscenter.viewmodel.video.CCVideoViewModel
import us.zoom.contactscenter.viewmodel.video.CCVideoViewModelFactory

class PListFragment : BaseVideoFragment(), CCVideoSink.VideoListener {



    private var binding: PListBinding? = null
    /**
     * Posts to the main looper and holds the fragment only weakly, so queued refresh messages do
     * not keep it alive.
     */
    private val handler = MainHandler(this)
    val args: PListFragmentArgs by navArgs()
    private lateinit var adapter: PListAdapter
    /**
     * Both view models are scoped to the activity and shared with its other fragments; the video
     * model is keyed by the entry id from the navigation arguments.
     */
    private val listViewModel: PListViewModel by activityViewModels { PListViewModelFactory() }
    private val videoModel: CCVideoViewModel by activityViewModels {
        CCVideoViewModelFactory(entryId = currentAppKey())
    }

    /**
     * Latest value from sdkInitParams; it stays null until that LiveData emits, so a transfer
     * before then causes no navigation.
     */
    private var initParams: CCSDKInitParams? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.video_plist, container, false)
        // Tracks the id of the view being looked up so a missing one can be reported
        var missingId = R.id.btnClose
        val btnClose = ViewBindings.findChildViewById<AppCompatButton>(view, missingId)
        if (btnClose != null) {
            missingId = R.id.panelTitleBar
            val panelTitleBar = ViewBindings.findChildViewById<ZMIOSStyleTitlebarLayout>(view, missingId)
            if (panelTitleBar != null) {
                missingId = R.id.plistRecyclerView
                val plistRecyclerView = ViewBindings.findChildViewById<ZMRecyclerView>(view, missingId)
                if (plistRecyclerView != null) {
                    missingId = R.id.txtTitle
                    val txtTitle = ViewBindings.findChildViewById<EmojiTextView>(view, missingId)
                    if (txtTitle != null) {
                        // Reached only when all four lookups succeed; the cast requires the layout
                        // root to be a ConstraintLayout.
                        binding = PListBinding(
                            view as ConstraintLayout, btnClose, panelTitleBar,
                            plistRecyclerView, txtTitle
                        )
                        return requireBinding().root
                    }
                }
            }
        }
        // missingId still holds the id of the first lookup that returned null; if only txtTitle is
        // absent, the message names txtTitle.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupListeners() {
        closeButton().setOnClickListener(this)
    }

    override fun setupToolbar() {

    }

    override fun setupViews() {
        setupRecyclerView()
    }

    override fun onResume() {
        super.onResume()
        updateTitle()
    }

    override fun onStartListening() {
        CCVideoSink.instance.addListener(this)
    }

    override fun onStopListening() {
        // Pending refresh messages are dropped first, so none reaches the adapter after listening
        // stops.
        handler.removeCallbacksAndMessages(null)
        CCVideoSink.instance.removeListener(this)
    }

    override fun observeViewModel() {
        // Each emission replaces the adapter data and then asks for a full redraw within 500 ms.
        viewModel.users.observe(viewLifecycleOwner) {
            adapter.updateDataList(it)
            scheduleRefresh()
        }
        viewModel.changedIndexes.observe(viewLifecycleOwner) {
            it.forEach { index ->
                adapter.notifyItemChanged(index)
            }
        }
        // Requests a fresh user list once the observers are registered.
        viewModel.refreshUsers()

        videoModel.sdkInitParams.observe(viewLifecycleOwner) {
            initParams = it
        }
    }

    override fun clearBinding() {
        binding = null
    }

    override fun onVideoEnded(appKey: String, engagementId: String) {
        // Events for other entry ids are ignored.
        if (!ContactUtil.equalsNullable(appKey, currentAppKey()))
            return
        // Inclusive pop removes the video fragment and everything above it; it returns false when
        // that destination is not on the back stack, and the activity is then finished.
        val isOk = findNavController().popBackStack(R.id.CCVideoFragment, true)
        if (!isOk) {
            activity?.finish()
        }
    }

    override fun onVideoTransfered(appKey: String, isTransfered: Boolean) {
        super.onVideoTransfered(appKey, isTransfered)
        if (!ContactUtil.equalsNullable(appKey, currentAppKey()))
            return
        // Navigates only if init params were already received; otherwise the transfer is silently
        // ignored.
        initParams?.let {
            navigate(PListFragmentDirections.actionToCCWaitingRoomDirect(it, true))
        }

    }

    class MainHandler(fragment: PListFragment) : Handler(Looper.getMainLooper()) {
        companion object {
            const val MSG_REFRESH = 1
        }

        private val fragmentRef: WeakReference<PListFragment> = WeakReference(fragment)

        @SuppressLint("NotifyDataSetChanged")
        override fun handleMessage(msg: Message) {
            // If the fragment has been collected, the message is dropped.
            val fragment = fragmentRef.get()
            if( fragment != null ) {
                when(msg.what){
                    // Relies on adapter having been set in setupRecyclerView before any refresh is
                    // posted.
                    MSG_REFRESH -> fragment.adapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btnClose -> {
                closeFragment()
            }
        }
    }

    // Coalesces refresh requests: only one delayed refresh is pending at a time
    private fun scheduleRefresh() {
        // Three list updates arriving within 500 ms cause a single notifyDataSetChanged, 500 ms
        // after the first.
        if (!handler.hasMessages(MainHandler.MSG_REFRESH)) {
            handler.sendEmptyMessageDelayed(MainHandler.MSG_REFRESH, 500)
        }
    }

    private fun setupRecyclerView() {
        adapter = PListAdapter()
        // Seeds the adapter with the current LiveData value, which can be null before the first
        // emission.
        adapter.updateDataList(viewModel.users.value)
        recyclerView().layoutManager = LinearLayoutManager(context)
        recyclerView().adapter = adapter
    }

    private val viewModel: PListViewModel
        get() = listViewModel
    private fun currentAppKey(): String {
        return args.entryId
    }

    private fun updateTitle() {
        // The count is read only on resume, so the title does not follow later list changes while
        // visible.
        titleView().text = getString(R.string.zm_title_plist, viewModel.userCount)
    }

    private fun requireBinding(): PListBinding {
        // Throws if called before onCreateView sets the binding or after clearBinding resets it.
        return binding!!
    }

    private fun recyclerView(): ZMRecyclerView {
        return requireBinding().plistRecyclerView
    }

    private fun titleView(): EmojiTextView {
        return requireBinding().txtTitle
    }

    private fun closeButton(): AppCompatButton {
        return requireBinding().btnClose
    }

    companion object {
        private const val TAG = "PListFragment"
    }

}
