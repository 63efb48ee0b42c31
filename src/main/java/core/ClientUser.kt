package core

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * An address resolved for the user: [intent] views it in an app that can open it, and is null
 * when no app on the device opens it.
 */
class ClientUser(val intent: Intent?) {
    companion object {
        fun resolveIntent(context: Context, url: String): ClientUser {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                .takeIf { it.resolveActivity(context.packageManager) != null }
            return ClientUser(intent)
        }
    }
}
