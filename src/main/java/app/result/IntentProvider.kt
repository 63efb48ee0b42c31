/*
 * Contract for producers of an Intent, a text result and a flag, all as suspend calls; the text
 * defaults to an empty success unless overridden.
 */
package app.result

import android.content.Context
import android.content.Intent
import app.prefs.Result2
import com.miroro.inhome.data.models.Lock

interface IntentProvider<out T : Lock.Category> {
    suspend fun buildIntent(context: Context): Intent?
    suspend fun fetchText(): Result2<String> = Result2.Success("")
    suspend fun fetchFlag(): Result2<Boolean?>

    /** The shared answers of the controllers. */
    object Defaults {
        fun emptyResult(): Result2<String> = Result2.Success("")
    }
}
