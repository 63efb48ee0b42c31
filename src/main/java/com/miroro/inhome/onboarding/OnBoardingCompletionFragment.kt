/*
 * Shows the closing onboarding screen. Whether the passed lock is a FennoNix device decides the
 * animation, the width, the copy and the background. The animation plays through an image loader
 * built in onViewCreated and shut down in onDestroyView. While a timed loading indicator runs, the
 * user profile and lock data are refreshed in the background. newInstance stores the lock in the
 * arguments, the lazy lock property reads it back on first access, and the finish button opens the
 * home deep link.
 */
package com.miroro.inhome.onboarding

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import com.jakewharton.rxbinding4.view.clicks
import com.miroro.inhome.R
import com.miroro.inhome.core.models.common.BaseViewModelFragment
import com.miroro.inhome.core.models.common.runDelayedMillis
import com.miroro.inhome.core.models.common.showTimedLoading
import com.miroro.inhome.core.models.extensions.addToBag
import com.miroro.inhome.core.models.extensions.throttleClicks
import com.miroro.inhome.data.models.Lock
import com.miroro.inhome.onboarding.databinding.FragmentOnboardingCompletionBinding
import analytics.AnalyticsEvent
import onboarding.OnKeyDismissListener
import onboarding.PayWallDependencies
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import deeplink.toDeepLinkIntent
import views.setTopMargin

class OnBoardingCompletionFragment :
    BaseViewModelFragment<PayWallDependencies, FragmentOnboardingCompletionBinding>(
        inflate = FragmentOnboardingCompletionBinding::inflate
    ) {

    override val viewModelClass = PayWallDependencies::class
    private var imageLoader: ImageLoader? = null
    /**
     * Resolved on first access, so arguments must be set before then; missing arguments or a
     * missing "lock" key give null.
     */
    private val lockLazy = lazy { arguments?.getParcelable<Lock>("lock") }
    internal val lock: Lock? by lockLazy

    /**
     * Each map entry becomes a boolean extra on the home intent, so the finish button's empty map
     * adds none.
     */
    fun navigateToHome(onBoardingActivity: OnBoardingActivity, sectionMap: Map<String, Boolean>) {
        val home = "app.example/home".toDeepLinkIntent(onBoardingActivity.applicationContext)
        sectionMap.entries.forEach {
            home.putExtra(it.key, it.value)
        }

        // CLEAR_TOP with SINGLE_TOP reuses an existing home activity and drops the activities
        // above it rather than stacking a new copy.
        home.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(home)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The safe call covers a view destroyed before onViewCreated assigned the loader.
        imageLoader?.shutdown()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? OnBoardingActivity)?.apply {
            // Analytics and status bar colour run only when the host is OnBoardingActivity; any
            // other host skips both.
            viewModel.analyticsTracker.track(AnalyticsEvent.ModalEvent.OnboardingCompleteModalEvent())
            setStatusBarColor2(R.color.living_design_blue_10)

        }

        // A null lock or any non-FennoNix category gets the default animation.
        val request = if(lock?.device_category is Lock.Category.FennoNix){
            ImageRequest.Builder(requireContext())
                .data(R.raw.finish_screen_gb)
                .target(binding.fridge)
                .build()
        } else {
            ImageRequest.Builder(requireContext())
                .data(R.raw.bg_complete_new)
                .target(binding.fridge)
                .build()
        }

        val imageLoaderBuilder = ImageLoader.Builder(requireContext())
        // API 28 and above decode the animation with the platform ImageDecoder, while older
        // versions fall back to Coil's GifDecoder.
        if (Build.VERSION.SDK_INT >= 28) {
            imageLoaderBuilder.componentRegistry { add(ImageDecoderDecoder()) }
        } else {
            imageLoaderBuilder.componentRegistry { add(GifDecoder()) }
        }
        imageLoader = imageLoaderBuilder.build()


        lifecycleScope.launch {
            // execute suspends until the request finishes, so the loading indicator appears only
            // after the animation request completes.
            imageLoader?.execute(request)
            val loadID = activity?.let { activity -> activity.showTimedLoading("") }
            // The profile and lock loads run one after the other on IO. The code then returns to
            // Main to pass the loading id to the activity.
            launch(Dispatchers.IO) {
                viewModel.userStore.getUserProfile()
                viewModel.lockStore.load()

                withContext(Dispatchers.Main) {
                    loadID.takeIf { id -> id != null }
                        ?.let { id ->
                            activity?.runDelayedMillis(id)
                        }
                }
            }
        }

        binding.welcome.text = resources.getString(R.string.installation_header)


        // Repeats the category check made for the request. FennoNix narrows the image to 60% of
        // its constrained width. Every other case pushes the header down by 150 instead.
        if(lock?.device_category is Lock.Category.FennoNix){
            val layoutParams = binding.fridge.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.matchConstraintPercentWidth = 0.6f
            binding.questionsPrompt.text = resources.getString(R.string.description_text_grocery_box_complete)
            binding.root.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.gb_completion_screen))
        } else {
            binding.welcome.setTopMargin(150)
            binding.questionsPrompt.text = resources.getString(R.string.your_next_order)
        }
        // Throttling drops rapid repeat taps so home isn't launched twice. The subscription lives
        // in disposeBag.
        binding.finish
            .clicks()
            .throttleClicks()
            .subscribe {
                (activity as? OnBoardingActivity)?.let { onBoardingActivity ->
                    navigateToHome(onBoardingActivity, emptyMap())
                }
            }
            .addToBag(disposeBag)

        // The root view must be focusable in touch mode and hold focus, or OnKeyDismissListener
        // never receives key events.
        this.view?.isFocusableInTouchMode = true
        this.view?.requestFocus()
        this.view?.setOnKeyListener(OnKeyDismissListener(this))
    }

    companion object {
        const val defaultCode = 0

        @JvmStatic
        fun newInstance(firstName: String, lock: Lock?) : OnBoardingCompletionFragment {
            val fragment = OnBoardingCompletionFragment()
            val bundle = Bundle()
            bundle.putString("arg_first_name", firstName)
            bundle.putParcelable("lock", lock)
            fragment.arguments = bundle
            return fragment
        }
    }
}
