/*
 * Preference editor bound to the private preferences file named permission_preference_manager.
 */
package app.prefs

import android.content.Context

class PermissionPreferences(context: Context) :
    AppUpdatesPreferencesEditor(context, "permission_preference_manager")
