package webview

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.miroro.inhome.schedule.BaseInAppWebViewActivity

/**
 * Hands each navigation of an in-app web page to its activity, which ends the flow on its
 * finish page, and reports load errors to it.
 */
class InAppWebViewClient(private val activity: BaseInAppWebViewActivity<*>) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
        activity.handleRedirection(request.url.toString())

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean =
        activity.handleRedirection(url)

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        activity.onWebViewError(request.url.toString())
    }
}
