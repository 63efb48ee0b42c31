/*
 * Runs the sign-in home screen: a paged carousel fed by the view model's page relay, a row of tab
 * indicators, and two buttons that either navigate to login or open a trial page in a browser. A
 * Handler posts a runnable 7000 ms after each page selection, finger lift or resume, and that
 * runnable moves the pager one page forward. onPause and onDestroy cancel it. Touches on the
 * pager's first child set a shared AtomicBoolean, which the page callback reads and clears to
 * label each change as user-driven or automatic. The adapter is assigned before the callback is
 * registered because the callback reads it.
 */
package com.miroro.inhome.authentication

import analytics.AnalyticsEvent
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.Navigation
import androidx.viewpager2.widget.ViewPager2
import app.inhome.TouchListenerAdapter
import bribenex.AuthenticationCarouselDelegate
import bribenex.SignInCarouselItem
import bribenex.WebLinkListener
import com.jakewharton.rxbinding4.view.clicks
import com.miroro.inhome.R
import com.miroro.inhome.authentication.databinding.FragmentSignInHomeBinding
import com.miroro.inhome.core.models.adapters.BaseListAdapter
import com.miroro.inhome.core.models.common.BaseViewModelFragment
import com.miroro.inhome.core.models.common.NoWebBrowserException
import com.miroro.inhome.core.models.extensions.addToBag
import com.miroro.inhome.core.models.extensions.applyIoMainObservable
import com.miroro.inhome.core.models.extensions.throttleClicks
import app.config3.Environment2 as Environment
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger
import util.buildBrowserIntent
import java.util.concurrent.atomic.AtomicBoolean

class SignInHomeFragment : BaseViewModelFragment<SignInHomeViewModel, FragmentSignInHomeBinding>(FragmentSignInHomeBinding::inflate) {
    override val viewModelClass = SignInHomeViewModel::class
    /**
     * Posts the auto-scroll runnable on the looper of the thread that builds the fragment.
     */
    private val autoScrollPager = Handler()
    /**
     * Set to true by a touch down or move. It is cleared by the runnable and by the page callback,
     * so a selection counts as user-driven only if a touch happened after the last automatic step.
     */
    var pageScrollCheckedByUser: AtomicBoolean = AtomicBoolean(false)
    private val runnableCode = Runnable {
        pageScrollCheckedByUser.set(false)
        // Steps forward with animation. The list repeats the pages, so these forward steps can run
        // for many pages before the end.
        binding.onBoardingSlider.setCurrentItem(binding.onBoardingSlider.currentItem + 1, true)
    }

    private fun initialise() {
        (activity as SignInActivity).hideSystemUi()
        viewModel.analyticsTracker.track(AnalyticsEvent.ModalEvent.SignInModalEvent())
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, windowInsets ->
            val withPartial = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.root.setPadding(withPartial.left, withPartial.top, withPartial.right, withPartial.bottom)
            // Returning CONSUMED stops child views from applying the same system-bar insets that
            // were just added as padding.
            WindowInsetsCompat.CONSUMED
        }
    }

    /**
     * Marks touches on the pager so a page change can be told apart from an auto scroll.
     * */
    private fun handleTouches(view: View?) {
        val boo = true
        val naat = false
        // Returns false so the pager still receives and handles the touch.
        val onTouchE: (View, MotionEvent) -> Boolean = { _, p1 ->
            when (p1.action) {
                MotionEvent.ACTION_DOWN -> pageScrollCheckedByUser.set(boo)
                // After the finger lifts, auto scroll resumes 7000 ms later.
                MotionEvent.ACTION_UP -> autoScrollPager.postDelayed(runnableCode, 7000L)
                MotionEvent.ACTION_MOVE -> pageScrollCheckedByUser.set(boo)
            }
            naat
        }
        view?.setOnTouchListener(TouchListenerAdapter(onTouchE))
    }

    private val mPageCallBack =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(p1: Int) {
                val item = adapter.getItem(p1)
                val headerIntValue = item.title
                val header = resources.getString(headerIntValue)
                // A touch followed by a selection reports "scrollByUser" and resets the flag, so
                // the next automatic step reports "autoScroll".
                val scrollType = if (!pageScrollCheckedByUser.get()) "autoScroll" else {
                    pageScrollCheckedByUser.set(false)
                    "scrollByUser"
                }
                viewModel.analyticsTracker.track(
                    AnalyticsEvent.ActionEvent.SlideshowScrollActionEvent(
                        "$p1",
                        header,
                        scrollType
                    )
                )
                autoScrollPager.removeCallbacks(runnableCode)
                // Removing before posting keeps at most one step pending from this path, and the
                // 7000 ms delay restarts from each selection.
                autoScrollPager.postDelayed(runnableCode, 7000L)
                // The modulo maps repeated pages onto the single set of tabs. With three pages,
                // position 7 gives 7 % 3 = 1, so the second tab is selected.
                binding.tabIndicator.let { it.selectTab(it.getTabAt(p1 % viewModel.pageCount), true) }
            }
        }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Drops any pending step so the runnable does not touch the binding after the fragment
            // is gone.
            autoScrollPager.removeCallbacks(runnableCode)
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    private lateinit var adapter: BaseListAdapter<SignInCarouselItem>

    override fun postCreate() {
        initialise()

        adapter = BaseListAdapter(
            delegates = listOf(
                AuthenticationCarouselDelegate(
                    webLinkListener = object : WebLinkListener {
                        override fun onClick() {
                            activity?.startActivity(buildBrowserIntent("https://home.retailer.example/?utm_source=App&utm_medium=Android&utm_campaign=App"))
                        }
                    },
                    analyticsTracker = viewModel.analyticsTracker
                )
            )
        )

        val dao = binding.onBoardingSlider

        // If the pager has no child yet, no touch listener is attached and every selection is
        // labelled "autoScroll".
        dao.getChildAt(0)?.let { handleTouches(it) }

        dao.adapter = adapter
        dao.offscreenPageLimit = 3

        dao.registerOnPageChangeCallback(mPageCallBack)

        /*
         * The pager gets the pages repeated several times so it can keep scrolling.
         * The tablayout gets one tab per page, which keeps the tab selection simple to control.
         * */
        viewModel
            .pageRelay
            .applyIoMainObservable()
            .subscribeBy(
                onError = { Logger.error(it) },
                onNext = { pages -> adapter.submitList(pages) }
            )
            .addToBag(disposeBag)

        //add indicators
        binding
            .tabIndicator
            .run {

                // Adds one tab per distinct page. Only the first tab is added as selected, because
                // tabCount is 0 only then.
                for (i in 0 until viewModel.pageCount) {
                    newTab().apply {
                        addTab(this, tabCount == 0)
                    }
                }
            }

        // Clicks are throttled so a rapid double tap does not track or navigate twice.
        binding.login
            .clicks()
            .throttleClicks()
            .subscribeBy(
                onError = { Logger.error(it) },
                onNext = {
                    viewModel.analyticsTracker.track(AnalyticsEvent.ScreenEvent.LoginScreenEvent)
                    view?.let { Navigation.findNavController(it).navigate(R.id.actionLoginWithWalmart) }
                }
            ).addToBag(disposeBag)

        binding
            .startTrial
            .clicks()
            .throttleClicks()
            .subscribeBy(
                onError = { Logger.error(it) },
                onNext = {
                    viewModel.analyticsTracker.track(AnalyticsEvent.ScreenEvent.StartFreeTrialScreenEvent)
                    val url = when (viewModel.appEnv) {
                        is Environment.Production -> "https://www.retailer.example/plus/inhomeAddress"
                        else -> {
                            "https://www-teflon.retailer.example/plus/inhomeAddress"
                        }
                    }
                    val intent = buildBrowserIntent(url)
                    activity?.let { hostActivity ->
                        if (intent.resolveActivity(hostActivity.packageManager) != null) {
                            activity?.startActivity(intent)
                        } else {
                            this.showError(
                                NoWebBrowserException(),
                                this.getString(R.string.installed_web_browser_required)
                            )
                        }
                    }
                }
            )
            .addToBag(disposeBag)
    }

    override fun onResume() {
        super.onResume()
        // Restarts the timer on resume. onPause removes it, so pausing and resuming does not stack
        // runnables.
        autoScrollPager.postDelayed(runnableCode, 7000L)
    }


    override fun onPause() {
        super.onPause()
        try {
            autoScrollPager.removeCallbacks(runnableCode)
        } catch (e: Exception) {
            Logger.error(e)
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
