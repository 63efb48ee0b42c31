/*
 * Runs the in-app web page for updating payment or reactivating membership. It reads the URL,
 * source and title from the extras that newIntent sets, loads the URL with cookies and reports
 * start and failure events. When navigation reaches the view model's finish URL, it returns those
 * values as its result and closes. The title alone decides between payment events and reactivation
 * events.
 */
package com.miroro.inhome.membership

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import app.config3.UrlDetails
import webview.SessionPasswordHandler
import com.miroro.inhome.analytics.NamespaceContext
import com.miroro.inhome.schedule.BaseInAppWebViewActivity
import javax.inject.Inject
import kotlin.reflect.KClass
import util.normalizeUrl

class UpdatePaymentActivity : BaseInAppWebViewActivity<SessionPasswordHandler>() {
    override val viewModelClass: KClass<SessionPasswordHandler> = SessionPasswordHandler::class
    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    /**
     * Read from the intent on first use. If the extra is absent, this is null.
     */
    private val webURL by lazy {
        intent.getStringExtra("webURL")
    }

    private val source by lazy {
        intent.getParcelableExtra<NamespaceContext>("source")
    }
    private val membershipReinstateMethod by lazy {
        intent.getStringExtra("contextTitle")
    }
    private val isUpdatePaymentMethod by lazy {
        // The match is exact and case-sensitive. Any other title, or a missing one, is treated as
        // reactivation.
        membershipReinstateMethod == "Update Payment"
    }

    override fun setupViews() {
        super.setupViews()
        // With no URL nothing is loaded, but the start event below is still tracked.
        webURL?.let { loadUrlWithCookies(it) }
        if (isUpdatePaymentMethod) {
            // A missing source falls back to NamespaceContext.APP, both here and in every event
            // below.
            analyticsTracker.track(
                AnalyticsEvent.ActionEvent.UpdatePaymentStartActionEvent(
                    source ?: NamespaceContext.APP, webURL
                )
            )
        } else {
            analyticsTracker.track(
                AnalyticsEvent.ActionEvent.ReactivationStartActionEvent(
                    source ?: NamespaceContext.APP, webURL
                )
            )
        }

    }

    override fun onWebViewError(error: String?) {
        super.onWebViewError(error)
        if (isUpdatePaymentMethod) {
            analyticsTracker.track(
                AnalyticsEvent.ActionEvent.UpdatePaymentFailActionEvent(
                    source ?: NamespaceContext.APP, webURL
                )
            )
        } else {
            analyticsTracker.track(
                AnalyticsEvent.ActionEvent.ReactivationFailActionEvent(
                    source ?: NamespaceContext.APP, webURL
                )
            )
        }
    }


    override fun onFinishUrl(url: String?) {
        super.onFinishUrl(url)
        val intent = Intent().apply {
            // The title sent back is the current actionBarTitle value, not the original
            // contextTitle extra.
            putExtra("contextTitle", actionBarTitle.value)
            putExtra("source", source as Parcelable?)
            putExtra("webURL", webURL)

        }
        // callingActivity is non-null only when this screen was started for a result, so only then
        // is RESULT_OK and the intent delivered.
        if (callingActivity != null) {
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else {
            finish()
        }
    }

    override fun getUrlDetails(): UrlDetails = viewModel.urlDetails("Installation")

    override fun handleRedirection(url: String?): Boolean {
        // The URL is normalized before it is compared. The method returns true only on a match,
        // after the finish handling has run.
        if (url?.normalizeUrl() == viewModel.finishUrl) {
            onFinishUrl(url)
            return true
        }
        return false
    }

    companion object {
        fun newIntent(context: Context?, title: String, webURL: String?, source: NamespaceContext): Intent {
            return Intent(context, UpdatePaymentActivity::class.java).apply {
                putExtra("contextTitle", title)
                putExtra("webURL", webURL)
                // The cast selects the Parcelable overload of putExtra, which is the type that
                // getParcelableExtra reads back.
                putExtra("source", source as Parcelable?)
            }
        }
    }
}
