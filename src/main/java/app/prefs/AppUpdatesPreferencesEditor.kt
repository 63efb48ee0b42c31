/*
 * Wraps one SharedPreferences file with typed reads and writes; reads go straight to the file,
 * while every write, removal or clear opens a fresh editor and commits it synchronously.
 */
package app.prefs

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

open class AppUpdatesPreferencesEditor(private val sharedPreferences: SharedPreferences) :
    TypedPreferences {

    constructor(context: Context, fileName: String) : this(
        context.getSharedPreferences(
            fileName,
            Context.MODE_PRIVATE
        )
    )

    /**
     * Lint flags edit() calls without a commit; each caller here commits the returned editor
     * itself.
     */
    @SuppressLint("CommitPrefEdits")
    private fun edit(): SharedPreferences.Editor {
        return sharedPreferences.edit()
    }

    open fun clear() {
        // commit() writes on the calling thread and returns only after the write, unlike apply().
        edit().clear().commit()
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return sharedPreferences.getBoolean(key, defaultValue)
    }

    open fun getLong(key: String, defaultValue: Long): Long {
        return sharedPreferences.getLong(key, defaultValue)
    }

    override fun getString(key: String, defaultValue: String?): String? {
        return sharedPreferences.getString(key, defaultValue)
    }

    fun getStringSet(key: String): Set<String> {
        // A missing key and a stored null both yield an empty set, so the result is never null.
        return sharedPreferences.getStringSet(key, emptySet()) ?: emptySet()
    }

    open fun putBoolean(key: String, value: Boolean) {
        edit().putBoolean(key, value).commit()
    }

    open fun putLong(key: String, value: Long) {
        edit().putLong(key, value).commit()
    }

    open fun putString(key: String, value: String?) {
        edit().putString(key, value).commit()
    }

    fun putStringsSet(key: String, values: Set<String>) {
        edit().putStringSet(key, values).commit()
    }

    open fun remove(key: String) {
        edit().remove(key).commit()
    }
}
