/*
 * Shows the caption languages for a video session and lets the user pick one, saving the choice to
 * the activity-scoped view model only when Done is tapped. The view model's language list and
 * current language are copied into local state and pushed to the adapter, while tapping a row only
 * records a pending choice. The layout's views are looked up by hand in onCreateView, so the
 * binding must exist before the accessor properties are used. While listening to the video sink,
 * the screen leaves when its own video ends and moves to the waiting room when the video is
 * transferred.
 */
package us.zoom.contactscenter.video.captions

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ButtonBarBinding
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import us.zoom.contactscenter.CCSDKInitParams
import us.zoom.contactscenter.CCVideoSink
import us.zoom.contactscenter.Language
import us.zoom.contactscenter.R
import us.zoom.contactscenter.app.ZMActivity
import us.zoom.contactscenter.fragment.BaseVideoFragment
import us.zoom.contactscenter.other.ZMRecyclerView
import us.zoom.contactscenter.photopicker.ZMDynTextSizeTextView
import us.zoom.contactscenter.photopicker.ZMIOSStyleTitlebarLayout
import us.zoom.contactscenter.util.StatusBarUtils
import us.zoom.contactscenter.util.StringUtil as StringUtils
import us.zoom.contactscenter.viewmodel.video.CCVideoViewModel
import us.zoom.contactscenter.viewmodel.video.CCVideoViewModelFactory

class LanguageSelectedFragment : BaseVideoFragment(), CCVideoSink.VideoListener {

    /**
     * Latest init params from the view model, needed for the waiting-room navigation on transfer;
     * null until the first value is observed.
     */
    private var sdkInitParams: CCSDKInitParams? = null
    /**
     * Pending choice, seeded from the view model's current language and replaced by row taps; it
     * is written back only in dispatchDoneClick.
     */
    private var selectedLanguage: Language? = null

    /**
     * Scoped to the host activity, so the language set on Done goes to the same instance other
     * fragments of that activity obtain.
     */
    private val viewModel: CCVideoViewModel by activityViewModels { CCVideoViewModelFactory(entryId) }

    val navArgs: LanguageSelectedFragmentArgs by NavArgsLazy(LanguageSelectedFragmentArgs::class) {
        // Throws when the fragment was created without arguments, since entryId cannot be read
        // otherwise.
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    /**
     * Keys the view model factory and filters sink callbacks so only events for this entry are
     * handled.
     */
    private val entryId: String get() = navArgs.entryId

    /**
     * Local copy of the view model's list; the adapter reports positions that are looked up in
     * this list.
     */
    private var languages = mutableListOf<Language>()

    private val adapter: LanguageAdapter by lazy {
        LanguageAdapter(object : LanguageAdapter.OnLanguageSelectedListener {
            override fun onLanguageSelected(position: Int) {
                // Negative positions such as -1 are ignored, which keeps the previous choice.
                if (position >= 0) {
                    selectedLanguage = languages[position]
                }
            }
        })
    }

    /**
     * Divider spacing that gives every row except the last a 2-pixel bottom offset; with 5 items,
     * positions 0 to 3 get 2 and position 4 gets 0.
     */
    class SpacingItemDecoration(
        context: Context?,
    ) : DividerItemDecoration(context, VERTICAL) {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            if (parent.getChildAdapterPosition(view) == (state.itemCount - 1)) {
                outRect.set(0, 0, 0, 0)
            } else {
                outRect.set(0, 0, 0, 2)
            }
        }
    }

    private var binding: ButtonBarBinding? = null

    //<editor-fold desc="Private functions">

    private fun setupRecyclerView() {
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter

        setupItemDecoration()
    }

    private fun applyStatusBarStyle() {
        StatusBarUtils.setStatusBarStyleColor(
            activity,
            false,
            R.color.zm_v1_gray_1800,
            isZoomActivity(activity)
        )
    }

    /**
     * The divider is drawn from a drawable resource and added once, when the recycler view is set
     * up.
     */
    private fun setupItemDecoration() {
        SpacingItemDecoration(context).apply {
            setDrawable(
                resources.getDrawable(R.drawable.language_selected_item_line_bg)
            )
        }.also {
            recyclerView.addItemDecoration(it)
        }
    }

    //</editor-fold>

    override fun onStopListening() {
        CCVideoSink.instance.removeListener(this)
    }

    override fun clearBinding() {
        binding = null
    }

    override fun onStartListening() {
        CCVideoSink.instance.addListener(this)
    }

    /**
     * True only for a ZMActivity that reports it is in video mode; the result is passed as the
     * last argument of the status bar style call.
     */
    private fun isZoomActivity(activity: Activity?) =
        activity is ZMActivity && activity.isInVideoMode

    // <editor-fold desc="BaseVideoFragment">

    override fun observeViewModel() {
        // The current language can arrive before the list, so the adapter is refreshed only when a
        // list is already held; otherwise the value is stored for the list observer to use.
        viewModel.language.observe(viewLifecycleOwner) {
            it?.let {
                selectedLanguage = it
                if (languages.isNotEmpty()) {
                    adapter.updateLanguages(languages, it)
                }
            }
        }
        // Null or empty lists are ignored and the previous items stay. The list is refilled in
        // place, so the tap listener indexes the new contents, and the adapter is refreshed only
        // once a selected language is known.
        viewModel.languageList.observe(viewLifecycleOwner) { languages ->
            languages?.let {
                if (it.isNotEmpty()) {
                    this.languages.clear()
                    this.languages.addAll(it)
                    this.selectedLanguage?.let {
                        adapter.updateLanguages(this.languages, it)
                    }
                }
            }
        }

        viewModel.sdkInitParams.observe(viewLifecycleOwner) {
            this.sdkInitParams = it
        }
    }

    override fun setupViews() {
        setupRecyclerView()
        applyStatusBarStyle()
    }

    override fun setupListeners() {
        backButton.setOnClickListener(::onBackClick)
        doneButton.setOnClickListener(::dispatchDoneClick)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.language_selected_layout, container, false)
        // Each required child is looked up in turn; viewId keeps the first one that is missing
        var viewId = R.id.btnBack
        val btnBack = ViewBindings.findChildViewById<View>(view, viewId) as AppCompatButton?
        if (btnBack != null) {
            viewId = R.id.btnDone
            val btnDone = ViewBindings.findChildViewById<View>(view, viewId) as AppCompatButton?
            if (btnDone != null) {
                viewId = R.id.listMessage
                val listMessage = ViewBindings.findChildViewById<View>(view, viewId) as ZMRecyclerView?
                if (listMessage != null) {
                    viewId = R.id.titleBar
                    val titleBar = ViewBindings.findChildViewById<View>(view, viewId) as ZMIOSStyleTitlebarLayout?
                    if (titleBar != null) {
                        viewId = R.id.txtTitle
                        val txtTitle = ViewBindings.findChildViewById<View>(view, viewId) as ZMDynTextSizeTextView?
                        if (txtTitle != null) {
                            binding = ButtonBarBinding(view as LinearLayout, btnBack, btnDone, listMessage, titleBar, txtTitle)
                            return requireBinding().root
                        }
                    }
                }
            }
        }
        // Reached when any lookup fails; viewId names the first missing view, so if btnDone is
        // absent the message names btnDone.
        val resourceName = view.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onVideoEnded(appKey: String, engagementId: String) {
        // Sink events for other entries are ignored.
        if (!StringUtils.equalsNullable(appKey, entryId)) {
            return
        }

        // Pops back to and including CCVideoFragment; if that destination is not on the back
        // stack, popBackStack returns false and the activity is finished.
        if (!findNavController().popBackStack(R.id.CCVideoFragment, true)) {
            activity?.finish()
        }

    }

    override fun onVideoTransfered(appKey: String, isTransfered: Boolean) {
        super.onVideoTransfered(appKey, isTransfered)
        if (!StringUtils.equalsNullable(appKey, entryId)) {
            return
        }

        // Nothing happens if the init params have not arrived yet; otherwise the waiting room is
        // opened with them and a true flag.
        sdkInitParams?.let {
            navigate(LanguageSelectedFragmentDirections.actionToWaitingRoom(it, true))
        }
    }

    // </editor-fold>

    // <editor-fold desc="Actions">

    @Suppress("UNUSED_PARAMETER")
    fun onBackClick(view: View) {
        closeFragment()
    }

    @Suppress("UNUSED_PARAMETER")
    fun dispatchDoneClick(view: View) {
        // Done commits the pending choice if there is one and closes either way; Back closes
        // without committing.
        selectedLanguage?.let {
            viewModel.setLanguage(it)
        }
        closeFragment()
    }

    // </editor-fold>

    private fun requireBinding(): ButtonBarBinding = binding!!

    /**
     * These accessors throw if used before onCreateView sets the binding or after clearBinding.
     */
    private val backButton: AppCompatButton
        get() = requireBinding().leftButton

    private val doneButton: AppCompatButton
        get() = requireBinding().rightButton

    private val recyclerView: ZMRecyclerView
        get() = requireBinding().recyclerView

    override fun readArguments() {}

    override fun loadData() {}

    companion object {
        private const val FRAGMENT_TAG = "LanguageSelectedFragment"
        private const val ARGS_SELECTED_LANGUAGE_KEY = "ARGS_SELECTED_LANGUAGE"
    }
}
