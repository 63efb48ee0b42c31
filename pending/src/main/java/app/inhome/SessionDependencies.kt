package app.inhome

import analytics.AnalyticsTracker2
import android.content.Context
import app.delivery.dao.UserProfileDao

/**
 * A holder of four collaborators, all private, so no caller can read them back.
 */
class SessionDependencies(
    private val context: Context,
    private val userSource: UserProfileDao,
    private val sessionStore: SessionManager2,
    private val tracker: AnalyticsTracker2,
)
