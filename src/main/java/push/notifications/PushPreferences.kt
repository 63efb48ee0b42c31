/*
 * Preference store named push_pref that also exposes a Moshi JSON adapter for DeliveryPush,
 * alongside the editing inherited from AppUpdatesPreferencesEditor.
 */
package push.notifications

import android.content.Context
import app.prefs.AppUpdatesPreferencesEditor
import com.squareup.moshi.JsonAdapter
import com.miroro.inhome.data.models.DeliveryPush

class PushPreferences(
    appContext: Context,
    val deliveryPushAdapter: JsonAdapter<DeliveryPush>
) : AppUpdatesPreferencesEditor(appContext, "push_pref")
