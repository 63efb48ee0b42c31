/*
 * Checks every response for HTTP 401. On a 401 it logs the user out locally: it clears stored user
 * data and the session, sends a logout broadcast and tracks two analytics events. The response is
 * always returned unchanged to the caller.
 */
package app.network.interceptors

import analytics.AnalyticsEvent.ActionEvent
import analytics.AnalyticsTracker2
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import okhttp3.Interceptor
import okhttp3.Response
import app.inhome.SessionDependencies

class ForceLogoutInterceptor(
  private val sessionManager: SessionDependencies,
  private val analyticsTracker: AnalyticsTracker2
) : Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response {
    val response = chain.proceed(chain.request())
    when {
      response.code == 401 -> {
        sessionManager.tracker.track(ActionEvent.ClearUserCredentialsLogoutActionEvent)
        sessionManager.userSource.clearAll()
        sessionManager.sessionStore.clearSession()

        // The broadcast goes out only after user data and session are cleared, so anything it
        // triggers already sees the logged-out state.
        LocalBroadcastManager.getInstance(sessionManager.context).sendBroadcast(Intent("com.miroro.inhome.logout"))
        analyticsTracker.track(
          ActionEvent.AppLogoutActionEvent(
            "Force logout: 401 received ${response.message}"
          )
        )
      }
    }
    return response
  }
}
