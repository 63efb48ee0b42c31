package app.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * An in-app deep link: ACTION_VIEW on https://<this>, limited to this app's own activities.
 */
fun String.createIntent(context: Context): Intent =
    Intent(Intent.ACTION_VIEW, Uri.parse(if (startsWith("http")) this else "https://$this"))
        .setPackage(context.packageName)
