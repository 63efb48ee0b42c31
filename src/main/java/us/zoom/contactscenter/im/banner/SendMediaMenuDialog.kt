/*
 * Shows a list of collected input files as a paging banner inside a bottom sheet hosted by
 * SimpleActivity. show() packs the list and two flags into arguments, parseArguments reads them
 * back, and onActivityReady then calls setupBanner, which needs the binding created in
 * onCreateView. An activity-scoped CollectInputViewModel flag lets other screens close the dialog:
 * when it becomes true the observer calls dismiss, which resets the flag and cancels downloads for
 * the first item's instruction id.
 */
package us.zoom.contactscenter.im.banner

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager.widget.ViewPager
import app.binding.BannerBinding
import us.zoom.contactscenter.data.SwitchObserverOne
import us.zoom.contactscenter.CollectInputFileInfo
import us.zoom.contactscenter.R
import us.zoom.contactscenter.ZoomCCInterface
import us.zoom.contactscenter.app.SimpleActivity
import us.zoom.contactscenter.app.ZMActivity
import us.zoom.contactscenter.download.DownloadUtil
import us.zoom.contactscenter.fragment.BaseBottomSheetFragment
import us.zoom.contactscenter.util.DeviceUtils as DeviceUtil
import us.zoom.contactscenter.util.DisplayUtil as ScreenUtil

class SendMediaMenuDialog : BaseBottomSheetFragment() {

    /**
     * A null or empty list hides the banner; parseArguments fills it from the arguments.
     */
    var collectInputInfoList: ArrayList<CollectInputFileInfo>? = null
    private val viewModel: CollectInputViewModel by activityViewModels()

    private var binding: BannerBinding? = null

    private var pagerAdapter: BannerViewPage.BannerPagerAdapter? = null
    /**
     * When true, the banner does not auto-play even when it has several pages.
     */
    private var isVideo = false

    private var appContext: Context? = null

    private var isPaused = false

    private var pageIndex = 0

    private var isShowNextButton = false
    private var instructionId: String? = ""
    private var timestamp = 0L

    var viewMode = if (DeviceUtil.isTablet(ZoomCCInterface.getApplication())) 1 else 0

    override fun parseArguments() {
        arguments?.let {
            collectInputInfoList =
                it.getSerializable(ARGS_COLLECT_INPUT_INFO_LIST) as ArrayList<CollectInputFileInfo>?
            isVideo = it.getBoolean(ARGS_IS_VIDEO, false)
            isShowNextButton = it.getBoolean(ARGS_SHOW_NEXT_BUTTON, false)
            // Taken from the first item only; stays null when the list is missing or empty, and is
            // the key dismiss passes to DownloadUtil to cancel jobs.
            instructionId = collectInputInfoList?.firstOrNull()?.instructionId
        }
    }

    override fun onLoad() {
    }

    override fun onReady() {
    }

    override fun onHide() {
    }

    override fun observeViewModel() {
        // Only a true value dismisses; null or false is ignored, including the null that dismiss
        // itself writes, so resetting the flag does not re-enter dismiss.
        viewModel.getFlagData.observe(viewLifecycleOwner, SwitchObserverOne({
            if (it == true) dismiss()
        }, 6))
    }

    override fun onActivityReady() {
        (activity as? ZMActivity)?.isFullScreen = true
        setupBanner()
    }

    override fun dismiss() {
        //clean flag
        viewModel.setFlag(null)

        // The flag reset above matters because the activity-scoped view model outlives this
        // dialog; downloads tied to instructionId are cancelled before the base dismiss runs.
        DownloadUtil.instance.cancelJobs(instructionId)
        super.dismiss()
    }

    /**
     * init banner
     */
    private fun setupBanner() {
        // The banner is shown only for a non-null, non-empty list; both other cases hide it.
        collectInputInfoList?.let { infoList ->
            if (infoList.isNotEmpty()) {
                bannerView.visibility = View.VISIBLE
                bannerView.pageMargin = ScreenUtil.dpToPx(bannerView.context, 16f)
                val adapter = BannerViewPage.BannerPagerAdapter(
                    childFragmentManager,
                    infoList,
                    isShowNextButton
                )

                pagerAdapter = adapter
                bannerView.adapter = adapter

                // Looping, auto-play and the edge-jump listener are set up only for more than one
                // real item; a single item stays a static page.
                val realCount = adapter.getRealCount()
                if (realCount > 1) {
                    bannerView.setPageChangeDurationTime(800)
                    // Video lists never auto-play, so the 4000 ms interval below only takes effect
                    // for other lists.
                    bannerView.setCanAutoPlay(!isVideo)
                    bannerView.setAutoPlayInterval(4000)
                    // Written by onPageSelected and read when scrolling stops, so the jump uses
                    // the page the pager last settled on.
                    var selectedPosition = 0
                    // Keeps every real page's fragment attached instead of recreating pages while
                    // paging.
                    bannerView.offscreenPageLimit = realCount
                    bannerView.addOnPageChangeListener(
                        object : ViewPager.OnPageChangeListener {
                            // When the looping pager settles on an edge page, jump back into the real range
                            override fun onPageScrollStateChanged(state: Int) {
                                if (state == ViewPager.SCROLL_STATE_IDLE) {
                                    if (selectedPosition == 0) {
                                        // For example, with getRealCount() 3 and count 5, settling
                                        // on 0 jumps to 3 and settling on 4 jumps to 1; false
                                        // makes the jump instant so the wrap is not animated.
                                        bannerView.setCurrentItem(adapter.getRealCount(), false)
                                    } else if (selectedPosition == adapter.count - 1) {
                                        bannerView.setCurrentItem(1, false)
                                    }
                                }
                            }

                            override fun onPageScrolled(
                                position: Int,
                                positionOffset: Float,
                                positionOffsetPixels: Int
                            ) {
                            }

                            override fun onPageSelected(position: Int) {
                                selectedPosition = position
                            }
                        })
                }
            } else {
                bannerView.visibility = View.GONE
            }
        } ?: run {
            bannerView.visibility = View.GONE
        }
    }

    /**
     * Resolved through requireBinding on every access, so it throws if used before onCreateView or
     * after releaseBinding.
     */
    private val bannerView: BannerViewPage
        get() = requireBinding().bannerPager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val view1 = inflater.inflate(R.layout.send_media_dialog_layout, container, false)
        // Fails fast with the resource name when the inflated layout lacks banner_view.
        val bannerView = view1.findViewById<BannerViewPage>(R.id.banner_view)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view1.resources.getResourceName(R.id.banner_view)
                    )
                )
        // The layout root must be a ConstraintLayout or this cast throws; the same root is passed
        // twice to BannerBinding.
        val view2 = view1 as ConstraintLayout
        binding = BannerBinding(view2, bannerView, view2)
        return requireBinding().root

    }


    override fun onDestroyView() {
        // pagerAdapter is set only when setupBanner had items, so the adapter is cleared only in
        // that case, and before the base class handles view destruction.
        if (pagerAdapter != null) bannerView.clearAdapter()
        super.onDestroyView()
    }

    /**
     * Throws NullPointerException whenever binding is null.
     */
    private fun requireBinding() = binding!!

    override fun releaseBinding() {
        binding = null
    }


    override fun onPause() {
        super.onPause()
    }

    private fun afterOnPause() {

    }

    companion object {

        private const val TAG = "SendMediaMenuDialog"

        const val ARGS_IS_VIDEO = "ARGS_IS_VIDEO"
        const val ARGS_SHOW_NEXT_BUTTON = "ARGS_SHOW_NEXT_BUTTON"
        const val ARGS_COLLECT_INPUT_INFO_LIST = "ARGS_COLLECT_INPUT_INFO_LIST"
        /**
         * Keys written here must match those read in parseArguments; the dialog is created by
         * class name inside SimpleActivity rather than instantiated here.
         */
        fun show(
            fragment: Fragment,
            fileInfoList: ArrayList<CollectInputFileInfo>,
            isVideo: Boolean,
            showNextButton: Boolean,
            requestCode: Int
        ) {
            val args = Bundle()
            args.putSerializable(ARGS_COLLECT_INPUT_INFO_LIST, fileInfoList)
            args.putBoolean(ARGS_IS_VIDEO, isVideo)
            args.putBoolean(ARGS_SHOW_NEXT_BUTTON, showNextButton)
            SimpleActivity.show(
                fragment, SendMediaMenuDialog::class.java.name,
                args, requestCode, true, 1,
            )
        }

    }
}
