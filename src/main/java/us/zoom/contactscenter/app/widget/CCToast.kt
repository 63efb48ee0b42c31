package us.zoom.contactscenter.app.widget

import android.content.Context

/**
 * The SDK's toast (ToastHelper): duration 1 is long, anything else short.
 */
object CCToast {
    fun show(context: Context, resId: Int, duration: Int) {
        ToastHelper.showResource(context, resId, duration)
    }
}
