/*
 * Drives one onboarding screen whose look and primary-button action depend on a screen type read
 * from the fragment arguments. In onViewCreated the type picks colors, artwork, headline text and
 * whether the secondary button shows, then click streams are bound and added to the dispose bag.
 * For the linking variant, onResume relabels the primary button depending on whether a fixed
 * package can be launched. A tap on that variant asks the view model whether accounts exist, then
 * either follows an in-app deep link or records analytics and opens an external link chosen by
 * environment. The installation variant and the secondary button both advance the host activity to
 * its next question.
 */
package com.miroro.inhome.onboarding

import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.jakewharton.rxbinding4.view.clicks
import com.miroro.inhome.R
import com.miroro.inhome.analytics.NamespaceContext
import com.miroro.inhome.core.models.common.BaseViewModelFragment
import com.miroro.inhome.core.models.common.runDelayedMillis
import com.miroro.inhome.core.models.common.showTimedLoading
import com.miroro.inhome.core.models.extensions.addToBag
import com.miroro.inhome.core.models.extensions.setVisible
import com.miroro.inhome.core.models.extensions.throttleClicks
import com.miroro.inhome.onboarding.databinding.FragmentOnboardingInstallationLevelBinding
import app.config3.Environment2 as Environment
import app.prefs.Result2 as Result
import com.miroro.inhome.core.models.common.showHelp
import deeplink.toDeepLinkIntent
import io.reactivex.rxjava3.kotlin.subscribeBy
import javax.inject.Inject
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import logging.Logger
import views.prepareView

/**
 * The generic base receives the view model class and the binding inflater, and supplies the
 * binding, viewModel and disposeBag used throughout.
 */
class OnBoardingInstallationLevel :
    BaseViewModelFragment<
        OnBoardingInstallationLevelViewModel, FragmentOnboardingInstallationLevelBinding>(
        inflate =
            FragmentOnboardingInstallationLevelBinding::inflate
    ) {

    override val viewModelClass: KClass<OnBoardingInstallationLevelViewModel> =
        OnBoardingInstallationLevelViewModel::class

    /**
     * Parcelable so a variant can travel in the arguments bundle under "screen_type"; these two
     * objects are the only variants, so every when below covers each non-null case.
     */
    sealed class LevelInstallationScreenType : Parcelable {

        @Parcelize
        object StartInstallation : LevelInstallationScreenType()

        @Parcelize
        object LinkToLevelApp : LevelInstallationScreenType()
    }

    @Inject lateinit var analyticsTracker: AnalyticsTracker

    /**
     * Lazy, so the arguments are read on first access only; the value is null when arguments or
     * the key are missing, and both when blocks then just log.
     */
    val screenType: LevelInstallationScreenType? by lazy {
        arguments?.getParcelable("screen_type") as LevelInstallationScreenType?
    }

    override fun onResume() {
        super.onResume()
        // Only the linking variant is relabelled here; doing it in onResume rather than
        // onViewCreated rechecks the install state each time the screen returns to the foreground.
        if (screenType is LevelInstallationScreenType.LinkToLevelApp) {
            val pm = context?.getPackageManager()
            // A null launch intent, or a null context that leaves pm null, selects the download
            // label; a non-null intent selects the open label.
            val startGetQuote = pm?.getLaunchIntentForPackage("co.evmeto.app")
            if (startGetQuote == null) {
                binding.start.text = context?.getString(R.string.download_the_app)
            } else {
                binding.start.text = context?.getString(R.string.open_level_home)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each branch sets the status bar and container colors together so the top of the screen
        // matches; the installation variant hides the secondary button and sets a fixed label,
        // while the linking variant shows it and leaves the primary label to onResume.
        when (screenType) {
            LevelInstallationScreenType.StartInstallation -> {
                (activity as? OnBoardingActivity)?.setStatusBarColor2(R.color.living_design_blue_10)
                binding.welcomeContainer.setBackgroundColor(
                    ContextCompat.getColor(requireContext(), R.color.living_design_blue_30)
                )
                binding.background.setImageDrawable(
                    AppCompatResources.getDrawable(
                        requireContext(),
                        2131231287
                    )
                )
                binding.welcome.text = context?.getString(R.string.installation_level_lock)
                binding.secondary.setVisible(false)
                binding.start.text = context?.getString(R.string.next)
            }
            LevelInstallationScreenType.LinkToLevelApp -> {
                (activity as? OnBoardingActivity)?.setStatusBarColor2(R.color.living_design_spark_20)
                binding.welcomeContainer.setBackgroundColor(
                    ContextCompat.getColor(requireContext(), R.color.living_design_spark_20)
                )
                binding.background.setImageDrawable(
                    AppCompatResources.getDrawable(requireContext(), 2131231298)
                )
                binding.welcome.text = context?.getString(R.string.link_level_lock)
                binding.secondary.setVisible(true)
            }
            // No styling is applied in this case, so the layout keeps its default colors, image
            // and text.
            null -> {
                Logger.log("ScreenType being null is an illegal state")
            }
        }
        prepareView(binding.welcomeContainer)
        // Only the top padding is replaced, by the status bar inset, keeping left, right and
        // bottom as laid out; returning the insets unchanged passes them on to child views.
        ViewCompat.setOnApplyWindowInsetsListener(binding.welcomeContainer) { container, insets ->
            val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            container.setPadding(
                container.paddingLeft,
                statusBars.top,
                container.paddingRight,
                container.paddingBottom
            )
            insets
        }
        // Throttled so rapid repeat taps do not start several account checks or navigations at
        // once.
        binding.start
            .clicks()
            .throttleClicks()
            .subscribeBy(
                onNext = {
                    when (screenType) {
                        LevelInstallationScreenType.LinkToLevelApp -> {
                            // The coroutine belongs to the lifecycle scope, so it is cancelled
                            // when that lifecycle ends; the loading indicator id is obtained
                            // before the account check starts.
                            lifecycleScope.launch {
                                val id = activity?.showTimedLoading("")
                                // The account lookup runs on the IO dispatcher as a child launch,
                                // so the enclosing coroutine does not wait for its result before
                                // moving on to the delayed call below.
                                launch(Dispatchers.IO) {
                                    when (val accountsResult = viewModel.checkIfAccountsExist()) {
                                        is Result.Success -> {
                                            // True sends the user into in-app onboarding through a
                                            // deep link tagged with the level_activation context;
                                            // false marks the activity triggered, creates a lock
                                            // if required, logs a deep-link screen event and opens
                                            // an external link.
                                            if (accountsResult.item) {
                                                activity?.let {
                                                    val intent =
                                                        "app.example/onboard".toDeepLinkIntent(it)
                                                    intent.putExtra("arg_context", "level_activation")
                                                    it.startActivity(intent)
                                                }
                                            } else {
                                                (activity as OnBoardingActivity).setTriggered()
                                                (activity as OnBoardingActivity).createLockIfRequired()
                                                analyticsTracker.track(
                                                    AnalyticsEvent.ScreenEvent.DeepLinkFollowedScreenEvent(
                                                        NamespaceContext.ONBOARDING
                                                    )
                                                )
                                                // The link depends on viewModel.appEnv: Production
                                                // and Blank each have their own value, and every
                                                // other environment shares a third.
                                                startActivity(
                                                    Intent(
                                                        Intent(
                                                            Intent.ACTION_VIEW,
                                                            Uri.parse(
                                                                when (viewModel.appEnv) {
                                                                    is Environment.Production ->
                                                                        "https://levelhome.app.link/w97oeKDd2bb"
                                                                    is Environment.Blank ->
                                                                        "howdy://level.home/inhome"
                                                                    else ->
                                                                        "https://levelhome.app.link/cXkVKFWLkcb"
                                                                }
                                                            )
                                                        )
                                                    )
                                                )
                                            }
                                        }
                                        is Result.Error -> {
                                            // Switches to the main dispatcher before showing the
                                            // error, since this branch runs on the IO dispatcher.
                                            launch(Dispatchers.Main) {
                                                showError(accountsResult.error)
                                            }
                                        }
                                    }
                                }
                                // Passes the loading id to runDelayedMillis only when
                                // showTimedLoading returned one; a null activity or id skips the
                                // call.
                                id?.let { activity?.runDelayedMillis(it) }
                            }
                        }
                        // The installation variant needs no lookup and moves straight to the next
                        // onboarding question.
                        LevelInstallationScreenType.StartInstallation -> {
                            (activity as OnBoardingActivity).loadNextQuestion()
                        }
                        null -> Logger.log("LevelInstallationScreenType being null is an illegal state")
                    }
                }
            )
            .addToBag(disposeBag)

        // The secondary button, shown only in the linking variant, also moves to the next
        // question, bypassing the account check.
        binding.secondary
            .clicks()
            .throttleClicks()
            .subscribeBy(onNext = { (activity as OnBoardingActivity).loadNextQuestion() })
            .addToBag(disposeBag)

        binding.helpButton.setOnClickListener {
            (activity as? OnBoardingActivity)?.showHelp()
        }

        // Back taps are throttled like the other buttons and delegated to the activity's back
        // handling.
        binding.backButton
            .clicks()
            .throttleClicks()
            .subscribeBy(onNext = { activity?.onBackPressed() })
            .addToBag(disposeBag)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
