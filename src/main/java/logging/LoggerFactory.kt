/*
 * Opens a fresh connection for each batch. Failures to connect, write or read are not caught and
 * reach the caller, and the finally block still disconnects.
 */
package logging

import app.telemetry.Transport
import java.net.HttpURLConnection
import java.net.URL

/** The default telemetry transport: POSTs the JSON batch and returns the status code and body. */
class LoggerFactory : Transport {
    override fun send(url: String, json: String): Transport.Response {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.connectTimeout = 20_000
            connection.readTimeout = 20_000
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            connection.outputStream.use { it.write(json.toByteArray(Charsets.UTF_8)) }
            val code = connection.responseCode
            // A status of 400 or above, say 503, is read from the error stream, which can be null,
            // giving a null body.
            val stream = if (code < 400) connection.inputStream else connection.errorStream
            return Transport.Response(code, stream?.bufferedReader()?.use { it.readText() })
        } finally {
            connection.disconnect()
        }
    }
}
