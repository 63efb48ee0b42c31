package util

import android.net.Uri

/** This URL without its query and fragment, as finish pages are compared. */
fun String.normalizeUrl(): String = Uri.parse(this).buildUpon().clearQuery().fragment(null).build().toString()
