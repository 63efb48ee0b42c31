/*
 * Provides a base screen that hosts a web view carrying session cookies. setupViews configures the
 * toolbar, the web view settings and client, and cookie acceptance. Subclasses then call
 * loadUrlWithCookies, which copies the view model's cookies into CookieManager before loading.
 * handleRedirection compares a URL's host with the subclass's redirect address and, on a match,
 * calls onFinishUrl, which clears all cookies and which subclasses extend to deliver results.
 */
package com.miroro.inhome.schedule

import android.view.LayoutInflater
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebSettings
import com.miroro.inhome.R
import app.config3.UrlDetails
import com.miroro.inhome.core.models.common.BaseActivity
import com.miroro.inhome.schedule.databinding.LayoutWebActivityBinding
import kotlin.reflect.KClass
import logging.Logger
import navigation.hostOf
import webview.InAppWebViewClient
import app.schedule.RemovedTokenCallback
import webview.SessionPasswordHandler

abstract class BaseInAppWebViewActivity<T> : BaseActivity<SessionPasswordHandler, LayoutWebActivityBinding>() {

  override val viewModelClass: KClass<SessionPasswordHandler> = SessionPasswordHandler::class
  override var bindingInflater: (LayoutInflater) -> LayoutWebActivityBinding = LayoutWebActivityBinding::inflate
  /**
   * Reads the "contextTitle" extra on first use; it is null when the extra is absent.
   */
  val actionBarTitle = lazy { intent.getStringExtra("contextTitle") }

  open fun onWebViewError(url: String?) {
    Logger.tag("web view error").log(url)
  }

  open fun handleRedirection(url: String?): Boolean {
    Logger.tag("redirection").log(url)
    val host = url?.hostOf()
    val urlDetails = getUrlDetails()
    // The address without its query is compared with the finish address.
    if (host == urlDetails?.redirectUrl) {
      onFinishUrl(url)
      // True tells the caller this URL was consumed by the finish path.
      return true
    }
    return false
  }

  abstract fun getUrlDetails(): UrlDetails?

  fun loadUrlWithCookies(url: String) {
    viewModel.run {
      // Each cookie becomes a Set-Cookie style string; for example, a secure cookie sid=abc
      // becomes "sid=abc; Domain=...; Secure".
      cookies.map {
        StringBuilder("${it.name}=${it.value}").apply {
          append("; Domain=.store.example")
          if (it.isHttpOnly) append("; HttpOnly")
          if (it.secure) append("; Secure")
        }.toString().also {
          Logger.tag("cookie").log(it)
        }
      }
    }.forEach { cookie ->
      CookieManager.getInstance().setCookie(url, cookie)
    }
    // Loads only after the cookies are set, so the first request carries them.
    binding.webView.loadUrl(url)
  }

  open fun onFinishUrl(url: String?) {
    // Removes every cookie in the manager, not only those set by loadUrlWithCookies.
    CookieManager.getInstance().removeAllCookies(RemovedTokenCallback.INSTANCE as ValueCallback<Boolean>)
  }

  override fun setupViews() {
    // Sets the toolbar as the action bar first; otherwise supportActionBar is null and the title
    // and up arrow are dropped.
    setSupportActionBar(binding.toolbar)
    supportActionBar?.title = actionBarTitle.value
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    with(binding.toolbar) {
      setTitleTextAppearance(this@BaseInAppWebViewActivity, R.style.ToolbarTitleTheme)
    }

    with(binding.webView.settings) {
      javaScriptEnabled = true
      mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
      domStorageEnabled = true
      databaseEnabled = true
      allowFileAccess = true
    }
    binding.webView.webViewClient = InAppWebViewClient(this)
    CookieManager.getInstance().setAcceptCookie(true)
    CookieManager.setAcceptFileSchemeCookies(true)
  }

  override fun onSupportNavigateUp(): Boolean {
    // Makes the toolbar's up arrow act like the back button.
    onBackPressed()
    return true
  }

  companion object {
    const val DEFAULT_MODE = 0
  }
}
