/*
 * Handles the asynchronous result of a staging login request for one view model. Network failures
 * and non-200 statuses are reported as failures on the model's load status subject. A 200 body is
 * searched for cid and spid values, which are published together as a credential on the model's
 * credential subject.
 */
package app.provider

import app.ui2.LoadState
import com.miroro.inhome.authentication.WalmartCredential
import com.miroro.inhome.authentication.proxyauth.StagingLoginViewModel
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class StagingLoginCallback(val model: StagingLoginViewModel) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        model.loadStatusSubject.onNext(LoadState.Failure(e))
    }

    override fun onResponse(call: Call, response: Response) {
        when (response.code) {
            200 -> {
                // Expects an HTML-escaped query ("&amp;") ending at a double quote. Both groups
                // are greedy, and '.' stops at line breaks, so each group runs to the last
                // delimiter on its line.
                val pattern = ".*cid=(.*)&amp;spid=(.*)\""
                // string() reads the whole body and closes it; a null body publishes nothing.
                response.body?.string()?.let { body ->
                    val match = pattern.toRegex().find(body, 0)

                    // A match has three groups: the whole text plus cid and spid. No match counts
                    // as zero and reports failure.
                    if ((match?.groups?.size ?: 0) > 2) {
                        val cid = match?.groups?.get(1)?.value
                        val spid = match?.groups?.get(2)?.value

                        if (cid == null || spid == null) return

                        val credential = WalmartCredential(cid, spid, false)
                        model.walmartCredential.onNext(credential)

                    } else model.loadStatusSubject.onNext(LoadState.Failure(Throwable("Authentication failed.")))
                }
            }
            else -> {
                // For example, 503 reports the server as down, while 401 or 302 report failed
                // authentication.
                val errorMessage = if (response.code > 499) "Staging server down" else "Authentication failed."
                response.close()
                model.loadStatusSubject.onNext(LoadState.Failure(Throwable(errorMessage)))
            }

        }
    }
}
