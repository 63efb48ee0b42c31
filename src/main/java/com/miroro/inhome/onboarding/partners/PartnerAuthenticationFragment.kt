/*
 * Runs a partner's OAuth login in an embedded WebView during onboarding and hands the result to
 * the hosting activity. onViewReady asks the view model for the partner's login URL, appends an
 * app-scheme redirect_uri and loads it, and the WebViewClient sends every later navigation through
 * handleUrlRedirect. When the page redirects to the app scheme with a code query parameter, the
 * code goes to viewModel.sendCode, and its callback passes the result to the onboarding activity
 * and sets loginSucceeded. onDestroy reads that flag to decide whether to track a cancel event.
 * The start, success, fail and cancel events all carry the install-list or device-list namespace,
 * chosen from how onboarding was entered.
 */
package com.miroro.inhome.onboarding.partners

import analytics.AnalyticsEvent
import android.annotation.SuppressLint
import android.net.Uri
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import com.miroro.inhome.analytics.NamespaceContext
import com.miroro.inhome.core.models.common.BaseActivity
import com.miroro.inhome.core.models.common.BaseViewModelFragment
import com.miroro.inhome.core.models.common.OnBoardingVia
import com.miroro.inhome.core.models.common.runDelayedMillis
import com.miroro.inhome.core.models.common.showTimedLoading
import com.miroro.inhome.core.models.views.MessageDialog
import com.miroro.inhome.onboarding.OnBoardingActivity
import com.miroro.inhome.onboarding.databinding.PartnerAuthenticationLayoutBinding
import kotlin.reflect.KClass
import kotlinx.coroutines.launch
import app.prefs.Result2
import views.applyEdgeToEdge

class PartnerAuthenticationFragment :
    BaseViewModelFragment<PartnerAuthenticationViewModel, PartnerAuthenticationLayoutBinding>(
        PartnerAuthenticationLayoutBinding::inflate
    ) {

    /**
     * Ties this fragment to PartnerAuthenticationViewModel, the type behind every viewModel call
     * below.
     */
    override val viewModelClass: KClass<PartnerAuthenticationViewModel> = PartnerAuthenticationViewModel::class

    /**
     * Set to true only inside the sendCode success callback; onDestroy uses it to tell a finished
     * login from an abandoned one.
     */
    private var loginSucceeded = false

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewReady() {
        binding.rootContainer.applyEdgeToEdge()
        // Pads the root container by the system bar insets so the toolbar and WebView sit clear of
        // the status and navigation bars; returning the insets unchanged leaves them for child
        // views too.
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootContainer) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.rootContainer.updatePadding(top = systemBars.top, bottom = systemBars.bottom)
            insets
        }
        // The help button shows a fixed explanatory text in a MessageDialog with a single Close
        // button.
        binding.help.setOnClickListener { _ ->
            val helpText =
                "The door configuration process allows users to pair their current Genie whitelisted garage door devices onto the InHome mobile application configuring the garage door device(s) for use in the InHome network: \n a. Permissions - In-Home SW is required to have eitherread-write or read-only access to the devices that it will be used to interact with. If the user does not have adequate permissions to the device, the installation cannot be completed. \n b. Choose homes or devices - If a user has a large number of devices in their home and only wants to configure a designated set of garage door devices for use, the ability to de-select individual devices rather than device whitelist is required so that only chosen devices are added to InHome network. \n c. Set onname for device/home"
            val message = MessageDialog.Builder(helpText, "Close")
            message.build().show(parentFragmentManager, MessageDialog::class.simpleName)
        }

        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as AppCompatActivity).supportActionBar?.title = ""
        // Clearing the tint list shows the logo in its own colours rather than a theme tint.
        binding.walmartLogo.imageTintList = null


        // The toolbar's up arrow uses the activity's back handling, the same as the system back
        // key.
        binding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }

        lifecycleScope.launch {

            // With no partner set, the coroutine returns before anything is loaded, so the WebView
            // stays empty.
            val partner = viewModel.partner ?: return@launch
            // Success carries the URL string in item, and Error carries an error whose message is
            // shown in the dialog below.
            val finalUrl = viewModel.getPartnerLoginUrl(partner)

            when (finalUrl) {
                is Result2.Success -> {
                    val wvp = binding.webView
                    var url: Uri? = Uri.parse(finalUrl.item)
                    // The login page gets JavaScript, HTTP content inside HTTPS pages is blocked,
                    // and multiple-window support is switched on.
                    with(wvp.settings) {
                        javaScriptEnabled = true
                        mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                        setSupportMultipleWindows(true)
                    }

                    wvp.webChromeClient = WebChromeClient()
                    // Both overloads lead to handleUrlRedirect. Newer API levels call the
                    // request-based one and older ones call the string one, so the app-scheme
                    // redirect is caught on either.
                    wvp.webViewClient = object : WebViewClient() {

                        override fun shouldOverrideUrlLoading(
                            view: WebView?,
                            request: WebResourceRequest?
                        ): Boolean {
                            return handleUrlRedirect(request?.url?.toString())

                        }

                        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                            return handleUrlRedirect(url)
                        }
                    }
                    // The partner login redirects back to the app scheme, which handleUrlRedirect intercepts
                    val urlQr = if (url!!.queryParameterNames.size > 0) {
                        Uri.parse(
                            "$url&redirect_uri=inhome://redirect"
                        )
                    } else {
                        Uri.parse(
                            "$url?redirect_uri=inhome://redirect"
                        )
                    }
                    wvp.loadUrl(
                        urlQr.toString()
                    )
                    CookieManager.setAcceptFileSchemeCookies(true)
                    // Tracks the OAuth start with the partner name. The namespace is INSTALL_LIST
                    // when onboarding came through StartInstallation and DEVICE_LIST for any other
                    // entry.
                    viewModel.analyticsTracker.track(
                        AnalyticsEvent.ActionEvent.GenieOAuthStartActionEvent(
                            if (viewModel.onBoardingVia == OnBoardingVia.StartInstallation) NamespaceContext.INSTALL_LIST.instance else NamespaceContext.DEVICE_LIST.instance,
                            partner.name,
                        )
                    )
                }
                is Result2.Error -> {
                    // The dialog shows the error message, or "Url error" when the message is null.
                    // Its Ok action goes back and dismisses the dialog, so the user leaves the
                    // screen instead of staying on an empty WebView. Nothing is shown when no
                    // activity is attached.
                    activity?.supportFragmentManager?.let {
                        MessageDialog.Builder(
                            finalUrl.error.message ?: "Url error",
                            "Ok"
                        ).apply {
                            setPrimaryAction {
                                activity?.onBackPressed()
                                it.dismiss()
                            }
                        }.build().show(it, tag)
                    }
                }
            }
        }
    }

    // Consumes app-scheme URLs; an app-scheme redirect carrying a code is sent to the partner backend
    fun handleUrlRedirect(url: String?): Boolean {
        // A null URL is not consumed, so the WebView handles the navigation itself.
        if (url == null) return false
        url.let { newUrl ->
            if (Uri.parse(newUrl).scheme == "inhome") {
                val newUri = Uri.parse(url)
                val code = newUri.getQueryParameter("code")
                    .also { code ->
                        if (code != null) {
                            // The exchange runs in the fragment's lifecycleScope behind a timed
                            // loading dialog. Partner and onBoardingVia are read once here, so the
                            // analytics events use the values from when the exchange started.
                            lifecycleScope.launch {
                                val dialogi =
                                    activity?.showTimedLoading("")
                                var partner = viewModel.partner
                                val oboModel = viewModel.onBoardingVia
                                try {
                                    // A null partner throws at the !! before sendCode is called,
                                    // and that throw lands in the catch below like any failure of
                                    // sendCode.
                                    viewModel.sendCode(code, partner!!) {
                                        loginSucceeded = true
                                        dialogi?.let { it1 -> activity?.runDelayedMillis(it1) }
                                        // The cast is nullable, so when the fragment has no
                                        // activity the result is not passed on.
                                        val activity = activity as OnBoardingActivity?
                                        activity?.genieDoorRetrieved(
                                            it
                                        )
                                        // The success event is tracked only when the captured
                                        // partner has a non-null name.
                                        partner?.name?.let { name ->
                                            viewModel.analyticsTracker.track(
                                                AnalyticsEvent.ActionEvent.GenieOAuthSuccessActionEvent(
                                                    if (oboModel == OnBoardingVia.StartInstallation) NamespaceContext.INSTALL_LIST.instance else NamespaceContext.DEVICE_LIST.instance,
                                                    name
                                                )
                                            )
                                        }
                                    }
                                } catch (e: Throwable) {
                                    // Any throwable ends the loading dialog the same way the
                                    // success path does. The host activity then shows the error,
                                    // and a fail event is tracked when the partner has a name.
                                    dialogi?.let { it1 -> activity?.runDelayedMillis(it1) }
                                    val activity = activity as BaseActivity<*, *>?
                                    activity?.let {
                                        it.showError(
                                            e
                                        )
                                    }
                                    partner?.name?.let { name ->
                                        viewModel.analyticsTracker.track(
                                            AnalyticsEvent.ActionEvent.GenieOAuthFailActionEvent(
                                                if (oboModel == OnBoardingVia.StartInstallation) NamespaceContext.INSTALL_LIST.instance else NamespaceContext.DEVICE_LIST.instance,
                                                name
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
            }
        }
        // Only app-scheme URLs return true; other navigations are followed by the WebView
        // itself. The first page still loads because loadUrl does not go through
        // shouldOverrideUrlLoading.
        return Uri.parse(url).scheme == "inhome"
    }

    /**
     * Leaving through the up arrow, the back key or the error dialog's Ok all end here with
     * loginSucceeded still false, so each of them counts as a cancel.
     */
    override fun onDestroy() {
        super.onDestroy()
        // The cancel event fires when a partner is set and the login did not succeed.
        if (!loginSucceeded) viewModel.partner?.let { it1 ->
            viewModel.analyticsTracker.track(
                AnalyticsEvent.ActionEvent.GenieOAuthCancelActionEvent(
                    if (viewModel.onBoardingVia == OnBoardingVia.StartInstallation) NamespaceContext.INSTALL_LIST.instance else NamespaceContext.DEVICE_LIST.instance,
                    it1.name
                )
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val defaultCode = 0
    }
}
