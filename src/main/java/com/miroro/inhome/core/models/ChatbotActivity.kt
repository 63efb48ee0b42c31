/*
 * Shows a chatbot web page in a WebView, taking the URL and an analytics source from the intent
 * that createIntent builds. setupViews sets up the toolbar, WebView settings and cookies, then
 * loads the URL only when its scheme is http or https. It also records a chatbot start event.
 * Leaving through back or the toolbar's up arrow records a close event.
 */
package com.miroro.inhome.core.models

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.view.LayoutInflater
import android.webkit.CookieManager
import android.webkit.WebSettings
import app.ui2.ChatState
import app.ui2.ChatWebViewClient
import com.miroro.inhome.R
import com.miroro.inhome.analytics.NamespaceContext
import com.miroro.inhome.core.databinding.ActivityChatbotBinding
import com.miroro.inhome.core.models.common.BaseActivity
import analytics.AnalyticsEvent
import timber.log.Timber

class ChatbotActivity : BaseActivity<ChatState, ActivityChatbotBinding>() {
  override val viewModelClass = ChatState::class
  override var bindingInflater: (LayoutInflater) -> ActivityChatbotBinding = ActivityChatbotBinding::inflate

  /**
   * Read once, on first access, and null when the intent carries no such extra.
   */
  private val webURL: String? by lazy {
    intent.getStringExtra(CHATBOT_WEB_URL_EXTRA_NAME)
  }

  private val source: NamespaceContext? by lazy {
    intent.getParcelableExtra(SOURCE_EXTRA_NAME)
  }

  override fun setupViews() {
    with(binding) {
      setSupportActionBar(toolbar)
      supportActionBar?.setDisplayHomeAsUpEnabled(true)
      supportActionBar?.title = resources.getString(R.string.chatbot)
      with(webView.settings) {
        javaScriptEnabled = true
        mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        domStorageEnabled = true
        databaseEnabled = true
        allowFileAccess = true
      }
      webView.webViewClient = ChatWebViewClient(this@ChatbotActivity)
      CookieManager.getInstance().run {
        setAcceptCookie(true)
      }
      CookieManager.setAcceptFileSchemeCookies(true)

      val url = webURL
      // A null URL, or one with another scheme such as "file", leaves the WebView empty instead of
      // loading it.
      if (url != null && isWebUrl(url))
        webView.loadUrl(url)
    }
    viewModel.analyticsTracker.track(AnalyticsEvent.ActionEvent.ChatbotStartActionEvent)
  }

  private fun isWebUrl(url: String): Boolean {
    val scheme = Uri.parse(url).scheme ?: return false
    return scheme.equals("https", ignoreCase = true) || scheme.equals("http", ignoreCase = true)
  }

  fun logWebViewError(error: String?) {
      Timber.tag("web view error").d(error)
  }

  override fun onBackPressed() {
    super.onBackPressed()
    viewModel.analyticsTracker.track(AnalyticsEvent.ActionEvent.ChatbotCloseActionEvent)
  }

  /**
   * Routes the up arrow through onBackPressed so that it also records the close event.
   */
  override fun onSupportNavigateUp(): Boolean {
    onBackPressed()
    return true
  }

  companion object {
    const val CHATBOT_WEB_URL_EXTRA_NAME = "webURL"
    private const val SOURCE_EXTRA_NAME = "source"

    fun createIntent(from: Context?, url: String?, namespaceContext: NamespaceContext): Intent {
      return Intent(from, ChatbotActivity::class.java).apply {
        putExtra(CHATBOT_WEB_URL_EXTRA_NAME, url)
        // The cast picks the Parcelable overload of putExtra, which matches the getParcelableExtra
        // read in the source property.
        putExtra(SOURCE_EXTRA_NAME, namespaceContext as Parcelable)
      }
    }
  }
}
