/*
 * Maps app pages to deep-link intents and parses incoming URIs back into pages. buildIntent turns
 * a page URL into an intent. resolvePage checks a URI against an order-details pattern, then a
 * scheduling path, then a keypad path, and returns the first match or null.
 */
package app.ui2

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.miroro.inhome.core.models.AppPage
import deeplink.toDeepLinkIntent

class IntentRouter(private val context: Context) : PageRouter {
    override fun buildIntent(page: AppPage): Intent {
        return page.url.toDeepLinkIntent(context = context).apply {
            // The page itself is attached under "destination" only when it requires
            // authentication.
            if (page.requiresAuth) putExtra("destination", page)
            // Plain assignment replaces any flags toDeepLinkIntent already set.
            flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        }
    }

    override fun resolvePage(uri: Uri): AppPage? {
        val uriStr = uri.toString()
        var destination: AppPage? = null

        // The id group must run to the end of the string, so ".../orders/AB-12" yields the id
        // "AB-12", while a trailing slash or a query string means no match.
        val regex = Regex(".*portal.example/orders/([a-zA-Z0-9-_-]+$)")
        val groups = regex.find(uriStr)?.groups
        if (groups != null && groups.isNotEmpty()) {
            groups[1]?.value?.also {
                val orderId = it
                destination = AppPage.OrderDetails(orderId)
            }
        }
        // Each check applies only if nothing earlier matched, so an orders URL that also contains
        // /keypad still resolves to OrderDetails.
        if (destination == null && uriStr.contains("/scheduling")) {
            destination = AppPage.InstallationScheduler
        }
        if (destination == null && uriStr.contains("/keypad")) {
            destination = AppPage.EligibleDevicesPage
        }
        return destination
    }
}
