package shortcut

import android.content.Context
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import com.miroro.inhome.R
import com.miroro.inhome.data.AppEnvironmentPrefManager
import deeplink.toDeepLinkIntent

/**
 * Relabels the launcher's environment-switch shortcut after a switch: it offers the environment
 * the app is not on now.
 */
fun updateEnvironmentShortcut(
    context: Context,
    environment: AppEnvironmentPrefManager.UserProvidedEnvironment
) {
    val label = if (environment == AppEnvironmentPrefManager.UserProvidedEnvironment.STAGING) {
        "Switch to Teflon"
    } else {
        "Switch to Staging"
    }
    val intent = "inhome.miroro.com/splash".toDeepLinkIntent(context = context)
        .putExtra("change_environment", true)
    val shortcut = ShortcutInfoCompat.Builder(context, "shortcut_change_env")
        .setShortLabel(label)
        .setLongLabel(label)
        .setIntent(intent)
        .setIcon(IconCompat.createWithResource(context, R.drawable.ic_app_icon))
        .build()
    ShortcutManagerCompat.updateShortcuts(context, listOf(shortcut))
}
