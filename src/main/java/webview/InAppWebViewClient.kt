package webview

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.miroro.inhome.schedule.BaseInAppWebViewActivity

/** Hands each page the web view would open to the activity's redirect check, and reports load errors. */
class InAppWebViewClient(private val activity: BaseInAppWebViewActivity<*>) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean = activity.handleRedirection(url)

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean =
        activity.handleRedirection(request?.url?.toString())

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        activity.onWebViewError(request?.url?.toString())
    }
}
