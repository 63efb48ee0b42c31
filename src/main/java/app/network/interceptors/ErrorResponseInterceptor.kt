/*
 * Turns any exception thrown further down the chain into a synthetic response with status 555, so
 * callers get a response instead of an exception.
 */
package app.network.interceptors

import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class ErrorResponseInterceptor : Interceptor {

  override fun intercept(chain: Interceptor.Chain): Response {
    return try {
      chain.proceed(chain.request())
    } catch (e: Exception) {
      // The exception text is used, or the request URL when the exception has no message.
      val message = e.message ?: "Error connecting to ${chain.request().url}"
      val response = Response.Builder()
        .code(555)
        .protocol(Protocol.HTTP_2)
        .message(message)
        .request(chain.request())
        .body(message.toResponseBody(null))
        .build()
      return response
    }
  }
}
