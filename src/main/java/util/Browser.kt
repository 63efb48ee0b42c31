package util

import android.content.Intent
import android.net.Uri

/** An intent that opens the url in the device's browser. */
fun buildBrowserIntent(url: String): Intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))

/** The address as https, without its query or fragment, for comparing a redirect with a known page. */
fun String.normalizeUrl(): String =
    Uri.parse(this).buildUpon().scheme("https").clearQuery().fragment(null).build().toString()
