package util

import android.content.Intent
import android.net.Uri

/** An intent that opens the url in the device's browser. */
fun buildBrowserIntent(url: String): Intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
