/*
 * Shows the first onboarding screen, logs that it was viewed and wires its buttons into the host
 * OnBoardingActivity. The headline and prompt texts depend on whether a Lock.Category was passed
 * under DEVICE_CATEGORY_KEY. Start logs a click and asks the activity for the next question. Help
 * logs a click and opens assistance. Back is throttled and acts as the system back press.
 * analyticsTracker must be assigned before the view is created, because onViewCreated uses it
 * straight away.
 */
package com.miroro.inhome.onboarding

import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.View
import com.jakewharton.rxbinding4.view.clicks
import app.inhome.ui.BaseViewBindingFragment
import binding.FragmentOnboardingWelcomeBinding
import com.miroro.inhome.R
import com.miroro.inhome.core.models.common.showAssistance
import com.miroro.inhome.core.models.extensions.addToBag
import com.miroro.inhome.core.models.extensions.throttleClicks
import com.miroro.inhome.data.models.Lock
import io.reactivex.rxjava3.kotlin.subscribeBy
import views.ViewUtils

class OnBoardingWelcome :
    BaseViewBindingFragment<FragmentOnboardingWelcomeBinding>(FragmentOnboardingWelcomeBinding::inflate) {

    /**
     * Reading this before assignment throws UninitializedPropertyAccessException, so it has to be
     * set before onViewCreated runs.
     */
    lateinit var analyticsTracker: AnalyticsTracker

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view event is sent each time the view is created, so returning to this screen logs
        // it again.
        analyticsTracker.track(AnalyticsEvent.ModalEvent.OnboardingWelcomeModalEvent())
        if (activity is OnBoardingActivity) {
            (activity as OnBoardingActivity).setStatusBarColor2(R.color.living_design_blue_10)
        }
        ViewUtils.configure(binding!!.welcomeContainer)
        // A listener that returns the insets untouched replaces the container's own default inset
        // handling, while still passing the insets on unchanged.
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(binding!!.welcomeContainer) { _, insets -> insets }
        // The run block ends in an assignment, so it yields Unit and never null. The apply branch
        // therefore runs only when no category argument is present.
        arguments?.getParcelable<Lock.Category>(DEVICE_CATEGORY_KEY)?.run {
            binding!!.welcome.text = resources.getString(R.string.start_using_inhome_keypad)
            binding!!.questionsPrompt.text = resources.getString(R.string.question_prompt_keypad)
        } ?: apply {
            binding!!.welcome.text = resources.getString(R.string.start_using_inhome)
            binding!!.questionsPrompt.text = resources.getString(R.string.question_prompt)
        }
        // The click is tracked before navigation, so the event is sent even if the cast to
        // OnBoardingActivity then throws.
        binding!!.start.setOnClickListener {
            analyticsTracker.track(AnalyticsEvent.ClickEvent.OnboardingWelcomeModalEvent(AnalyticsEvent.ClickEvent.OnboardingWelcomeModalEvent.buttons.start))
            (activity as OnBoardingActivity).loadNextQuestion()
        }
        binding!!.helpButton.setOnClickListener {
            analyticsTracker.track(AnalyticsEvent.ClickEvent.OnboardingWelcomeModalEvent(AnalyticsEvent.ClickEvent.OnboardingWelcomeModalEvent.buttons.helpUs))
            (activity as OnBoardingActivity).showAssistance()
        }
        // Taps are throttled so a burst of them triggers one back press. The subscription is
        // released through disposeBag.
        binding!!.backButton.clicks()
            .throttleClicks()
            .subscribeBy(onNext = { activity?.onBackPressed() })
            .addToBag(disposeBag)
    }

    companion object {
        /**
         * Callers must store the Lock.Category under this exact key for the keypad wording to
         * appear.
         */
        const val DEVICE_CATEGORY_KEY = "DEVICE_CATEGORY"
    }
}
