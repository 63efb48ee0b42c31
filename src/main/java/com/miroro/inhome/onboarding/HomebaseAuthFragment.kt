/*
 * Runs the homebase sign-in step of onboarding, asking the view model to load the homebase on each
 * resume. A load failure is reported to the fragment result listener under the no-homebase request
 * key. Tapping the open button pushes Success or Failure into the view model's navigateTo stream,
 * which this fragment subscribes to and turns into calls on the host activity. The host must be an
 * OnBoardingActivity, since the help and navigation handlers cast to it, and every subscription
 * goes into disposeBag.
 */
package com.miroro.inhome.onboarding

import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.setFragmentResult
import app.ui2.LoadState
import com.jakewharton.rxbinding4.view.clicks
import com.miroro.inhome.core.models.common.BaseViewModelFragment
import com.miroro.inhome.core.models.customTabs.CustomTabManager
import com.miroro.inhome.core.models.extensions.addToBag
import com.miroro.inhome.core.models.extensions.applyIoMainObservable
import com.miroro.inhome.core.models.extensions.throttleClicks
import com.miroro.inhome.onboarding.databinding.FragmentHomebaseAuthBinding
import javax.inject.Inject
import views.setupInsets

class HomebaseAuthFragment :
    BaseViewModelFragment<HomebaseAuthViewModel, FragmentHomebaseAuthBinding>(FragmentHomebaseAuthBinding::inflate) {
    override val viewModelClass = HomebaseAuthViewModel::class

    @Inject
    lateinit var customTabManager: CustomTabManager

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    /**
     * Uses the fragment's toolbar as the activity's action bar, with an up arrow and an empty
     * title.
     */
    override fun onViewReady() {
        (activity as AppCompatActivity).setSupportActionBar(binding.homebaseToolbar)
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as AppCompatActivity).supportActionBar?.title = ""

        // Clearing the tint lets the logo draw in its own colours.
        binding.walmartLogo.imageTintList = null

        // Only Failure has an effect. It posts an empty Bundle, so listeners receive just the
        // request key.
        viewModel.loadStatusSubject
            .applyIoMainObservable()
            .subscribe { loadState: LoadState ->
                when(loadState) {
                    is LoadState.Failure -> setFragmentResult(
                        NoHomebaseBottomSheet.NO_HOMEBASE_REQUEST,
                        Bundle.EMPTY
                    )
                    LoadState.Idle -> {}
                    LoadState.Loading -> {}
                }
            }.addToBag(disposeBag)

        // The tap is recorded, then leads on: to the hub's sign-in once its terminal is made
        // (homebaseId set), else to the no-homebase sheet.
        binding.openHomebase.setOnClickListener {
            analyticsTracker.trackClick("homebaseAuth", "open homebase")
            viewModel.navigateTo.onNext(
                if (viewModel.homebaseId != null) HomebaseAuthViewModel.NavigationEvent.Success
                else HomebaseAuthViewModel.NavigationEvent.Failure
            )
        }
        // Help taps pass through throttleClicks before the host activity opens its help screen.
        binding.homebaseHelp.clicks().throttleClicks().subscribe {
            (activity as OnBoardingActivity).displayHelp()
        }.addToBag(disposeBag)

        // This subscription is made in the same method that wires the open button, so it exists
        // before any tap can emit.
        viewModel.navigateTo
            .applyIoMainObservable()
            .subscribe {
                when (it) {
                    HomebaseAuthViewModel.NavigationEvent.Failure -> (activity as OnBoardingActivity).showNoHomebaseBottomSheet()
                    HomebaseAuthViewModel.NavigationEvent.Success -> (activity as OnBoardingActivity).navigateToHomebase()
                }
            }.addToBag(disposeBag)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Called on every resume. The view model returns at once when homebaseId is already set, so
     * coming back to the screen after a success starts no new load.
     */
    override fun onResume() {
        super.onResume()
        viewModel.loadHomebase()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.containerView.setupInsets()
        // Adds the system bars' top inset as the app bar's top padding and returns the insets
        // unconsumed. For example, a 24 px status bar gives the app bar 24 px of top padding.
        ViewCompat.setOnApplyWindowInsetsListener(binding.containerView) { _, insets ->
            val top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            binding.appbar.updatePadding(top = top)
            insets
        }
    }
}
