package push.notifications

import android.app.Activity
import android.content.Context
import app.prefs.RatingPromptPreferences
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import review.ReviewFlowListener

class InAppReviewHelper(context: Context) {

    val context: Context = context
    /**
     * Prefers the application context, so the manager does not hold on to an activity.
     */
    var reviewManager: ReviewManager = ReviewManagerFactory.create(context.applicationContext ?: context)
    var completeCallback: (()->Unit)? = null
    var errorCallback : ((Exception)->Unit)? = null


    fun requestReview(activity: Activity) {
        // Nothing happens unless the rating preferences allow a request now.
        if(RatingPromptPreferences(context).isRatingPromptDue()) {
            // Request the review flow; fails at once when the Play Store service is unavailable.
            val request = reviewManager.requestReviewFlow()
            // Success and failure both reach ReviewFlowListener.
            request.addOnCompleteListener(ReviewFlowListener(this, activity, request))
        }
    }
}
