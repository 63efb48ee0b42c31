package utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.miroro.inhomekit.cloud.OptionalDataClass

object ContextExtensions {

    /** The link's view intent, or an empty value when no installed app opens the link. */
    fun resolveLinkIntent(context: Context, url: String): OptionalDataClass<Intent> {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        return OptionalDataClass(intent.takeIf { it.resolveActivity(context.packageManager) != null })
    }
}
