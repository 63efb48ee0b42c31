package webview

import android.net.Uri
import app.config3.Endpoints
import app.config3.Environment2
import app.config3.UrlDetails
import app.inhome.ui.BaseViewModel
import java.net.HttpCookie

/**
 * The in-app web pages' state: the environment's pages, the page that ends a flow, and the
 * cookies set before a page loads (none beyond the ones the web view keeps from the sign-in).
 * The local environment's pages are on its API host, which the environment setting gives.
 */
class SessionPasswordHandler(private val env: Environment2) : BaseViewModel() {
    val cookies: List<HttpCookie> = emptyList()

    private val endpoints: Endpoints
        get() = when (env) {
            is Environment2.Production -> Endpoints.Production
            is Environment2.Teflon -> Endpoints.Teflon
            else -> Endpoints.Staging
        }

    /** Reaching this page ends the flow. */
    val finishUrl: String
        get() = if (env is Environment2.Local) "${env.apiUrl}/done" else endpoints.doneUrl

    /** The installation scheduling page, and the host its flow ends on. */
    fun urlDetails(name: String): UrlDetails = UrlDetails(
        if (env is Environment2.Local) "${env.apiUrl}/scheduling-mobile" else endpoints.schedulingUrl,
        Uri.parse(finishUrl).host.orEmpty()
    )
import app.inhome.SessionPrefs

/** The store web pages' session: their cookies and, by page context, their address and finish address. */
class SessionPasswordHandler(authPrefManager: SessionPrefs, private val env: Environment2) : BaseViewModel() {

    val cookies: List<HttpCookie> = listOf(
        HttpCookie("SPID", authPrefManager.getUserSpid() ?: "").apply { isHttpOnly = true; secure = true },
        HttpCookie("CID", authPrefManager.getUserId() ?: "").apply { isHttpOnly = true; secure = true },
        HttpCookie("hasCID", "1")
    )

    /** "Installation" is the scheduling page, "Account" the account page; null for any other. */
    fun findUrlDetails(context: String): UrlDetails? {
        val endpoints = Endpoints.of(env)
        return when (context) {
            "Installation" -> UrlDetails(endpoints.schedulingUrl, endpoints.doneUrl)
            "Account" -> UrlDetails(endpoints.accountUrl, endpoints.doneUrl)
            else -> null
        }
    }
}
