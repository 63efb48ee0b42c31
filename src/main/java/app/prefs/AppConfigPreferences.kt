/*
 * Preference editor bound to the private preferences file named app_configuration.
 */
package app.prefs

import android.content.Context

class AppConfigPreferences(context: Context) :
    AppUpdatesPreferencesEditor(context, "app_configuration")
