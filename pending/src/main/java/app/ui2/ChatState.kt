package app.ui2

import analytics.AnalyticsTracker2
import app.inhome.ui.BaseViewModel

class ChatState: BaseViewModel() {
    /**
     * Reading model before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var model : AnalyticsTracker2
}
