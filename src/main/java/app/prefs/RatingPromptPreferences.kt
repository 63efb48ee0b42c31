package app.prefs

import android.content.Context
import com.miroro.inhome.data.models.extensions.toZonedDateTimeFromISOString
import org.threeten.bp.Duration
import org.threeten.bp.ZonedDateTime

class RatingPromptPreferences(context: Context) :
    AppUpdatesPreferencesEditor(context, "inapp_rating_prompt") {

    /**
     * Checks whether the user should be prompted for a rating, based on the days passed since the stored rating date
     * @return true if user should be prompted, false otherwise
     */
    fun isRatingPromptDue(days: Long = 14L): Boolean {
        val storedDate =
            getString("inapp_rating_date", null)?.toZonedDateTimeFromISOString()
        var shouldRequestReview = true
        if (storedDate != null) {
            val timeSinceLastRequest = Duration.between(
                getString("inapp_rating_date", null)?.toZonedDateTimeFromISOString(),
                ZonedDateTime.now()
            )
            // Whole days are truncated: 14 days 23 hours counts as 14, which is not greater than
            // 14, so not due.
            val daysSinceLastRequest = timeSinceLastRequest.seconds / (60L * 60 * 24)
            shouldRequestReview = daysSinceLastRequest > days
        }
        return shouldRequestReview
    }
}
