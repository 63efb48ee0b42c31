/*
 * Supplies the text for an upgrade prompt and two actions, both of which open the same web page in
 * an external browser. Each string is looked up again from resources every time it is read. A
 * failure to start the browser is logged and swallowed, so neither action throws to its caller.
 */
package co.evmeto.sdk

import android.content.Context
import android.content.res.Resources
import android.content.Intent
import android.net.Uri
import logging.Logger2

internal class ZalveRenUpgrade(private val context: Context) {

    private val resources: Resources = context.resources

    val title: String
        get() = resources.getString(R.string.level_sdk_upgrade_title)

    val message: String
        get() = resources.getString(R.string.level_sdk_upgrade_message)

    val mainActionTitle: String
        get() = resources.getString(R.string.level_sdk_upgrade_main_action_title)

    val alternateActionTitle: String
        get() = resources.getString(R.string.level_sdk_upgrade_alternative_action_title)

    fun mainAction() {
        launchBrowser(
            context,
            Uri.parse("https://vendor.example/upgrade")
        )
    }

    fun alternateAction() {
        launchBrowser(
            context,
            Uri.parse("https://vendor.example/upgrade")
        )
    }

    companion object {

        private fun launchBrowser(context: Context, uri: Uri) {
            try {
                // NEW_TASK lets startActivity work even when the stored context is not an
                // Activity. Without it, a non-Activity context would throw, and that would end up
                // in the catch below.
                val intent = Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            } catch (t: Throwable) {
                Logger2.instance.log(t)
            }
        }
    }

}
