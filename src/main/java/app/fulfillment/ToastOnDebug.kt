package app.fulfillment

import android.content.pm.ApplicationInfo
import android.widget.Toast
import androidx.fragment.app.Fragment

/** Shows the message in a short toast in a debuggable build; other builds show nothing. */
fun Fragment.toastOnDebug(message: String) {
    val context = context ?: return
    if (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
