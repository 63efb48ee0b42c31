/*
 * Hosts the sign-in flow and decides where the user goes from it. Back presses are routed by the
 * current destination of the `top_container` nav graph: some destinations first show a
 * confirmation dialog, and the sign-out one clears the user store through RxJava. On each resume,
 * if both stored ids exist, the profile is fetched off the main thread. The result then picks
 * between leaving for a deep link and moving to phone verification. A stored environment-change
 * flag makes the activity reset the graph and schedule a relaunch of the splash deep link, then
 * exit the process.
 */
package com.miroro.inhome.authentication

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import auth.AuthNavigator
import app.inhome.LoginNavigator
import app.inhome.SessionPrefs
import com.miroro.inhome.R
import com.miroro.inhome.analytics.NamespaceContext
import com.miroro.inhome.authentication.databinding.SignInActivityBinding
import com.miroro.inhome.core.models.AppPage
import com.miroro.inhome.core.models.common.BaseActivity
import com.miroro.inhome.core.models.common.hideLoading
import com.miroro.inhome.core.models.common.showLoading
import com.miroro.inhome.core.models.extensions.addToBag
import com.miroro.inhome.core.models.views.MessageDialog
import com.miroro.inhome.data.models.extensions.isValidSession
import deeplink.toDeepLinkIntent
import app.provider.InjectableActivity
import analytics.AnalyticsEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.system.exitProcess
import logging.Logger
import result.Result

/**
 * Reads the calling page's URL from its start intent, set by `createIntent`, and uses it as the
 * deep-link target after a valid session is found.
 */
@InjectableActivity
class SignInActivity :
    BaseActivity<SignInViewModel, SignInActivityBinding>() {


    @Inject
    lateinit var authPrefManager: SessionPrefs

    /**
     * Inflates the view binding through the generated `inflate` reference.
     */
    override var bindingInflater: (LayoutInflater) -> SignInActivityBinding = SignInActivityBinding::inflate

    override val viewModelClass = SignInViewModel::class

    /**
     * Null when the activity was started without `createIntent`; in that case a valid session
     * leads to the home deep link.
     */
    private val callingComponentUrl: String? by lazy { intent.getStringExtra(ARG_PAGE_URL) }
    /**
     * Built on first access from the calling URL and this activity.
     */
    val authNavigator: AuthNavigator by lazy { LoginNavigator(callingComponentUrl, this) }

    fun hideSystemUi() {
        // Layout-stable plus layout-fullscreen lets content draw behind the status bar while the
        // bars stay shown.
        window?.decorView?.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
    }
    fun showSystemUi() {
        // Clears all flags, returning to the default system UI.
        window?.decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_VISIBLE)
    }

    companion object {
        private const val ARG_PAGE_URL = "arg_calling_page_url"
        /**
         * Stores only the page's URL as an extra; `callingComponentUrl` reads it back under the
         * same key.
         */
        fun createIntent(
            ctx: Context,
            callingPage: AppPage
        ): Intent {
            val intent = Intent(ctx, SignInActivity::class.java)
            intent.putExtra(ARG_PAGE_URL, callingPage.url)
            return intent
        }
    }


    /**
     * Each branch checks the destination currently shown in the `top_container` nav host, so the
     * same key press behaves differently per step of the flow.
     */
    override fun onBackPressed() {
        val controller =
            findNavController(R.id.top_container)
        when (controller.currentDestination?.id) {
            // Leaving the code-entry step drops the code already sent, so the user is warned
            // first.
            R.id.enterVerificationCodeFragment -> {
                MessageDialog.Builder(
                    message = "Heads up! if you go back, you'll need to request a new code.",
                    title = "Go back"
                )
                    .setActionLabel("Stay here")
                    .build()
                    .apply {
                        show(supportFragmentManager, "go_back")
                        dismissListener = object : MessageDialog.DialogListener {
                            override fun onPrimaryAction(dismissHandle: MessageDialog.DismissHandle) {
                                // The "Stay here" action only closes the dialog.
                                dismiss()
                            }

                            override fun onDismissed() {
                                // Popping happens in `onDismissed`, so the back step follows the
                                // dialog closing.
                                controller.popBackStack()
                                viewModel.analyticsTracker.track(
                                    AnalyticsEvent.ScreenEvent.CancelledScreenEvent
                                )
                            }
                        }
                    }
            }
            // On the phone-verification step, going back means signing out, so it is confirmed
            // first.
            R.id.verifyPhoneFragment -> {
                MessageDialog.Builder(
                    message = "Are you sure you want to sign out?",
                    title = "Go back"
                )
                    .setActionLabel("Sign out")
                    .build()
                    .apply {
                        show(supportFragmentManager, "sign_out")
                        dismissListener = object : MessageDialog.DialogListener {
                            override fun onPrimaryAction(dismissHandle: MessageDialog.DismissHandle) {
                                dismiss()
                                // Shows the loading indicator with an empty message until the
                                // logout completes or fails.
                                this@SignInActivity.showLoading("")
                                viewModel.analyticsTracker.track(
                                    AnalyticsEvent.ScreenEvent.CancelledScreenEvent
                                )
                                // The cache is cleared on the IO scheduler and the result is
                                // handled on the main thread. The subscription is kept in
                                // disposeBag so it can be disposed with the others.
                                viewModel.userStore.logOut()
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeBy(
                                        onComplete = {
                                            this@SignInActivity.hideLoading()
                                            controller.popBackStack(R.id.signInHomeFragment, false)
                                            viewModel.analyticsTracker.track(
                                                AnalyticsEvent.ScreenEvent.LogoutScreenEvent(
                                                    NamespaceContext.SIGN_IN.instance
                                                )
                                            )
                                        },
                                        onError = {
                                            Logger.d(it)
                                            this@SignInActivity.hideLoading()
                                        }
                                    )
                                    .addToBag(disposeBag)
                            }

                        }
                    }
            }
            else -> {
                // Other destinations keep the default back behaviour, and the back navigation is
                // tracked with the view model's log tag.
                super.onBackPressed()
                viewModel.analyticsTracker.track(
                    AnalyticsEvent.ScreenEvent.BackNavigationScreenEvent(
                        NamespaceContext.SIGN_IN.instance,
                        viewModel.logTag
                    )
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // The profile check runs only when both a user id and a user spid are stored.
        if(authPrefManager.getUserId() != null && authPrefManager.getUserSpid() != null) {
            // The fetch runs on the IO dispatcher. Activity starts and navigation below are
            // switched to the main dispatcher.
            lifecycleScope.launch(Dispatchers.IO) {

                when (val result = viewModel.fetchUserProfile()) {
                    is Result.Error -> {
                        // A failed fetch is only logged, and the user stays on the current screen.
                        Logger.d(result.error)
                    }
                    is Result.Success -> {

                        launch(Dispatchers.Main) {

                            // A profile with no homes leads nowhere from here, so the user stays
                            // in the sign-in flow.
                            if (result.item.homes.isNotEmpty()) {
                                if (result.item.isValidSession()) {
                                    // A null or empty calling URL falls back to the home deep
                                    // link.
                                    if (callingComponentUrl.isNullOrEmpty()) {

                                        this@SignInActivity.startActivity(
                                            "app.example/home".toDeepLinkIntent(
                                                context = applicationContext
                                            )
                                        )
                                    } else {
                                        // The non-null assertion holds because this branch runs
                                        // only when the lazily read URL is non-empty.
                                        this@SignInActivity.startActivity(
                                            callingComponentUrl!!.toDeepLinkIntent(
                                                context = applicationContext
                                            )
                                        )
                                        this@SignInActivity.finish()
                                    }

                                } else {
                                    val controller =
                                        findNavController(R.id.top_container)
                                    // The check stops repeated resumes from navigating to phone
                                    // verification again once the graph has left the sign-in home.
                                    if (controller.currentDestination?.id == R.id.signInHomeFragment) {
                                        findNavController(R.id.top_container).navigate(
                                            R.id.verifyPhone,
                                            null,
                                            null
                                        )
                                    }
                                }
                            }
                        }

                    }
                }
            }
        }
        // The flag defaults to false, so nothing happens unless it was stored as true.
        if (viewModel.environmentPrefManager.getBoolean("change_env_required", false)){
            val controller = findNavController(R.id.top_container)
            // Returns the graph to the sign-in home, keeping that destination, before the restart.
            if (controller.currentDestination?.id != R.id.signInHomeFragment) {
                controller.popBackStack(R.id.signInHomeFragment, false)
            }

            // The flag is cleared before the process exits, so the next launch doesn't restart
            // again.
            viewModel.environmentPrefManager.putBoolean("change_env_required", false)

            // Relaunch the app from the splash screen shortly after the process exits
            val mgrStatus = this@SignInActivity.applicationContext
            val mIntent = "app.example/splash".toDeepLinkIntent(context = mgrStatus)

            // From Android 12 a pending intent must declare mutability. Older versions instead
            // cancel any pending intent with the same request code and create a new one.
            val mFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_CANCEL_CURRENT
            }

            val pendingIntent = PendingIntent
                .getActivity(
                    this@SignInActivity.applicationContext,
                    7337, mIntent, mFlags
                )
            // The alarm is registered with the system service, so it outlives this process.
            val mgr = (this@SignInActivity.applicationContext.getSystemService(Context.ALARM_SERVICE)
                    as AlarmManager)

            // Kotlin's indexed-set operator here calls `AlarmManager.set` with an RTC time 100 ms
            // from now. RTC alarms don't wake a sleeping device.
            mgr[AlarmManager.RTC, System.currentTimeMillis() + 100] = pendingIntent

            // Ends the process right away. The pending alarm then opens the splash deep link in a
            // new process.
            exitProcess(0)
        }
    }
}
