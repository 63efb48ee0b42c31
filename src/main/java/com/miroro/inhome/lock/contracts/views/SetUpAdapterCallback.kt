/*
 * Handles the two list actions for a HomeBaseLockView using that view's controller, scope, tab
 * manager and tracker, so the view's lateinit fields must be set first. The first action fetches a
 * sign-in address, opens it in a custom tab with a redirect parameter added and records a screen
 * event. The second starts the intent the controller builds.
 */
package com.miroro.inhome.lock.contracts.views

import analytics.AnalyticsEvent
import android.content.ContextWrapper
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.home.access.ActionCallbacks as AdapterCallback
import com.miroro.inhome.core.models.common.BaseActivity
import com.miroro.inhome.core.models.common.runDelayed
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import app.prefs.Result2.Error
import app.prefs.Result2.Success

class SetUpAdapterCallback(val view: HomeBaseLockView) : AdapterCallback {

    private fun findActivity(): FragmentActivity? {
        var context = view.context
        while (context is ContextWrapper) {
            if (context is FragmentActivity) {
                return context
            }
            context = context.baseContext
        }
        return null
    }

    override fun onFirstAction() {
        view.scope.launch {
            when (val text = view.controller.fetchText()) {
                is Success -> {
                    val activity = findActivity()
                    if (activity != null) {
                        // append the redirect parameter with the separator that fits the existing query
                        val uri = if (Uri.parse(text.item).queryParameterNames.size > 0) {
                            Uri.parse(text.item + "&redirect_uri=inhome://redirect")
                        } else {
                            Uri.parse(text.item + "?redirect_uri=inhome://redirect")
                        }
                        view.tabManager.launchCustomTab(activity, uri)
                    }
                    // Runs even when no activity was found and no tab was opened.
                    view.analyticsTracker.track(AnalyticsEvent.ScreenEvent.HomebaseSignInScreenEvent)
                }
                is Error -> {
                    // A child coroutine on the main dispatcher, so the activity calls run on the
                    // UI thread whatever dispatcher view.scope uses; the log line below may run
                    // before it.
                    launch(Dispatchers.Main) {
                        findActivity()?.runDelayed()
                        (findActivity() as BaseActivity<*, *>?)?.showError(text.error)
                    }
                    Logger.d(text.error)
                }
            }
        }
    }

    override fun onSecondAction() {
        view.scope.launch {
            // Throws NullPointerException if the controller builds no intent.
            view.context.startActivity(view.controller.buildIntent(view.context)!!)
        }
    }
}
