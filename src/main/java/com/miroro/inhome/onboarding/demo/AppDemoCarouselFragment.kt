/*
 * Full-screen dialog that shows the onboarding demo as a swipeable pager with a tab indicator. On
 * view ready it pushes five pages into the view model's items stream and dims the window behind.
 * It then wires the pager, adapter and tabs, and subscribes to items to fill the adapter, with the
 * subscription held in disposeBag. Page changes are published to selectedPage, onActivityCreated
 * sets the entry animation, and tearing down the view sends a promo-dismiss analytics event.
 */
package com.miroro.inhome.onboarding.demo

import analytics.AnalyticsEvent
import app.carousel.AppDemoCarouselCell
import app.carousel.CarouselItem
import app.carousel.CarouselViewModel
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.Relay
import com.miroro.inhome.R
import com.miroro.inhome.core.models.adapters.BaseListAdapter as MultiKindAdapter
import com.miroro.inhome.core.models.common.BaseViewModelFullScreenDialogFragment
import com.miroro.inhome.core.models.extensions.addToBag
import com.miroro.inhome.core.models.extensions.applyIoMainObservable
import com.miroro.inhome.onboarding.databinding.DemoCarouselFragmentBinding
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger2
import us.zoom.contactscenter.video.view.ScalePageTransformer as ZoomOutPageTransformer
import android.os.Bundle
import android.view.View
import android.view.WindowManager

class AppDemoCarouselFragment : BaseViewModelFullScreenDialogFragment<CarouselViewModel, DemoCarouselFragmentBinding>(DemoCarouselFragmentBinding::inflate) {

    companion object {
        const val INITIAL_PAGE = 0
    }

    override val viewModelClass = CarouselViewModel::class

    /**
     * Latest selected pager position; a BehaviorRelay keeps only the last value, replays it to
     * each new subscriber, and holds nothing until the first page selection.
     */
    val selectedPage: Relay<Int> = BehaviorRelay.create()

    override fun onViewReady(view: View) {
        // Items are not seeded when the fragment has no context.
        // The demo pages: the merged WrapperTask's Context branch, written here.
        context
            ?.let { listOf(
                CarouselItem(it.getString(R.string.your_todos_done_better), it.getString(R.string.in_home_is_ready_to_deliver), 2131230832),
                CarouselItem(it.getString(R.string.how_it_works), it.getString(R.string.you_can_stay_at_home), 2131230834),
                CarouselItem(it.getString(R.string.how_it_works), it.getString(R.string.or_get_device_for_inhome), 2131230835),
                CarouselItem(it.getString(R.string.how_it_works), it.getString(R.string.order_from_walmart), 2131230833),
                CarouselItem(it.getString(R.string.how_it_works), it.getString(R.string.watch_recording_delivery), 2131230831)) }
            ?.let { viewModel.items.accept(it) }

        (dialog?.window?.attributes)?.apply {
            // The edited attributes are assigned back to the window below, because changing the
            // returned object alone does not apply it.
            dimAmount = 0.80F
            flags = flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
        }?.let { dialog?.window?.attributes = it }


        val adapter = MultiKindAdapter<CarouselItem>(
            delegates = listOf(
                AppDemoCarouselCell()
            )
        )

        // Pads the content by the bottom system bar inset so it clears the navigation bar;
        // returning the insets unconsumed lets child views see them too.
        ViewCompat.setOnApplyWindowInsetsListener(binding!!.contentLayout) { v, insets ->
            v.updatePadding(bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom)
            insets
        }

        binding!!.onBoardingSlider.adapter = adapter
        // Keeps one neighbouring page on each side built, so swipes and the page transformer have
        // it ready.
        binding!!.onBoardingSlider.offscreenPageLimit = 1

        binding!!.onBoardingSlider.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                selectedPage.accept(position)
            }
        })

        // The tab setup lambda is empty, so tabs carry no label and only mark position, one per
        // page.
        TabLayoutMediator(binding!!.tabLayout, binding!!.onBoardingSlider) { _, _ -> }.attach()

        binding!!.onBoardingSlider.setPageTransformer(ZoomOutPageTransformer())

        // Subscribed after the items were pushed above, so the pages show only if viewModel.items
        // replays its latest value to new subscribers.
        viewModel.items
            .applyIoMainObservable()
            .subscribeBy(
                onNext = { viewItems -> adapter.submitList(viewItems) },
                onError = { Logger2.e(it) }
                ).addToBag(disposeBag)

        binding!!.dismiss.setOnClickListener { dismiss() }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        dialog?.window?.attributes?.apply {
            windowAnimations = R.style.SlideFromBottom
        }
    }

    override fun getTheme() = R.style.transparent_full_screen_dialog

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.analyticsTracker.track(AnalyticsEvent.ActionEvent.PromoDismissActionEvent())
    }
}
