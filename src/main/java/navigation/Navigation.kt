package navigation

import android.app.Activity
import android.content.Intent
import deeplink.toDeepLinkIntent

/** An in-app deep link ("host/path") as an intent to this app's activity for it. */
fun buildIntent(urlTarget: String, activity: Activity): Intent = urlTarget.toDeepLinkIntent(activity)

/** The retailer's returns page, in the browser. */
fun android.content.Context.openReturnsPage() =
    startActivity(links.IntentHelper.viewUrl("https://www.retailer.example/orders/returns"))
