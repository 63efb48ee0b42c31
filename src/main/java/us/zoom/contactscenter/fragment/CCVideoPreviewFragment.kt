/*
 * Shows the local camera preview before a contact-center video session and records whether the
 * user goes on with or without video. onCreateView builds the view binding by hand. setupViews
 * wires the buttons and, when a session exists and the user's video is on, adds an SDK video view
 * to previewLayout and starts a canvas preview on it; otherwise the placeholder image stays
 * visible. The settings button opens a context menu that toggles mirroring and background blur
 * through the SDK helpers. A video choice stores its result and mirrorOn in the activity-scoped
 * view model before navigating, while close and back end the video service instead.
 */
package us.zoom.contactscenter.fragment

import android.content.pm.ActivityInfo
import android.graphics.Outline
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.addCallback
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import us.zoom.contactscenter.R
import us.zoom.contactscenter.VideoSettings
import us.zoom.contactscenter.ZoomCCInterface
import us.zoom.contactscenter.im.view.dialog.ReactionContextMenuAdapter
import us.zoom.contactscenter.im.view.dialog.ContextMenuDialog
import us.zoom.contactscenter.util.dpToPx
import us.zoom.contactscenter.util.DeviceUtils as DeviceUtil
import us.zoom.contactscenter.fragment.CCPreviewDirections.CCPreviewActions
import us.zoom.contactscenter.viewmodel.video.CCVideoViewModel
import us.zoom.contactscenter.viewmodel.video.CCVideoViewModelFactory
import us.zoom.sdk.ZoomVideoSDK
import us.zoom.sdk.ZoomVideoSDKUser
import us.zoom.sdk.ZoomVideoSDKVideoAspect
import us.zoom.sdk.ZoomVideoSDKVideoView
import us.zoom.sdk.ZoomVideoSDKVirtualBackgroundDataType
import us.zoom.sdk.ZoomVideoSDKVirtualBackgroundItem
import binding.VideoPreviewBinding
import us.zoom.contactscenter.fragment.CCVideoPreviewFragmentArgs as IntroVideoPreviewFragmentArgs

/**
 * The view getters below go through binding, so setupViews and every click handler need the
 * binding that onCreateView creates.
 */
class CCVideoPreviewFragment : BaseVideoFragment() {

    /**
     * onMoreAction dispatches on these modes. Each menu item offers the mode that switches off the
     * current state: MODE_MIRROR is shown while mirroring is on, and selecting it disables
     * mirroring.
     */
    companion object {
        private const val MODE_MIRROR = 0
        private const val MODE_DISABLE_MIRROR = 1
        private const val MODE_BLUR = 2
        private const val MODE_UNBLUR = 3
        private const val MODE_UNBLUR_ALIAS = 3

        const val TAG = "CCVideoPreviewFragment"
    }

    private var _binding: VideoPreviewBinding? = null

    /**
     * Throws NullPointerException when read before onCreateView assigns _binding or after
     * clearBinding resets it.
     */
    private val binding get() = _binding!!

    private val btnClose: ImageView
        get() = binding.btnClose

    private val btnSetting: AppCompatImageView
        get() = binding.btnSetting

    private val withVideoButton: AppCompatButton
        get() = binding.btnWithVideo

    private val withoutVideoButton: AppCompatButton
        get() = binding.btnWithoutVideo

    private val previewLabel: TextView
        get() = binding.lblPreview

    private val previewImage: AppCompatImageView
        get() = binding.previewIv

    private val previewLayout: FrameLayout
        get() = binding.previewLayout

    private var defaultFlag = true

    /**
     * The view model factory reads entryId, so readArguments must assign it before viewModel is
     * first created. If arguments are null, entryId stays unset and that access throws.
     */
    private lateinit var entryId: String
    private val viewModel: CCVideoViewModel by activityViewModels() {
        CCVideoViewModelFactory(entryId)
    }

    /**
     * Set only in setupPreview when the user's video is on. stopPreview and restartPreview do
     * nothing while it is null.
     */
    private var previewView: ZoomVideoSDKVideoView? = null

    private var mirrorOn = true
    /**
     * Copied from the settings LiveData; showMoreActions offers the mirror item only while this is
     * true.
     */
    private var showMirrorOption = false

    override fun readArguments() {
        val arguments = arguments ?: return
        entryId = IntroVideoPreviewFragmentArgs.fromBundle(arguments).entryId
    }

    override fun observeViewModel() {
        viewModel.sdkInitParams.observe(viewLifecycleOwner) {
        }
        viewModel.settings.observe(viewLifecycleOwner) { state ->
            showMirrorOption = state.mirrorEnabled
        }
    }

    override fun setupViews() {
        // Locks the activity to portrait only when DeviceUtil.hasBluetoothLe returns false;
        // otherwise the orientation is left unchanged.
        if(activity!=null && !DeviceUtil.hasBluetoothLe(requireContext())){
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // Every button routes to onClick, which dispatches on the view id.
        btnClose.setOnClickListener(this)
        withVideoButton.setOnClickListener(this)
        withoutVideoButton.setOnClickListener(this)
        btnSetting.setOnClickListener(this)

        setupPreview()
    }

    override fun clearBinding() {
        _binding = null
    }

    override fun loadData() {
    }

    override fun setupListeners() {
    }

    override fun setupToolbar() {
    }

    private fun stopPreview() {
        if (previewView == null) {
            return
        }
        ZoomVideoSDK.getInstance().videoHelper.stopVideoCanvasPreview(previewView)
    }

    private class MoreActionsListener(
        private val adapter: ReactionContextMenuAdapter<MenuItem>,
        private val fragment: CCVideoPreviewFragment
    ) : ContextMenuDialog.OnItemClickListener {
        /**
         * Maps the tapped position to the item built for this menu and hands it to onMoreAction. A
         * position with no item is ignored.
         */
        override fun onItemClick(v: View, pos: Int) {
            val position = pos
            val item = adapter.getItem(position) ?: return
            fragment.onMoreAction(item)
        }
    }

    private fun disableMirror() {
        ZoomVideoSDK.getInstance().videoHelper.mirrorMyVideo(false)
        mirrorOn = false
    }

    private fun enableMirror() {
        ZoomVideoSDK.getInstance().videoHelper.mirrorMyVideo(true)
        mirrorOn = true
    }

    private fun endVideo() {
        ZoomCCInterface.getZoomCCVideoService().endVideo()
    }

    private fun showMoreActions() {
        if (context == null) {
            return
        }
        // The menu is rebuilt from the current SDK state on each open, so it holds at most two
        // entries: mirror, when showMirrorOption is set, and then blur.
        val items: MutableList<MenuItem> = ArrayList()
        if (showMirrorOption) {
            // mirrorOn is refreshed from the SDK only when the mirror option is offered, and the
            // option's toggles set it; otherwise it keeps its last value, true at start, which
            // onVideoChoice passes on.
            mirrorOn = ZoomVideoSDK.getInstance().videoHelper.isMirrorMyVideoEnabled
            items.add(
                if (mirrorOn) MenuItem(
                    getString(R.string.zm_menu_label_mirror_video),
                    MODE_MIRROR
                ) else MenuItem(
                    getString(R.string.zm_menu_label_disable_mirror_video),
                    MODE_DISABLE_MIRROR
                )
            )
        }
        items.add(
            if (!isBlurEnabled()) MenuItem(
                getString(R.string.zm_menu_label_blur_background),
                MODE_BLUR
            ) else MenuItem(
                getString(R.string.zm_menu_label_unblur_background),
                MODE_UNBLUR
            )
        )
        // The listener gets this same adapter, so a tapped position resolves to an item from this
        // list.
        val menuAdapter = ReactionContextMenuAdapter<MenuItem>(context).apply {
            setItems(items)
        }
        ContextMenuDialog(requireContext(), menuAdapter, MoreActionsListener(menuAdapter, this)).show()
    }

    private fun onMoreAction(item: MenuItem) {
        when (item.mode) {
            MODE_MIRROR -> disableMirror()
            MODE_DISABLE_MIRROR -> enableMirror()
            MODE_BLUR -> selectBlurBackground()
            MODE_UNBLUR -> selectNoBackground()
            else -> {}
        }
    }

    private fun selectNoBackground() {
        // Applies the first item of type None. If the list is null or empty, or holds no such
        // item, the background stays unchanged.
        val list = ZoomVideoSDK.getInstance().virtualBackgroundHelper.virtualBackgroundItemList
        if (list == null || list.isEmpty()) {
            return
        }
        for (item in ZoomVideoSDK.getInstance().virtualBackgroundHelper.virtualBackgroundItemList) {
            if (item.type == ZoomVideoSDKVirtualBackgroundDataType.ZoomVideoSDKVirtualBackgroundDataType_None) {
                ZoomVideoSDK.getInstance().virtualBackgroundHelper.setVirtualBackgroundItem(item)
                break
            }
        }
    }

    private fun selectBlurBackground() {
        // Applies the first item of Blur type. If the list is null or empty, or holds no blur
        // item, nothing changes.
        val list = ZoomVideoSDK.getInstance().virtualBackgroundHelper.virtualBackgroundItemList
        if (list == null || list.isEmpty()) {
            return
        }
        for (item in ZoomVideoSDK.getInstance().virtualBackgroundHelper.virtualBackgroundItemList) {
            if (item.type == ZoomVideoSDKVirtualBackgroundDataType.ZoomVideoSDKVirtualBackgroundDataType_Blur) {
                ZoomVideoSDK.getInstance().virtualBackgroundHelper.setVirtualBackgroundItem(item)
                break
            }
        }
    }

    /**
     * A null selection counts as not blurred, so the menu then offers blur.
     */
    private fun isBlurEnabled(): Boolean {
        val item: ZoomVideoSDKVirtualBackgroundItem? =
            ZoomVideoSDK.getInstance().virtualBackgroundHelper.selectedVirtualBackgroundItem
        return item != null && item.type == ZoomVideoSDKVirtualBackgroundDataType.ZoomVideoSDKVirtualBackgroundDataType_Blur
    }

    private fun setupPreview() {
        // Without a session there is no user to preview, so only the placeholder image is shown.
        if (ZoomVideoSDK.getInstance().session == null) {
            previewImage.visibility = View.VISIBLE
            return
        }
        val mySelf = ZoomVideoSDK.getInstance().session.mySelf
        if (mySelf.videoStatus.isOn) {
            previewView = ZoomVideoSDKVideoView(context, false)
            previewView?.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    // The outline is the view's visible size placed at the origin, with 16dp
                    // corners. For example, a visible rect from (20,100) to (320,300) gives a 300
                    // by 200 rounded rect. clipToOutline below makes the video follow it.
                    val scrap =
                        Rect().also { view.getGlobalVisibleRect(it) }
                    val rounded = Rect(0, 0, scrap.right - scrap.left, scrap.bottom - scrap.top)
                    outline.setRoundRect(rounded, dpToPx(requireContext(), 16f).toFloat())
                }
            }
            previewView?.clipToOutline = true
            previewView?.let {
                it.setZOrderMediaOverlay(true)
            }
            val params: ViewGroup.LayoutParams =
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // Index 0 puts the video under the other children of previewLayout, which draw over
            // it.
            previewLayout.addView(previewView, 0, params)
            restartPreview(mySelf)
            previewImage.visibility = View.GONE
        } else {
            previewImage.visibility = View.VISIBLE
        }
    }


    private fun restartPreview(activeUser: ZoomVideoSDKUser) {
        if (this.previewView == null) {
            return
        }
        // Any preview already on this view is stopped before a new one starts with pan-and-scan
        // aspect. onPreviewStarted is then called.
        val aspect = ZoomVideoSDKVideoAspect.ZoomVideoSDKVideoAspect_PanAndScan
        ZoomVideoSDK.getInstance().videoHelper.stopVideoCanvasPreview(previewView)
        ZoomVideoSDK.getInstance().videoHelper.startVideoCanvasPreview(previewView, aspect)
        onPreviewStarted()
    }

    private fun onVideoChoice(withVideo: Boolean) {
        // Both values are written to the shared activity-scoped view model before navigate opens
        // the next destination for the same entryId.
        viewModel.setVideoOn(withVideo)
        viewModel.setSettings(VideoSettings(mirrorOn))
        navigate(CCPreviewActions.toCCVideoFragmentById(entryId))
    }

    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        when (v.id) {
            // Close does the same as the back callback in onCreate: it ends the video service and
            // then dismisses the preview.
            R.id.btnClose -> {
                endVideo()
                dismissPreview()
            }
            R.id.btnSetting -> showMoreActions()
            R.id.btnWithVideo -> onVideoChoice(true)
            R.id.btnWithoutVideo -> onVideoChoice(false)
            else -> {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as lifecycle owner, so the callback is active only while
        // the fragment is started and is removed when the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this) {
            endVideo()
            dismissPreview()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base result is discarded; the view returned is the one inflated below.
        super.onCreateView(inflater, container, savedInstanceState)

        val rootView = inflater.inflate(R.layout.fragment_video_preview, container, false)
        // Id of the view being looked up, reported if it is missing
        var viewId = R.id.btnClose
        // Each lookup runs only if the one before it succeeded, and viewId is updated first, so
        // the exception names the first missing view. For example, if btnSetting is absent, viewId
        // is left at R.id.btnSetting.
        val closeView = ViewBindings.findChildViewById<ImageView>(rootView, viewId)
        if (closeView != null) {
            viewId = R.id.btnSetting
            val settingView = ViewBindings.findChildViewById<AppCompatImageView>(rootView, viewId)
            if (settingView != null) {
                viewId = R.id.btnWithVideo
                val withVideoView = ViewBindings.findChildViewById<AppCompatButton>(rootView, viewId)
                if (withVideoView != null) {
                    viewId = R.id.btnWithoutVideo
                    val withoutVideoView = ViewBindings.findChildViewById<AppCompatButton>(rootView, viewId)
                    if (withoutVideoView != null) {
                        viewId = R.id.lblPreview
                        val labelView = ViewBindings.findChildViewById<TextView>(rootView, viewId)
                        if (labelView != null) {
                            viewId = R.id.previewIv
                            val imageView = ViewBindings.findChildViewById<AppCompatImageView>(rootView, viewId)
                            if (imageView != null) {
                                viewId = R.id.previewLayout
                                val layoutView = ViewBindings.findChildViewById<FrameLayout>(rootView, viewId)
                                if (layoutView != null) {
                                    // The root must be a ConstraintLayout, or the cast throws.
                                    _binding = VideoPreviewBinding(
                                        rootView as ConstraintLayout, closeView, settingView, withVideoView,
                                        withoutVideoView, labelView, imageView, layoutView
                                    )
                                    return binding.root
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the canvas preview along with the view. Nothing happens if setupPreview never
        // created a video view.
        stopPreview()
    }

    override fun onStop() {
        super.onStop()
    }

}
