package dc

import android.content.Intent
import android.net.Uri

/**
 * The app's intent helpers that its listeners call (app.ui.OpenAccountPageListener).
 */
object LoggerFactory {

    /** An intent that shows the page at [url] in the device's browser. */
    @JvmStatic
    fun createViewIntent(url: String): Intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
}
