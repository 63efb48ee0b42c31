/*
 * Onboarding screen that sets up the toolbar and help button and opens the view model's external
 * link when the pair button is tapped. On every resume it asks the view model whether a MyQ lock
 * now exists. If one does, it launches the home deep link with a redirect extra. Click handlers
 * are throttled Rx subscriptions kept in disposeBag, while the resume check runs as a coroutine in
 * the lifecycle scope.
 */
package com.miroro.inhome.onboarding

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsEvent
import com.jakewharton.rxbinding4.view.clicks
import com.miroro.inhome.analytics.NamespaceContext
import com.miroro.inhome.core.models.common.BaseViewModelFragment
import com.miroro.inhome.core.models.common.runDelayedMillis
import com.miroro.inhome.core.models.common.showHelp
import com.miroro.inhome.core.models.common.showTimedLoading
import com.miroro.inhome.core.models.extensions.addToBag
import com.miroro.inhome.core.models.extensions.throttleClicks
import com.miroro.inhome.onboarding.databinding.FragmentOnboardingMyqCompletionBinding
import deeplink.toDeepLinkIntent
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.launch
import views.setUpLayout

/**
 * Onboarding screen for pairing a MyQ lock.
 * Opens the MyQ link and returns home once the MyQ lock is set up.
 * */

class OnBoardingMyQCompletionFragment :
    BaseViewModelFragment<OnBoardingMyQCompletionViewModel, FragmentOnboardingMyqCompletionBinding>(
        FragmentOnboardingMyqCompletionBinding::inflate
    ) {

    companion object {
        const val resultCode = 0
    }

    override val viewModelClass = OnBoardingMyQCompletionViewModel::class

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The status bar reset runs only under OnBoardingActivity, but the toolbar casts below
        // require the host to be an AppCompatActivity or they throw.
        if (activity is OnBoardingActivity) {
            (activity as OnBoardingActivity).resetStatusBarColor()
        }

        binding.levelCompletionContainer.setUpLayout()

        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as AppCompatActivity).supportActionBar?.title = ""

        binding.walmartLogo.imageTintList =
            null // Need to set the image tint list to null to get the proper logo color

        binding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }

        // throttleClicks drops rapid repeat taps, and adding the subscription to disposeBag ties
        // its disposal to that bag.
        binding.help.clicks().throttleClicks().subscribeBy {
            activity?.showHelp()
        }.addToBag(disposeBag)

        // The analytics event is tracked before the link is opened, so it is recorded even if the
        // user never completes pairing in the opened app.
        binding.pairMyQLock.clicks().throttleClicks().subscribeBy {
            viewModel.analyticsTracker.track(
                AnalyticsEvent.ScreenEvent.NamespaceDeepLinkFollowedScreenEvent(
                    NamespaceContext.ONBOARDING.instance
                )
            )
            startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri
                        .parse(viewModel.myQLink)
                )
            )
        }.addToBag(disposeBag)
    }

    override fun onResume() {
        super.onResume()
        // Because this runs on every resume, including the return from the external MyQ link,
        // pairing finished outside the app is detected here.
        lifecycleScope.launch {
            // The value from showTimedLoading is passed to runDelayedMillis once the check
            // finishes. If the fragment has no activity, neither call happens.
            val start = activity?.showTimedLoading("")
            if (viewModel.isMyQSetup()) {
                // The cast assumes the host is OnBoardingActivity. The redirect_lock_fragment
                // extra is set to true for the home screen to read.
                navigateHome((activity as OnBoardingActivity), mapOf("redirect_lock_fragment" to true))
            }
            start?.let { activity?.runDelayedMillis(it) }
        }
    }

    /**
     * Builds the home deep-link intent and copies each map entry into it as a Boolean extra.
     */
    private fun navigateHome(activity: OnBoardingActivity, extras: Map<String, Boolean>) {
        "app.example/home".toDeepLinkIntent(activity.applicationContext).also { intent ->
            extras.forEach { (key, value) ->
                intent.putExtra(key, value)
            }
            // CLEAR_TOP with SINGLE_TOP brings back an existing home activity in the task and
            // removes the activities above it, instead of stacking a new copy.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(intent)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
