package app.ui2

import analytics.AnalyticsTracker2
import app.inhome.ui.BaseViewModel

class ChatState: BaseViewModel() {
    /**
     * Reading analyticsTracker before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var analyticsTracker : AnalyticsTracker2
}
