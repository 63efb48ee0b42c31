/*
 * Implements PreferenceStore over EncryptedSharedPreferences. Construction creates or reuses an
 * AES256-GCM master key under keyAlias, then opens the named file with keys encrypted by
 * AES256-SIV and values by AES256-GCM. Writes go through apply and are asynchronous, while clear
 * uses commit and waits for the write to finish.
 */
package app.security.prefs

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

class EncryptedPreferenceStore(prefsName: String, keyAlias: String, context: Context) :
    PreferenceStore {
    /**
     * This is built once, during construction, so any keystore or file error thrown here escapes
     * from the constructor.
     */
    var prefs: SharedPreferences = MasterKey.Builder(context, keyAlias)
        .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
        .build()
        .let { masterKey ->
            EncryptedSharedPreferences.create(
                context,
                prefsName,
                masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        }

    override fun getString(key: String): String? {
        return prefs.getString(key, null)
    }

    override fun putString(key: String, value: String?) {
        prefs.edit().putString(key, value).apply()
    }

    override fun getBoolean(key: String): Boolean {
        // Missing keys read as false, so an absent key and a stored false look the same.
        return prefs.getBoolean(key, false)
    }

    override fun putBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    override fun clear() {
        prefs.edit().clear().commit()
    }
}
