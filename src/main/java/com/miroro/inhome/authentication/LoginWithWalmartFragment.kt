package com.miroro.inhome.authentication

import android.net.Uri
import android.webkit.CookieManager
import androidx.navigation.Navigation
import app.inhome.CookieClearCallback
import app.inhome.CookieRemovalCallback
import app.inhome.LoadSignUpFragment
import app.inhome.LoginWebViewClient
import app.ui2.LoadState
import com.miroro.inhome.R
import com.miroro.inhome.authentication.databinding.FragmentLoginWithWalmartBinding
import com.miroro.inhome.core.models.common.BaseViewModelFragment
import com.miroro.inhome.core.models.extensions.addToBag
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/**
 * The web login: the environment's login page in a WebView. The page's redirect that carries cid
 * and spid becomes the credential, and the view model's outcome picks the next screen.
 */
class LoginWithWalmartFragment :
    BaseViewModelFragment<LoginWithWalmartViewModel, FragmentLoginWithWalmartBinding>(FragmentLoginWithWalmartBinding::inflate) {

    override val viewModelClass = LoginWithWalmartViewModel::class

    override fun postCreate() {
        // A new login starts without the cookies of an earlier account.
        CookieManager.getInstance().removeAllCookies(CookieRemovalCallback.INSTANCE)
        CookieManager.getInstance().removeSessionCookies(CookieClearCallback.INSTANCE)
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.webViewClient = LoginWebViewClient(this)

        viewModel.loginStates
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onLoginState)
            .addToBag(disposeBag)
        viewModel.loadStatusSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { if (it is LoadState.Failure) showError(it.error) }
            .addToBag(disposeBag)

        binding.webView.loadUrl(viewModel.ssoUrl)
    }

    private fun onLoginState(state: LoginWithWalmartViewModel.LoginState) {
        val view = view ?: return
        when (state) {
            is LoginWithWalmartViewModel.LoginState.ValidSession -> {
                (activity as SignInActivity).authNavigator.onSignedIn(state.profile)
                activity?.finish()
            }
            is LoginWithWalmartViewModel.LoginState.NoHomes ->
                Navigation.findNavController(view).navigate(LoadSignUpFragment(state.profile))
            is LoginWithWalmartViewModel.LoginState.SessionExpired ->
                Navigation.findNavController(view).navigate(R.id.verifyPhoneNumberAfterAuth)
        }
    }

    companion object {
        /**
         * True when the url is the login page's redirect that carries cid and spid: the credential
         * goes to the view model and the WebView stops there. Any other url loads as usual.
         */
        @JvmStatic
        fun handleNavigation(fragment: LoginWithWalmartFragment, url: String?): Boolean {
            val uri = url?.let(Uri::parse) ?: return false
            val cid = uri.getQueryParameter("cid")
            val spid = uri.getQueryParameter("spid")
            if (cid.isNullOrEmpty() || spid.isNullOrEmpty()) return false
            val rememberMe = fragment.viewModel.authPrefManager.store.getBoolean("remember_me")
            fragment.viewModel.walmartCredential.onNext(WalmartCredential(cid, spid, rememberMe))
            return true
        }
    }
}
