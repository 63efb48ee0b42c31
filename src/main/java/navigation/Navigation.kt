package navigation

import android.app.Activity
import android.content.Intent
import deeplink.toDeepLinkIntent

/** The address without its query or fragment, for comparing a page with a finish address. */
fun String.hostOf(): String = substringBefore('?').substringBefore('#')

/** An in-app deep link ("host/path") as an intent to this app's activity for it. */
fun buildIntent(urlTarget: String, activity: Activity): Intent = urlTarget.toDeepLinkIntent(activity)
