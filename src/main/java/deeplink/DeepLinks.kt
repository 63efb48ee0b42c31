package deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * An in-app deep link: a VIEW intent for https://<this>, kept to this app's own activities.
 */
fun String.toDeepLinkIntent(context: Context): Intent =
    Intent(Intent.ACTION_VIEW, Uri.parse("https://$this")).setPackage(context.packageName)
