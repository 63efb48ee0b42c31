package app.inhome

import analytics.AnalyticsTracker2
import android.content.Context
import app.delivery.dao.UserProfileDao

/**
 * A holder of the four collaborators that a forced logout uses.
 */
class SessionDependencies(
    val context: Context,
    val userSource: UserProfileDao,
    val sessionStore: SessionManager,
    val tracker: AnalyticsTracker2,
)
