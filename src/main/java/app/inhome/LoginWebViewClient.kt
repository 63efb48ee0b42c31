/*
 * Handles the login web view. Page starts and load errors are only logged, and every certificate
 * error cancels the load. Each URL navigation goes to the fragment's handleNavigation, and a true
 * result stops the web view from loading that URL itself.
 */
package app.inhome

import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.miroro.inhome.authentication.LoginWithWalmartFragment

class LoginWebViewClient(val fragment: LoginWithWalmartFragment) : WebViewClient() {
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        timber.log.Timber.d("webloading page started to load $url ${System.nanoTime()}")
    }

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        timber.log.Timber.d("webloading $description : $failingUrl")
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        timber.log.Timber.e(error.toString())
        // super is not called. Cancelling stops the page load for any certificate error, and a
        // null handler is skipped.
        handler?.cancel()
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // Older API levels call this String overload. Both overloads go to the same handler, so
        // URL handling does not depend on the API level.
        return LoginWithWalmartFragment.handleNavigation(fragment, url)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // A null request passes a null URL on to handleNavigation.
        return LoginWithWalmartFragment.handleNavigation(fragment, request?.url?.toString())
    }
}
