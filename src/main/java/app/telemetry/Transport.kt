/*
 * Single-method interface that sends a JSON string to a URL and returns the status code and an
 * optional body.
 */
package app.telemetry

import java.io.IOException
import org.json.JSONException

fun interface Transport {
    data class Response(
      val code: Int,
      val body: String?
    )
    @Throws(IOException::class, JSONException::class)
    fun send(url: String, json: String): Response
}
