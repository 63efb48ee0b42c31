/*
 * Preference editor for the private user_lock_details file.
 */
package app.prefs

import android.content.Context
import com.miroro.inhome.data.models.Lock

class UserLockPreferences(context: Context) :
    AppUpdatesPreferencesEditor(context, "user_lock_details") {

    val userId: String?
        get() = getString("userID")

    fun setLockCategory(lockCategory: Lock.Category?) {
        // The string template stores a null category, or a null ID, as the text null rather than
        // removing the key.
        putString("lock_category", "${lockCategory?.categoryId}")
    }
}
