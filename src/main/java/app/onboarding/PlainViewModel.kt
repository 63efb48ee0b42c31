package app.onboarding

import android.content.Context
import android.content.Intent
import app.inhome.ui.BaseViewModel
import app.ui2.LoadState
import deeplink.toDeepLinkIntent
import io.reactivex.rxjava3.core.Observable

class PlainViewModel : BaseViewModel() {
    /** True while the load status says loading; the scanner keeps its trouble button off meanwhile. */
    val loading: Observable<Boolean> = loadStatusSubject.map { it == LoadState.Loading }

    /** Leaves the scan for the home screen, as the scanner does when it has no camera. */
    fun onCloseButtonClicked(context: Context?) {
        context ?: return
        val home = "deliveries.example/home".toDeepLinkIntent(context = context)
        context.startActivity(home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** This click has no effect of its own (no screen, context or service reaches it). */
    fun onTroubleScanningClicked() {}
}
