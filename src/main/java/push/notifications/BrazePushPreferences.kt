/*
 * Reads the delivery push opt-in from the braze_push_sub preference store; the value counts as
 * enabled when it has never been set.
 */
package push.notifications

import android.content.Context
import app.prefs.AppUpdatesPreferencesEditor

class BrazePushPreferences(appContext: Context
) : AppUpdatesPreferencesEditor(appContext, "braze_push_sub"){

    fun isDeliveryPushEnabled() = getBoolean("delivery_push", true)
}
