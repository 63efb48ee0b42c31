package navigation

import android.net.Uri

/** The host of this URL, or null when it has none. */
fun String.hostOf(): String? = Uri.parse(this).host
