package push.notifications

import android.app.Activity
import android.content.Context
import app.prefs.RatingPromptPreferences
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewInfo
import review.ReviewFlowListener
import tasks.j_2
import tasks.m_2

class InAppReviewHelper(context: Context) {

    val context: Context = context
    /**
     * Prefers the application context, so the manager does not hold on to an activity.
     */
    var reviewManager = com.google.android.play.core.review.b_2(vb.b_2(context.applicationContext ?: context))
    var completeCallback: (()->Unit)? = null
    var errorCallback : ((Exception)->Unit)? = null


    fun requestReview(activity: Activity) {
        // Nothing happens unless the rating preferences allow a request now.
        if(RatingPromptPreferences(context).shouldRequestReview()) {
            // Request the review flow; fails at once when the Play Store service is unavailable.
            val service = reviewManager.a
            val logger = vb.b_2.c
            logger.f("requestInAppReview (%s)", service.b)
            val request: m_2<ReviewInfo>
            if (service.a == null) {
                logger.b("Play Store app is either not installed or not the official version")
                val error = ReviewException(-1)
                request = m_2()
                request.e(error)
            } else {
                val source = j_2<ReviewInfo>()
                // The result is delivered through source's task once the service answers.
                service.a.b(vb.a_2(service, source, source), source)
                request = source.a
            }
            // Attached on both paths, so success and the immediate failure both reach
            // ReviewFlowListener.
            request.a(ReviewFlowListener(this, activity, request))
        }
    }
}
