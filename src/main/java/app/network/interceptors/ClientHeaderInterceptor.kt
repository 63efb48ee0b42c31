/*
 * Adds client identification headers to every outgoing OkHttp request before passing it down the
 * chain.
 */
package app.network.interceptors

import android.text.TextUtils
import okhttp3.Interceptor
import okhttp3.Response
import app.inhome.SessionPrefs

/**
 * Adds the client headers to each request.
 */
class ClientHeaderInterceptor constructor(
  private val authPrefManager: SessionPrefs,
  private val version: String
) : Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response {
    var request = chain.request()

    val builder = request.newBuilder()

    // The spid header is sent only when the stored value is non-empty; a null or empty value sends
    // the request without it.
    if (!TextUtils.isEmpty(authPrefManager.getUserSpid())) {
      authPrefManager.getUserSpid()?.let {
        builder.addHeader("spid", it)
      }
    } else {
      // Without a spid, the request URL is rebuilt unchanged.
      builder.url(chain.request().url.newBuilder().build())
    }

    // For example, a version of 5.2 gives customer:android:5.2.
    builder.addHeader("x-client-version", "customer:android:$version")
    builder.addHeader("User-Agent", "customer:android")

    request = builder.build()
    return chain.proceed(request)
  }
}
