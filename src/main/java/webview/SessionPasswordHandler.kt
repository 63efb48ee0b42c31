package webview

import app.config3.Endpoints
import app.config3.Environment2
import app.config3.UrlDetails
import app.inhome.SessionPrefs
import app.inhome.ui.BaseViewModel
import java.net.HttpCookie

/**
 * The in-app web pages' session: their cookies, the page that ends a flow and, by page context,
 * their address and the address their flow finishes on. The local environment's pages are on its API host.
 */
class SessionPasswordHandler(authPrefManager: SessionPrefs, private val env: Environment2) : BaseViewModel() {

    val cookies: List<HttpCookie> = listOf(
        HttpCookie("SPID", authPrefManager.getUserSpid() ?: "").apply { isHttpOnly = true; secure = true },
        HttpCookie("CID", authPrefManager.getUserId() ?: "").apply { isHttpOnly = true; secure = true },
        HttpCookie("hasCID", "1")
    )

    /** Reaching this page ends the flow. */
    val finishUrl: String
        get() = Endpoints.of(env).doneUrl

    /** "Installation" is the scheduling page, "Account" the account page; null for any other. */
    fun findUrlDetails(context: String): UrlDetails? {
        val endpoints = Endpoints.of(env)
        return when (context) {
            "Installation" -> UrlDetails(endpoints.schedulingUrl, endpoints.doneUrl)
            "Account" -> UrlDetails(endpoints.accountUrl, endpoints.doneUrl)
            else -> null
        }
    }

    fun urlDetails(name: String): UrlDetails = findUrlDetails(name)!!
}
