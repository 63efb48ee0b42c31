/*
 * Sends the trouble-installing actions (help page, sign-in, and restarting onboarding through a
 * deep link) into start, which launches each intent from the stored context.
 */
package viewmodel

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.inhome.ui.BaseViewModel
import com.miroro.inhome.authentication.SignInActivity
import deeplink.toDeepLinkIntent

/** The trouble-installing screen's actions, started from the application context. */
class TroubleInstallationViewModel(private val context: Context) : BaseViewModel() {

    fun displayHelp() = start(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.shop.example/help")))

    /**
     * start adds NEW_TASK, so CLEAR_TASK here wipes the current task and leaves sign-in as its
     * only activity.
     */
    fun signInAgain() = start(Intent(context, SignInActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK))

    /** Onboarding again from its first step. */
    fun restartInstallation() = start("app.example/onboard".toDeepLinkIntent(context))

    private fun start(intent: Intent) = context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
