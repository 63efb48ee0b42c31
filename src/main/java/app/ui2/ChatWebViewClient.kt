/*
 * Reports WebView load failures to the hosting ChatbotActivity through logWebViewError, passing
 * the failing URL, which may be null.
 */
package app.ui2

import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.miroro.inhome.core.models.ChatbotActivity

class ChatWebViewClient(private val activity: ChatbotActivity) : WebViewClient() {

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        // WebView calls this and the HTTP error callback for subresources as well as the main
        // page, so one page load can log several URLs.
        super.onReceivedError(view, request, error)
        activity.logWebViewError(request?.url?.toString())
    }

    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, response: WebResourceResponse?) {
        super.onReceivedHttpError(view, request, response)
        activity.logWebViewError(request?.url?.toString())
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        activity.logWebViewError("SSL error ${error?.url}")
        // Cancelling the handler stops the load on every SSL error instead of proceeding; the URL
        // is logged first with an "SSL error" prefix.
        handler?.cancel()
    }
}
