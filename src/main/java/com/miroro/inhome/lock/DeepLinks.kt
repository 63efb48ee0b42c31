package com.miroro.inhome.lock

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens one of this app's own deep links (`https://<host/path>`, as the manifest declares them). */
fun Context.createDeepLinkIntent(link: String): Intent =
    Intent(Intent.ACTION_VIEW, Uri.parse("https://$link")).setPackage(packageName)
