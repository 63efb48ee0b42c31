package com.miroro.inhome.core.models.customTabs

import android.app.Activity
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import javax.inject.Inject

/** Opens sign-in pages in a Custom Tab over the app. */
class CustomTabManager @Inject constructor() {
    fun openUrl(activity: Activity, uri: Uri) = CustomTabsIntent.Builder().build().launchUrl(activity, uri)
}
