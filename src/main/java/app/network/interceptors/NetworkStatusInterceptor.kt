/*
 * Checks connectivity before each request. With no active network it returns a synthetic 555
 * response with the message No network access and never calls the chain. Otherwise it proceeds and
 * logs the response headers as an analytics event.
 */
package app.network.interceptors

import analytics.AnalyticsEvent.ActionEvent
import analytics.AnalyticsTracker2
import android.net.ConnectivityManager
import app.core.ExecutorDispatchers
import app.ui2.ScreenHolder as NetworkStatus
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class NetworkStatusInterceptor(
  private val networkStatus: NetworkStatus,
  private val analyticsTracker: AnalyticsTracker2
) : Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response {
    val connectivityManager =
      networkStatus.context.getSystemService("connectivity") as ConnectivityManager
    // A null activeNetworkInfo counts as offline, and any active network counts as connected.
    val state = if (connectivityManager.activeNetworkInfo != null) {
      NetworkStatus.State.Connected
    } else {
      NetworkStatus.State.Disconnected
    }
    if (state == NetworkStatus.State.Connected) {
      val response = chain.proceed(chain.request())

      // A 555 with message Canceled has the same shape as the error interceptor's synthetic
      // response when the caught exception's message is Canceled.
      if (response.code == 555 && response.message == "Canceled") {
        // Canceled requests are not tracked.
      } else {
        val map = ExecutorDispatchers.headersToMap(response)
        analyticsTracker.log(ActionEvent.NetworkRequestActionEvent(map))
      }

      return response
    } else {
      val message = "No network access"
      return Response.Builder()
        .code(555)
        .protocol(Protocol.HTTP_2)
        .message(message)
        .request(chain.request())
        .body(message.toResponseBody(null))
        .build()
    }
  }
}
