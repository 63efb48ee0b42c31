/*
 * Two-way mapping between app pages and intents or URIs; resolvePage returns null when no page
 * matches.
 */
package app.ui2

import android.content.Intent
import android.net.Uri
import com.miroro.inhome.core.models.AppPage

interface PageRouter {
    fun buildIntent(page: AppPage): Intent
    fun resolvePage(uri: Uri): AppPage?
}
