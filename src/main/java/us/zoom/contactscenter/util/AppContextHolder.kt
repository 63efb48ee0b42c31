package us.zoom.contactscenter.util

import android.content.Context

/**
 * Holds the application context the SDK was initialised with.
 */
object AppContextHolder {
    var context: Context? = null
        private set

    fun init(context: Context?) {
        this.context = context?.applicationContext ?: context
    }
}
