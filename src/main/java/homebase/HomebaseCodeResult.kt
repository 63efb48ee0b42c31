package homebase

import analytics.AnalyticsEvent
import com.miroro.inhome.onboarding.OnBoardingViewModel

/** What linking the hub by the code of its deep link gave (OnBoardingViewModel.grabHomebaseCode). */
sealed class HomebaseCodeResult {
    /** Linked, and the hub is online. */
    class Ready(val step: OnBoardingViewModel.OnBoardingStep) : HomebaseCodeResult()

    /** The code didn't link, or the hub isn't online. */
    object Unavailable : HomebaseCodeResult()

    /** The server refused with a message. */
    class Rejected(val message: String, val reason: AnalyticsEvent.ActionEvent.HomebaseFailureReason) : HomebaseCodeResult()

    class Failed(val error: Throwable) : HomebaseCodeResult()
}
