package dc

import android.app.Activity
import androidx.browser.customtabs.CustomTabsClient

/** The package of a browser that serves Custom Tabs, or null when none is installed. */
fun Activity.getCustomTabsPackageName(): String? = CustomTabsClient.getPackageName(this, null)
