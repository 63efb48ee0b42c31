/*
 * Shows a pay-wall page inside a WebView during onboarding and moves the flow on once the page
 * reaches a known redirect address. The view model's buildPayWallUrl() supplies both the page to
 * open (source) and the address that counts as finished (redirectUrl). Before loading, each entry
 * of paywallParams becomes a cookie string stored in the shared CookieManager against the source
 * URL, so the first request already carries them. If no source URL can be built, the view model's
 * exception is shown instead. The companion helper compares a given URL with the redirect address
 * and, on a match, asks the host activity for the next question.
 */
package com.miroro.inhome.onboarding

import android.annotation.SuppressLint
import android.webkit.CookieManager
import android.webkit.WebSettings
import androidx.appcompat.app.AppCompatActivity
import binding.FragmentOnboardingPaywallBinding
import com.jakewharton.rxbinding4.view.clicks
import com.miroro.inhome.core.models.common.BaseViewModelFragment
import com.miroro.inhome.core.models.common.showAssistance
import com.miroro.inhome.core.models.extensions.addToBag
import com.miroro.inhome.core.models.extensions.throttleClicks
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger2
import onboarding.PayWallUrlBuilder
import onboarding.PayWallWebViewClient
import util.normalizeUrl

class OnBoardingPayWallFragment : BaseViewModelFragment<PayWallUrlBuilder,
        FragmentOnboardingPaywallBinding>(
    FragmentOnboardingPaywallBinding::inflate
) {
    override val viewModelClass = PayWallUrlBuilder::class

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (activity is OnBoardingActivity) {
            (activity as OnBoardingActivity).resetStatusBarColor()
        }
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as AppCompatActivity).supportActionBar?.setTitle("")
        // Setting the tint list to null makes the logo image draw in its own colours rather than
        // with a tint applied elsewhere.
        binding.walmartLogo.imageTintList = null
        binding.toolbar.setNavigationOnClickListener {
            activity?.finish()
        }

        // Help taps are throttled so a quick double tap opens assistance once. Errors in the
        // stream are only logged, and the subscription is kept in disposeBag so it is released
        // with the rest.
        binding.help.clicks()
            .throttleClicks()
            .subscribeBy(
                onError = { Logger2.shared.logError(it) },
                onNext = { activity?.showAssistance() }
            ).addToBag(disposeBag)
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.databaseEnabled = true
        binding.webView.settings.allowFileAccess = false
        binding.webView.webViewClient = PayWallWebViewClient(this)
        CookieManager.getInstance().setAcceptCookie(true)
        CookieManager.setAcceptFileSchemeCookies(true)

        // The block runs only when buildPayWallUrl() and its source are both non-null. Otherwise
        // the elvis branch shows viewModel.exception. Cookies are built and stored before loadUrl
        // so the page request carries them.
        viewModel.buildPayWallUrl()?.source?.let { source ->
            val cookies = viewModel.paywallParams.map {
                
                // A param with name "a", value "b", httpOnly true and secure false becomes "a=b",
                // then the Domain attribute, then "; HttpOnly". Flags are appended only when set.
                val cookieValue = StringBuilder(it.name + "=" + it.value)
                cookieValue.append("; Domain=.store.example")
                if (it.httpOnly) cookieValue.append("; HttpOnly")
                if (it.secure) cookieValue.append("; Secure")
                // Only the cookie name goes to the log, never its value.
                Logger2.tag("cookie").log(it.name)
                cookieValue.toString()
            }
            
            cookies.forEach { cookie ->
                CookieManager.getInstance().setCookie(
                    source,
                    cookie
                )
            }
            binding.webView.loadUrl(source)
        } ?: showError(viewModel.exception, null)
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
    }
    
    companion object {
        fun openPaywallIfRedirected(fragment: OnBoardingPayWallFragment, url: String?): Boolean {
            Logger2.tag("paywall redirection").log(url)
            // buildPayWallUrl() is called again on every check. A null url matches only when
            // buildPayWallUrl() or its redirectUrl is also null, since both sides are then null.
            return if (url?.normalizeUrl() == fragment.viewModel.buildPayWallUrl()?.redirectUrl) {
                (fragment.activity as OnBoardingActivity).loadNextQuestion()
                // Returning true tells the caller the redirect was handled here.
                true
            } else {
                false
            }
        }
    }
}
