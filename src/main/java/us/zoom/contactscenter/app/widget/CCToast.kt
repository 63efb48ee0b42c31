package us.zoom.contactscenter.app.widget

import android.content.Context
import android.widget.Toast

/**
 * The SDK's toast: duration 1 is long, anything else short.
 */
object CCToast {
    fun show(context: Context, resId: Int, duration: Int) {
        Toast.makeText(context, resId, if (duration == 1) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }
}
