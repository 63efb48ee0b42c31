/*
 * Shows a full-screen dialog while a FennoNix device is set up, and turns the SDK's progress
 * stream into on-screen states and analytics events. When the view is created it starts the setup
 * subscription and wires the retry and close buttons. The session id from the onboarding view
 * model tags every analytics event. Each subscription goes into disposeBag. All view updates run
 * on the main thread.
 */
package com.miroro.inhome.onboarding.fennonix

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import app.onboarding.SessionViewModel
import app.ui.binding.FragmentPercentageBinding
import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import com.jakewharton.rxbinding4.view.clicks
import com.miroro.inhome.R
import com.miroro.inhome.core.models.common.BaseActivity
import com.miroro.inhome.core.models.common.BaseViewModelFullScreenDialogFragment
import com.miroro.inhome.core.models.extensions.addToBag
import com.miroro.inhome.core.models.extensions.throttleClicks
import com.miroro.inhome.onboarding.OnBoardingActivity
import com.miroro.inhome.onboarding.OnBoardingViewModel
import com.miroro.inhomekit.InstallationProgress
import com.miroro.inhomekit.fennonix.DeviceResult
import com.miroro.inhomekit.fennonix.FennoNixSDK
import com.miroro.inhomekit.fennonix.ImplFennoNixSDK
import logging.Logger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

/**
 * The binding is force-unwrapped throughout, so each handler here assumes the view is still alive
 * when it runs.
 */
class FennoNixPairingFragment : BaseViewModelFullScreenDialogFragment<SessionViewModel, FragmentPercentageBinding>(FragmentPercentageBinding::inflate) {

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    override val viewModelClass = SessionViewModel::class
    /**
     * This is a public var, so another SDK can be swapped in as long as that happens before
     * onViewCreated calls startFennoNixSetupFlow.
     */
    var fennoNixSdk: FennoNixSDK = ImplFennoNixSDK.instance

    fun startFennoNixSetupFlow() {
        val setupId = ((activity as OnBoardingActivity).viewModel as OnBoardingViewModel).setupId

        // The start event is sent before the SDK is asked for a device, so every attempt is logged
        // as started, even one whose lookup fails.
        analyticsTracker.track(AnalyticsEvent.ActionEvent.ProvisioningStartActionEvent(setupId))
        // ofType drops any device result that is not NeedsSetUp, so those devices start no setup
        // and the dialog gets no progress.
        fennoNixSdk.getDevice()
            .ofType(DeviceResult.NeedsSetUp::class.java)
            .flatMap {
                // flatMap passes along the InstallationProgress items from each setup, so the
                // onNext handler only sees progress values.
                it.startSetup(setupId)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                    onError = {
                        Logger.tag("Grocery Box Pairing").log(it)
                        (activity as BaseActivity<*, *>?)?.showError(it)
                        analyticsTracker.track(AnalyticsEvent.ActionEvent.ProvisioningFailActionEvent(setupId, it))
                        dismiss()
                    },
                    onNext = { progress ->
                        when (progress) {
                            // On success the loading bar is hidden, the close button is shown, and
                            // onboarding moves to the next question while this dialog is still up.
                            InstallationProgress.Complete -> {
                                binding!!.primaryTitle.text = getString(R.string.all_done_grocery_box)
                                binding!!.secondaryTitle.text = getString(R.string.all_done_grocery_box)
                                binding!!.message.text = ""
                                binding!!.progressBar.visibility = View.INVISIBLE
                                binding!!.close.visibility = View.VISIBLE
                                binding!!.failedCaseContainer.visibility = View.GONE
                                (activity as OnBoardingActivity).loadNextQuestion()

                                analyticsTracker.track(AnalyticsEvent.ActionEvent.ProvisioningSucceedActionEvent(setupId))
                            }
                            is InstallationProgress.Failed -> {
                                // Alpha is set to 0 before the view is made visible, so the 100 ms
                                // fade-in starts from fully transparent.
                                binding!!.failedCaseContainer.alpha = 0f
                                binding!!.failedCaseContainer.visibility = View.VISIBLE
                                binding!!.failedCaseContainer.animate()
                                    .alpha(1f)
                                    .setDuration(100)
                                    .setListener(null)
                                // A Failed emission is logged with a null error. A stream error is
                                // logged with the throwable in onError instead.
                                analyticsTracker.track(AnalyticsEvent.ActionEvent.ProvisioningFailActionEvent(setupId, null))
                                // If the error has no localized message, the message view is left
                                // blank rather than showing "null".
                                val errorMessage = progress.error.localizedMessage ?: ""
                                binding!!.primaryTitle.text = getString(R.string.interrupted_title)
                                binding!!.secondaryTitle.text = getString(R.string.retrying_update_grocery_box)
                                binding!!.progressBar.visibility = View.INVISIBLE
                                binding!!.message.text = errorMessage
                                binding!!.close.visibility = View.GONE
                                binding!!.failedCaseContainer.visibility = View.VISIBLE
                            }
                            is InstallationProgress.Ongoing -> {
                                val progressBar = binding!!.progressBar
                                // Animated progress updates need API 24
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    progressBar.setProgress(progress.progress, true)
                                } else {
                                    progressBar.progress = progress.progress
                                }
                            }
                        }
                    }
            ).addToBag(disposeBag)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // setStyle only takes effect if it is called before the dialog is built, and onAttach runs
        // before that.
        setStyle(STYLE_NO_TITLE, R.style.full_screen_dialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The keep-screen-on flag is added to the host activity's window, not the dialog's, so it
        // covers the whole activity.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        if (activity is OnBoardingActivity){
             (activity as OnBoardingActivity).setStatusBarColor2(R.color.white)
        }
        startFennoNixSetupFlow()
        // Retry puts the "updating" titles back and fades the failure panel to 0 over 100 ms. The
        // fade hands a RetryAnimatorListener built with this fragment to the shared animator,
        // which is why the Failed branch later calls setListener(null).
        binding!!.retryUpdate.clicks().throttleClicks()
            .subscribeBy(
                onNext = {
                    binding!!.primaryTitle.text = getString(R.string.updating_your_lock)
                    binding!!.secondaryTitle.text = getString(R.string.open_until_complete)
                    binding!!.failedCaseContainer.animate()
                        .alpha(0f)
                        .setDuration(100)
                        .setListener(RetryAnimatorListener(this))
                },
                onError = {
                    Logger.log(it)
                }
            ).addToBag(disposeBag)

        // This finishes the whole onboarding activity, not just this dialog.
        binding!!.failedClose.clicks().throttleClicks()
            .subscribeBy(
                onNext = {
                    (activity as OnBoardingActivity).finish()
                }
            ).addToBag(disposeBag)
    }

}
