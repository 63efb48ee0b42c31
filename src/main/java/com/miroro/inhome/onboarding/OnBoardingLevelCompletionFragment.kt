/*
 * Shows the screen that ends an onboarding level and routes the user onward from its four buttons.
 * Each button's clicks pass through throttleClicks and are subscribed with RxJava, and every
 * subscription is added to disposeBag. The pairing button runs its work in a coroutine: it shows a
 * loading indicator, checks for accounts on the IO dispatcher, then opens the onboarding deep
 * link, another app, or a fallback launcher. UI calls are sent back to the Main dispatcher. The
 * toolbar and the "don't have" button both go to the home deep link.
 */
package com.miroro.inhome.onboarding

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsEvent
import co.evmeto.sdk.ZalveRen
import com.miroro.inhome.analytics.NamespaceContext
import com.miroro.inhome.core.models.common.BaseViewModelFragment
import com.miroro.inhome.core.models.common.openChatbot
import com.miroro.inhome.core.models.common.runDelayedMillis
import com.miroro.inhome.core.models.common.showTimedLoading
import com.miroro.inhome.core.models.extensions.addToBag
import com.miroro.inhome.core.models.extensions.throttleClicks
import app.config3.Environment2 as Environment
import databinding.FragmentOnboardingLevelCompletionBinding
import deeplink.toDeepLinkIntent
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger2
import app.prefs.Result2
import views.ViewUtils

class OnBoardingLevelCompletionFragment : BaseViewModelFragment<LevelCompletionViewModel, FragmentOnboardingLevelCompletionBinding>(
    inflate = FragmentOnboardingLevelCompletionBinding::inflate,
) {

    /**
     * Tells BaseViewModelFragment which view model class to provide as viewModel.
     */
    override val viewModelClass: KClass<LevelCompletionViewModel> = LevelCompletionViewModel::class

    @Suppress("LongMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? OnBoardingActivity)?.resetStatusBarColor()
        ViewUtils.prepareContainer(binding.levelCompletionContainer)
        // The hard cast throws if the host is not an AppCompatActivity, so this fragment needs
        // such a host before it can install the toolbar as its action bar.
        val host = activity as AppCompatActivity
        host.setSupportActionBar(binding.toolbar)
        host.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // An empty title keeps only the up arrow and the toolbar's own views visible.
        host.supportActionBar?.title = ""
        binding.walmartLogo.imageTintList = null

        // The host must be an OnBoardingActivity here, or the cast inside the click handler
        // throws.
        binding.toolbar.clicks().throttleClicks().subscribeBy(onNext = {
            redirectToHome(activity as OnBoardingActivity)
        }).addToBag(disposeBag)

        binding.help.clicks().throttleClicks().subscribeBy(onNext = {
            activity?.openChatbot()
        }).addToBag(disposeBag)

        binding.pairLeveLock.clicks().throttleClicks().subscribeBy(onNext = {
            lifecycleScope.launch {
                // The value returned by showTimedLoading is kept and passed to runDelayedMillis
                // after the work is done; if the activity is gone, both steps are skipped.
                val progress = activity?.showTimedLoading("")
                launch(Dispatchers.IO) {
                    // This cast runs on the IO dispatcher and reads the host's view model to
                    // decide whether to toggle its flag.
                    val activityHost = activity as OnBoardingActivity

                    // Only ReviewMode toggles the flag; every other step mode leaves it as it is.
                    if ((activityHost.viewModel as OnBoardingViewModel).stepMode is OnBoardingViewModel.ScreenMode.ReviewMode) {
                        activityHost.toggleFlag()
                    }

                    // checkIfAccountsExist returns Result2: Success carries a Boolean item, and
                    // Error carries the error to show.
                    when (val temp = viewModel.checkIfAccountsExist()) {
                        is Result2.Success -> {
                            if (temp.item) {
                                activity?.let { host ->
                                    val intent = "delivery.example/onboard".toDeepLinkIntent(host)
                                    // The "arg_context" extra tells the onboarding deep link
                                    // target which flow started it.
                                    intent.putExtra("arg_context", "level_activation")
                                    host.startActivity(intent)
                                }
                            } else {
                                //There is no accounts exist, try launching Level app
                                val launchIntent =
                                    context?.packageManager?.getLaunchIntentForPackage("co.evmeto.app")
                                // A non-null launch intent means the package is installed, so the
                                // event is tracked and a link is opened; a null intent falls
                                // through to the run block.
                                launchIntent?.let {
                                    //App is already installed, launch Level app
                                    viewModel.analyticsTracker.track(
                                        AnalyticsEvent.ScreenEvent.DeepLinkFollowedScreenEvent(
                                            NamespaceContext.ONBOARDING.instance
                                        )
                                    )
                                    launch(Dispatchers.Main) {
                                        // Picks the link from appEnv: Blank uses a custom-scheme
                                        // link, Production uses its own link, and every other
                                        // environment uses the remaining link.
                                        val levelBranchLink: String = when (viewModel.appEnv) {
                                            is Environment.Blank -> {
                                                "howdy://level.home/inhome"
                                            }
                                            is Environment.Production -> {
                                                "https://levelhome.app.link/w97oeKDd2bb"
                                            }
                                            else -> {
                                                "https://levelhome.app.link/cXkVKFWLkcb"
                                            }
                                        }
                                        // Fragment.startActivity must run on the main thread,
                                        // which is why this is launched on Dispatchers.Main from
                                        // the IO coroutine.
                                        startActivity(Intent(Intent(Intent.ACTION_VIEW, Uri.parse(levelBranchLink))))
                                    }
                                } ?: run {
                                    launch(Dispatchers.Main) {
                                        //Open Level app installation page on play store
                                        ZalveRen.launchLevelAppOrPlayStore()
                                    }

                                }
                            }
                        }
                        is Result2.Error -> {
                            launch(Dispatchers.Main){
                                // showError touches the UI, so it is posted to Main like the other
                                // UI calls.
                                showError(temp.error)
                            }
                        }
                    }
                }.join()
                // This runs once the IO child and the work it started have finished, because
                // join suspends the outer block until then.
                progress?.let { activity?.runDelayedMillis(it) }
            }
        }).addToBag(disposeBag)

        // This is the only subscription that gives an onError handler; it logs the error through
        // Logger2.d.
        binding.dontHaveLock.clicks().throttleClicks().subscribeBy(onNext = {
            redirectToHome(activity as OnBoardingActivity)
        }, onError = {
            Logger2.d(it)
        }).addToBag(disposeBag)
    }

    /**
     * Builds the home deep link intent from the application context and starts it through the
     * fragment.
     */
    private fun redirectToHome(activity: OnBoardingActivity) {
        val intent =
            "delivery.example/home".toDeepLinkIntent(activity.applicationContext)
        // This extra asks the home screen for its lock fragment.
        intent.putExtra("redirect_lock_fragment", true)
        // With CLEAR_TOP plus SINGLE_TOP, an existing home activity in the task has the activities
        // above it finished and receives this intent instead of being recreated.
        intent.flags =
            Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
    }
}
