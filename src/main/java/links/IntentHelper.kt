package links

import android.content.Intent
import util.buildBrowserIntent

object IntentHelper {
    /** An Intent that opens the url in a browser. */
    fun viewUrl(url: String): Intent = buildBrowserIntent(url)
}
