/*
 * Listens for the review-info request. On success it launches the review flow and calls the
 * helper's complete callback once that flow's task finishes, whether the flow succeeded or not; on
 * failure it calls the error callback.
 */
package review

import android.app.Activity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewInfo
import push.notifications.InAppReviewHelper

/**
 * Launches the review flow once its request completes, then reports the outcome to the helper's
 * callbacks.
 */
class ReviewFlowListener(
    private val helper: InAppReviewHelper,
    private val activity: Activity,
    private val request: Task<ReviewInfo>
) : OnCompleteListener<ReviewInfo> {
    override fun onComplete(task: Task<ReviewInfo>) {
        if (task.isSuccessful) {
            helper.reviewManager.launchReviewFlow(activity, task.result)
                .addOnCompleteListener { helper.completeCallback?.invoke() }
        } else {
            // A failed task without an exception is still reported, as ReviewException(-1).
            helper.errorCallback?.invoke(task.exception ?: ReviewException(-1))
        }
    }
}
