/*
 * Routes each emission to a state or UI update picked by kind. The updates cover counters held in
 * Ref objects, mapped NFC tag and admin queue observations, applying an account result, choosing a
 * deliveries pager tab, showing QR code load states, and launching an onboarding intent from
 * settings.
 */
package app.core

import android.os.SystemClock
import android.view.View

import app.accounts.AccountHandling
import analytics.AnalyticsEvent
import views.FragmentDeliveriesBinding as FulfillmentsBinding
import app.di.AccountResult
import app.di.AdminQueueMapper
import app.di.NfcTag2
import app.di.NfcTagMapper
import app.di.Record
import app.navigation.createIntent
import com.miroro.inhome.onboarding.databinding.FragmentQrCodeBinding as QrCodeBinding
import app.ui2.LoadState

import com.miroro.inhome.core.models.AppPage
import com.miroro.inhome.core.models.common.hideLoading
import com.miroro.inhome.core.models.common.showLoading
import com.miroro.inhome.delivery.FulfillmentsFragment
import com.miroro.inhome.onboarding.QrCodeFragment
import com.miroro.inhome.settings.home.SettingsHomeFragment

import io.reactivex.rxjava3.functions.Consumer

import kotlin.jvm.internal.Ref

/**
 * Runs one of several callbacks chosen by kind. Target (and value) are cast to the types that kind
 * expects, so a mismatched pair throws ClassCastException on the first emission. Any kind above 17
 * falls through to the settings branch. Kinds 1 and 4-10, 12, 16 and 17 wait (README, part restore).
 */
@Suppress("UNCHECKED_CAST")
class SwitchConsumer(val target: Any, val kind: Int) : Consumer<Any> {
  override fun accept(value: Any) {
    when (kind) {
      // Counts emissions in the shared IntRef; the emitted value is ignored.
      0 -> (target as Ref.IntRef).element++
      2 -> (target as Ref.LongRef).element = SystemClock.elapsedRealtime()
      // The raw tag list is wrapped in NfcTagMapper before being observed; the admin queue branch
      // does the same with AdminQueueMapper.
      3 -> (target as NfcTagsHolder).nfcTags.observe(NfcTagMapper(value as List<NfcTag2>))
      // Errors are dropped silently. With no error, account must be non-null or the !! throws
      // NullPointerException.
      11 -> { val handler = target as RelayController; val result = value as AccountResult; if(result.error == null)AccountHandling.applyAccount(handler.source, result.account!!) }
      13 -> (target as AdminQueueHolder).queue.observe(AdminQueueMapper(value as Collection<Record>))
      14 -> {
        val fragment = target as FulfillmentsFragment
        val page = value as AppPage
        // Past deliveries selects pager item 1. Upcoming logs the modal event and then selects
        // item 0. Other pages change nothing. binding!! throws if the fragment's view binding is
        // gone.
        if (page == AppPage.PastDeliveriesPage) {
          (fragment.binding!! as FulfillmentsBinding).deliveries.currentItem = 1
        } else if (page == AppPage.UpcomingDeliveriesPage) {
          fragment.analyticsTracker.track(AnalyticsEvent.ModalEvent.CurrentDeliveriesModalEvent())
          (fragment.binding!! as FulfillmentsBinding).deliveries.currentItem = 0
        }
      }
      15 -> {
        val fragment = target as QrCodeFragment
        val state = value as LoadState
        // Activity calls are skipped when the fragment is detached. Loading shows an indicator
        // with an empty message, and Failure also hides the QR spinner and restores the code's
        // full opacity.
        if (state == LoadState.Loading) {
          fragment.activity?.showLoading("")
        } else if (state is LoadState.Failure) {
          (fragment.binding!! as QrCodeBinding).swipeRefresh.isRefreshing = false
          fragment.activity?.hideLoading()
          (fragment.binding!! as QrCodeBinding).qrCodeSpinner.visibility = View.GONE
          fragment.showError(state.error, null)
          (fragment.binding!! as QrCodeBinding).qrCode.alpha = 1.0f
        } else if (state == LoadState.Idle) {
          (fragment.binding!! as QrCodeBinding).swipeRefresh.isRefreshing = false
          fragment.activity?.hideLoading()
        }
      }
      else -> {
        // Catches every kind not listed above, not only the settings one. Nothing happens while
        // the fragment has no activity.
        val activity = (target as SettingsHomeFragment).activity
        if (activity != null) {
          val intent = "delivery.example/onboard".createIntent(activity)
          intent.putExtra("arg_context", "installer_flow")
          activity.startActivity(intent)
        }
      }
    }
  }
}
