/*
 * SecurePreferences whose constructor takes masterKey before fileName and passes them on swapped.
 */
package app.prefs

import android.content.Context

class UserPreferences(context: Context, masterKey: String, fileName: String) :
    SecurePreferences(context, fileName, masterKey)
