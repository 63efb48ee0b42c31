/*
 * Each action builds an intent for the help page, sign-in or Wi-Fi settings and sends it through
 * start, which launches it from the stored context.
 */
package viewmodel

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.inhome.ui.BaseViewModel
import com.miroro.inhome.authentication.SignInActivity

/** The trouble-connecting screen's actions, started from the application context. */
class TroubleConnectingViewModel(private val context: Context) : BaseViewModel() {

    fun displayHelp() = start(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.shop.example/help")))

    fun signInAgain() = start(Intent(context, SignInActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK))

    fun showNoWifi() = start(Intent(Settings.ACTION_WIFI_SETTINGS))

    /**
     * NEW_TASK is needed because the context need not be an Activity; together with CLEAR_TASK on
     * sign-in, it clears the existing task first.
     */
    private fun start(intent: Intent) = context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
