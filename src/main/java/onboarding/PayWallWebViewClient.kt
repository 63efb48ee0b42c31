/*
 * Handles paywall WebView events. Resource and HTTP errors go to the default handler first and are
 * then logged with the failing URL. SSL errors are cancelled. Both shouldOverrideUrlLoading
 * overloads hand the decision to OnBoardingPayWallFragment.openPaywallIfRedirected with the held
 * fragment. When that returns true the WebView skips the load, and when it returns false the page
 * loads normally.
 */
package onboarding

import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.miroro.inhome.onboarding.OnBoardingPayWallFragment

class PayWallWebViewClient(private val fragment: OnBoardingPayWallFragment) : WebViewClient() {
    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
        // A null request logs a null URL rather than skipping the log entry.
        logPageError(request?.url?.toString())
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        // Cancelled, as the platform's default does: the failing load never proceeds.
        handler?.cancel()
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        super.onReceivedHttpError(view, request, errorResponse)
        val urlString = request?.url?.toString()
        logPageError(urlString)
    }

    /**
     * Older Android versions call this String overload, and newer ones call the request overload
     * below, so both must route alike.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return OnBoardingPayWallFragment.openPaywallIfRedirected(fragment, url)
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        val urlString = request?.url?.toString()
        return OnBoardingPayWallFragment.openPaywallIfRedirected(fragment, urlString)
    }

    private fun logPageError(urlString: String?) {
        // Logs at debug level; output appears only if a Timber tree is planted.
        timber.log.Timber.tag("paywall error").d(urlString)
    }
}
