/*
 * Shows a web page for scheduling installation appointments. createIntent passes a context name
 * and a title. getUrlDetails resolves that context through the view model, and setupViews loads
 * its source URL with cookies. When the finish address is reached, onFinishUrl reads query
 * parameters and either returns them to a calling activity or opens the home screen.
 * analyticsTracker is lateinit and must be assigned before errors or back presses occur.
 */
package com.miroro.inhome.schedule

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import analytics.AnalyticsEvent
import analytics.AnalyticsTracker2
import com.miroro.inhome.analytics.NamespaceContext
import app.config3.UrlDetails
import kotlin.reflect.KClass
import logging.Logger
import navigation.buildIntent
import webview.LiveStreamHelperImpl
import webview.SessionPasswordHandler

class InstallationAppointmentActivity
  : BaseInAppWebViewActivity<SessionPasswordHandler>() {
  override val viewModelClass: KClass<SessionPasswordHandler> = SessionPasswordHandler::class
  // Lazy, so the intent and view model exist when first read; a null source means setupViews loads
  // nothing.
  val contextUrl = lazy { getUrlDetails().source }

  lateinit var analyticsTracker: AnalyticsTracker2

  override fun onWebViewError(url: String?) {
    super.onWebViewError(url)
    try {
      // Null URLs are tracked, but any URL containing ".png" or ".ico", such as a favicon request,
      // is skipped.
      if (url == null || !(url.contains(".png") || url.contains(".ico"))) {
        analyticsTracker.track(AnalyticsEvent.ActionEvent.SchedulerFailActionEvent(url))
      }
    } catch (exception: Exception) {
      Logger.instance.error(exception)
    }
  }

  // Falls back to the installation context when none was passed in.
  override fun getUrlDetails(): UrlDetails {
    return intent.getStringExtra("context")?.let {
      viewModel.findUrlDetails(it)
    } ?: viewModel.findUrlDetails("Installation")!!
  }

  override fun onFinishUrl(url: String?) {
    super.onFinishUrl(url)
    val result = Intent()
    // Each parameter is null when absent from the finish URL.
    val appointmentStartDate = Uri.parse(url).getQueryParameter("datetime")
    val appointmentEndDate = Uri.parse(url).getQueryParameter("datetime_end")
    val appointmentAt = Uri.parse(url).getQueryParameter("timezone")
    val ontechOrderId = Uri.parse(url).getQueryParameter("ontech_order_id")
    val deviceFamily = Uri.parse(url).getQueryParameter("device_setup_family")
    // callingActivity is non-null only when this screen was started for a result.
    if (callingActivity != null) {
      when {
        // An order id takes precedence: a URL with both ontech_order_id and datetime returns only
        // the order.
        ontechOrderId != null -> {
          result.putExtra("ontech_order", ontechOrderId)
          setResult(Activity.RESULT_OK, result)
        }
        appointmentStartDate != null -> {
          result.putExtra("appointment_start_date", appointmentStartDate)
          result.putExtra("appointment_end_date", appointmentEndDate)
          result.putExtra("appointment_at", appointmentAt)
          result.putExtra("device_family", deviceFamily)
          setResult(Activity.RESULT_OK, result)
        }
        else -> setResult(Activity.RESULT_CANCELED)
      }
      finish()
    } else {
      startActivity(
        buildIntent(
          urlTarget = "app.store.example/home",
          activity = this
        ).apply {
          if (appointmentStartDate != null || ontechOrderId != null) {
            putExtra("appointment_scheduled", true)
          }
          // Reuses an existing home screen and clears the activities above it instead of stacking
          // a new one.
          flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
      )
      finish()
    }
  }

  override fun setupViews() {
    super.setupViews()
    contextUrl.value?.let {
      loadUrlWithCookies(it)
    }
  }

  override fun onBackPressed() {
    super.onBackPressed()
    // Tracks the event after the default back handling has run.
    analyticsTracker.track(AnalyticsEvent.ScreenEvent.BackNavigationScreenEvent(NamespaceContext.INSTALLATION_APPOINTMENT.instance))
  }

  companion object {
    @JvmStatic
    fun createIntent(context: Context?, title: String?, installationContext: LiveStreamHelperImpl) = Intent(context, InstallationAppointmentActivity::class.java).apply {
      // getUrlDetails reads this "context" extra, and actionBarTitle reads "contextTitle".
      putExtra("context", installationContext.contextName)
      putExtra("contextTitle", title)
    }
  }
}
