/*
 * Routes a launch of the app to its first screen and handles a non-production environment switch.
 * setupViews starts getRedirection on a background coroutine, which resolves the target page from
 * an explicit extra or a deep link, starts the view model's session, and opens sign-in, a page
 * over a home back stack, a lock page, or the home page. Each signed-in path calls syncAppboyUser
 * before finishAffinity. On API 25 and later, outside Blank or Production environments, a dynamic
 * shortcut relaunches this activity with a flag that toggles STAGING and TEFLON and then signs the
 * user out.
 */
package com.miroro.inhome.splash_screen

import analytics.AnalyticsEvent
import android.app.ActivityOptions
import android.app.TaskStackBuilder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.lifecycle.lifecycleScope
import com.appboy.Appboy
import com.miroro.inhome.R
import com.miroro.inhome.authentication.SignInActivity
import com.miroro.inhome.core.models.AppPage
import com.miroro.inhome.core.models.common.BaseActivity
import com.miroro.inhome.core.models.common.showLoading
import com.miroro.inhome.core.models.common.openChatbot
import com.miroro.inhome.core.models.extensions.addToBag
import com.miroro.inhome.core.models.extensions.applyIoMainCompletable
import com.miroro.inhome.data.AppEnvironmentPrefManager
import com.miroro.inhome.data.models.UserProfile
import com.miroro.inhome.databinding.ActivitySplashBinding
import com.miroro.inhome.splash_screen.SplashViewModel.SplashResult
import co.evmeto.sdk.ZalveRen
import deeplink.toDeepLinkIntent
import app.config3.Environment2 as Environment
import formatting.formatEventName
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.async
import logging.Logger
import data.state.Resource
import app.prefs.Result2 as Result
import app.support.AppSupport.updateEnvironmentShortcut

/**
 * Launcher activity; it shows no lasting UI and finishes once it has started the next screen.
 */
@Suppress("UNUSED_EXPRESSION")
class SplashActivity : BaseActivity<SplashViewModel, ActivitySplashBinding>() {

    companion object {

        /**
         * An explicit page always wins; otherwise the deep link URI is resolved by the page
         * router, and both a missing link and an unmatched one give AppPage.Splash. For example,
         * with page null and a link the router cannot match, the result is Splash.
         */
        fun resolveStartPage(activity: SplashActivity, page: AppPage?, dataString: String?): AppPage {
            return page ?: when {
                null != dataString -> activity.viewModel.pageRouter
                    .resolvePage(Uri.parse(dataString)) ?: AppPage.Splash
                else -> AppPage.Splash
            }
        }

        /**
         * Opens the page above the home deep link in a new back stack, so Back from the page
         * returns to home rather than to this activity.
         */
        private fun startDestination(
            activity: SplashActivity,
            page: AppPage,
            bundle: Bundle?,
            profileState: SplashResult.Authenticated
        ) {
            TaskStackBuilder.create(activity)
                .addNextIntent(
                    "inhome.miroro.com/home".toDeepLinkIntent(
                        context = activity.applicationContext
                    )
                ).addNextIntent(activity.viewModel.pageRouter.buildIntent(page))
                .startActivities(bundle)
            // Done before finishAffinity so the analytics user is set while this activity is still
            // alive.
            activity.syncAppboyUser(profileState.profile)
            activity.finishAffinity()
        }
    }

    override var bindingInflater: (LayoutInflater) -> ActivitySplashBinding = ActivitySplashBinding::inflate

    override val viewModelClass = SplashViewModel::class

    /**
     * Lazy, so the intent extra is read only on first use; it is null when the launch carried no
     * page.
     */
    private val destinationPage: AppPage? by lazy {
        intent.getParcelableExtra<AppPage?>("splash_arg_page")
    }

    override fun setupViews() {
        binding

        // Dynamic shortcuts need API 25 (N_MR1), so the environment shortcut and its toggle exist
        // only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            val appEnvironment = viewModel.environmentSettings.provider
            val tempEnvironment = AppEnvironmentPrefManager.UserProvidedEnvironment.STAGING

            if (!(appEnvironment is Environment.Blank
                        || appEnvironment is Environment.Production)
            ) {

                if (intent.getBooleanExtra("change_environment", false)) {
                    // toggle between staging and teflon
                    val environmentSettings = viewModel.environmentSettings
                    val context = applicationContext

                    // The when has no else branch, so the enum holds only these two values. It
                    // flips the stored value: STAGING gives TEFLON, which is written as "tef";
                    // TEFLON gives STAGING, written as "stg".
                    val currentEnvironment = when (environmentSettings.prefManager.environment) {
                        AppEnvironmentPrefManager.UserProvidedEnvironment.STAGING ->
                            AppEnvironmentPrefManager.UserProvidedEnvironment.TEFLON
                        AppEnvironmentPrefManager.UserProvidedEnvironment.TEFLON -> tempEnvironment
                    }

                    environmentSettings.prefManager.putString(
                        "environment",
                        if (currentEnvironment == tempEnvironment) "stg" else "tef"
                    )

                    updateEnvironmentShortcut(
                        context,
                        environmentSettings.prefManager.environment
                    )
                    // The new environment invalidates the current session, so a cached user is
                    // signed out.
                    checkForLogOut()

                }

                val shortcuts = ShortcutManagerCompat.getDynamicShortcuts(applicationContext)
                val matchingShortcuts =
                    shortcuts.filter { it.id == "shortcut_change_env" }
                // The shortcut is pushed only when none with this id exists, so relaunches do not
                // add duplicates. Its label names the environment the user would switch to.
                if (matchingShortcuts.size <= 0) {
                    val shortcutIntent =
                        "inhome.miroro.com/splash".toDeepLinkIntent(context = applicationContext)
                    // This extra is what triggers the toggle above on the next launch through the
                    // shortcut.
                    shortcutIntent.putExtra("change_environment", true)
                    val context = applicationContext
                    val environment = viewModel.environmentPrefManager.environment
                    val shortcut = ShortcutInfoCompat.Builder(context, "shortcut_change_env")
                        .setShortLabel(if (environment == tempEnvironment) "Switch to Teflon" else "Switch to Staging")
                        .setLongLabel(if (environment != tempEnvironment) "Switch to Staging" else "Switch to Teflon")
                        .setIntent(shortcutIntent)
                        .setIcon(IconCompat.createWithResource(context, R.drawable.ic_app_icon))
                        .build()
                    ShortcutManagerCompat.pushDynamicShortcut(context, shortcut)
                }
            }
        }


        // Session startup runs off the main thread. The deep link tracking below runs at once,
        // without waiting for it.
        lifecycleScope.launch(Dispatchers.IO) {
            getRedirection()
        }

        // report the opened deep link with its tracked query parameters
        val dataString = intent.dataString
        val splashDataHandler = viewModel.splashDataHandler
        if (dataString != null) {
            val uri = Uri.parse(dataString)
            // Keeps only the query parameters in trackedQueryParameters, and a parameter with no
            // value maps to "". For a link /orders?a=1&b=2 where only a is tracked, the event is
            // named from "orders" and carries {a=1}.
            val params = uri.queryParameterNames
                .filter { SplashViewModel.trackedQueryParameters.contains(it) }
                .map { it to (uri.getQueryParameter(it) ?: "") }
                .toMap()
            val deepLinkName = uri.pathSegments.firstOrNull()
            if (deepLinkName != null) {
                splashDataHandler.analytics.track(
                    AnalyticsEvent.ActionEvent.NamedDeepLinkReceiveActionEvent(formatEventName(deepLinkName), params)
                )
            }
        }

    }

    /**
     * Signs out only when the user store holds a cached profile. The loading message stays up
     * until logOutAndNavigate replaces the screen.
     */
    private fun checkForLogOut() {
        lifecycleScope.launch(Dispatchers.IO) {

            val curProfileResource = async {
                viewModel.splashDataHandler.userStore.getCachedData(Unit)
            }.await()

            val currentProfile = (curProfileResource as? Resource.Success)?.value
            if (currentProfile != null) {
                showLoading("Signing out...")

                viewModel.logOut()
                    .applyIoMainCompletable()
                    .subscribeBy(onError = {
                        ZalveRen.logout()
                    }, onComplete = {
                        logOutAndNavigate()
                    })
                    .addToBag(disposeBag)


            }
        }
    }

    /**
     * Computes the target page before the session starts, so a deep link is still honoured after
     * an unauthenticated result.
     */
    private suspend fun getRedirection() {
        val bundle = ActivityOptions.makeCustomAnimation(
            this@SplashActivity,
            android.R.anim.fade_in,
            android.R.anim.fade_out
        ).toBundle()
        val page = resolveStartPage(this, destinationPage, intent.dataString)

        // If the session fails, it signs out and then opens sign-in with resolveStartPage(null,
        // null), which is Splash, so the deep link target is dropped. If sign-out itself fails,
        // the error is logged and the activity just finishes.
        when (val result = viewModel.splashDataHandler.startSession()) {
            is Result.Error -> viewModel.logOut()
                .applyIoMainCompletable()
                .subscribeBy(
                    onError = { Logger.tree.log(it).also { finish() } },
                    onComplete = {
                        startSignIn(resolveStartPage(this@SplashActivity, null, null), bundle)
                    }
                )
                .addToBag(disposeBag)
            is Result.Success -> when (val state = result.item) {
                // Passes the resolved page to sign-in, and keeps the change_environment flag as
                // change_env_required so it survives past this activity.
                SplashResult.Unauthenticated -> {
                    startActivity(SignInActivity.createIntent(this@SplashActivity, page), bundle)
                    val shouldChangeEnvironment = intent.getBooleanExtra("change_environment", false)

                    viewModel.environmentSettings.prefManager.putBoolean("change_env_required", shouldChangeEnvironment)
                    finish()
                }
                is SplashResult.Authenticated -> {
                    // Detail and settings pages open over a home back stack. The eligible-devices
                    // page first checks home access. Every other page, Splash included, opens the
                    // home page.
                    when (page) {
                        is AppPage.DeliveryDetails, is AppPage.OrderDetails, is AppPage.SettingsPage,
                        is AppPage.InstallationScheduler -> startDestination(
                            this,
                            page,
                            bundle,
                            state
                        )
                        is AppPage.EligibleDevicesPage -> {
                            askForHomeAccessIfRequired(bundle, state)
                        }
                        else -> {
                            val homeIntent = when (page) {
                                AppPage.Splash -> viewModel.pageRouter.buildIntent(AppPage.HomePage)
                                else -> viewModel.pageRouter.buildIntent(AppPage.HomePage)
                            }
                            startActivity(homeIntent, bundle)
                            syncAppboyUser(state.profile)
                            finishAffinity()
                        }
                    }
                }
            }
        }
    }

    /**
     * needsHomeAccess runs on the IO dispatcher, and each outcome is sent back to Main to start
     * activities. True opens the lock page. False, or any throwable, falls back to the home page,
     * so a failing check never leaves the user on the splash screen.
     */
    private fun askForHomeAccessIfRequired(
        bundle: Bundle?,
        state: SplashResult.Authenticated
    ) {
        lifecycleScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.IO) {
                try {
                    if (viewModel.splashDataHandler.needsHomeAccess()) {
                        lifecycleScope.launch(Dispatchers.Main) {
                            this@SplashActivity.startDestinationFromHome(
                                this@SplashActivity,
                                bundle,
                                state
                            )
                        }
                    } else {
                        lifecycleScope.launch(Dispatchers.Main) {
                            this@SplashActivity.startHomeFallback(
                                this@SplashActivity,
                                bundle,
                                state
                            )
                        }
                    }
                } catch (e: Throwable) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        this@SplashActivity.startHomeFallback(
                            this@SplashActivity,
                            bundle,
                            state
                        )
                    }
                }
            }
        }
    }


    /**
     * Used after a failed session, and kept the same as the Unauthenticated branch so both persist
     * change_env_required before finishing.
     */
    private fun startSignIn(page: AppPage, bundle: Bundle?) {
        startActivity(SignInActivity.createIntent(this@SplashActivity, page), bundle)
        val shouldChangeEnvironment = intent.getBooleanExtra("change_environment", false)
        viewModel.environmentSettings.prefManager.putBoolean("change_env_required", shouldChangeEnvironment)
        finish()
    }

    private fun startDestinationFromHome(
        activity: SplashActivity,
        bundle: Bundle?,
        state: SplashResult.Authenticated
    ) {
        startDestination(activity, AppPage.LockPage, bundle, state)
    }


    private fun startHomeFallback(
        activity: SplashActivity,
        bundle: Bundle?,
        state: SplashResult.Authenticated
    ) {
        //fallback for every other state
        activity.startActivity(
            activity.viewModel.pageRouter.buildIntent(AppPage.HomePage), bundle
        )
        activity.syncAppboyUser(state.profile)
        activity.finishAffinity()
    }


    /**
     * Switches the Appboy user to the profile id. Local Braze and user preferences are cleared
     * only when the stored id differs, so settings from a previous user do not carry over to a new
     * one.
     */
    private fun syncAppboyUser(profile: UserProfile) {
        val appboyInstance = Appboy.getInstance(this)

        appboyInstance.changeUser(profile.id)

        val prefs = viewModel.brazePrefs
        if (prefs.getString("userID") != profile.id) {
            viewModel.brazePrefs.clear()
            viewModel.brazePrefs.putString("userID", profile.id)
        }

        // Adds this device to the push-enabled list or removes it, so the server-side attribute
        // follows the local setting each time a signed-in user launches the app.
        if (viewModel.brazePrefs.isDeliveryPushEnabled()) {
            appboyInstance.currentUser?.addToCustomAttributeArray(
                "delivery_push_enabled_devices",
                appboyInstance.deviceId
            )
        } else {
            appboyInstance.currentUser?.removeFromCustomAttributeArray(
                "delivery_push_enabled_devices",
                appboyInstance.deviceId
            )

        }
        // lock_push defaults to true, so a device with no stored choice is listed as lock-push
        // enabled.
        if (viewModel.brazePrefs.getBoolean("lock_push", true)) {
            appboyInstance.currentUser?.addToCustomAttributeArray(
                "lock_push_enabled_devices",
                appboyInstance.deviceId
            )
        } else {
            appboyInstance.currentUser?.removeFromCustomAttributeArray(
                "lock_push_enabled_devices",
                appboyInstance.deviceId
            )
        }

        appboyInstance.currentUser?.addToCustomAttributeArray("logged_in_devices", appboyInstance.deviceId)
        appboyInstance.currentUser?.setEmail(profile.username)
        appboyInstance.currentUser?.setFirstName(profile.first_name)

        if (viewModel.userPrefs.userId != profile.id) {
            viewModel.userPrefs.clear()
            viewModel.userPrefs.putString("userID", profile.id)
        }
    }


    /**
     * Runs after a successful sign-out. It removes this device from logged_in_devices before
     * ZalveRen.logout is called, then opens the login deep link and clears this task's activities.
     */
    private fun SplashActivity.logOutAndNavigate() {
        val appboyInstance = Appboy.getInstance(this)

        appboyInstance.currentUser?.removeFromCustomAttributeArray("logged_in_devices",appboyInstance.deviceId)

        val intent =
            "inhome.miroro.com/login".toDeepLinkIntent(context = applicationContext)
        ZalveRen.logout()
        openChatbot()
        startActivity(intent)
        finishAffinity()
    }
}
