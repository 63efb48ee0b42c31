package app.core

import android.os.SystemClock
import android.view.View

import app.account.loginWithGrocerAuth
import analytics.AnalyticsEvent
import app.delivery.FulfillmentsBinding
import app.di.AccountResult
import app.di.BlobKeysResponse
import app.di.EntriesUpdate
import app.di.FirmwareSession
import app.di.ItemsUpdate
import app.di.ProgressTracker
import app.di.RecordsUpdate
import app.di.SelectionHolder
import app.navigation.DeepLinks
import app.onboarding.QrCodeBinding
import app.ui2.LoadState

import co.evmeto.sdk.ZalveRenException
import co.evmeto.sdk.ZalveRenResult

import com.miroro.inhome.core.models.AppPage
import com.miroro.inhome.core.models.common.hideLoading
import com.miroro.inhome.core.models.common.showLoading
import com.miroro.inhome.delivery.FulfillmentsFragment
import com.miroro.inhome.onboarding.QrCodeFragment
import com.miroro.inhome.onboarding.fennonix.OnBoardingFennoNix
import com.miroro.inhome.settings.GenericSettingsViewModel
import com.miroro.inhome.settings.home.SettingsHomeFragment

import io.reactivex.rxjava3.functions.Consumer

import kotlin.Pair
import kotlin.jvm.internal.Ref

/**
 * Runs one of several callbacks chosen by kind. Target (and value) are cast to the types that kind
 * expects, so a mismatched pair throws ClassCastException on the first emission. Any kind above 17
 * falls through to the settings branch.
 */
@Suppress("UNCHECKED_CAST")
class SwitchConsumer(val target: Any, val kind: Int) : Consumer<Any> {
  override fun accept(value: Any) {
    when (kind) {
      // Counts emissions and ignores the value itself.
      0 -> (target as Ref.IntRef).element++
      1 -> { val handler = target as ResetHandler; handler.timeout.reset(); handler.resets.accept(Unit) }
      // elapsedRealtime is monotonic, so later interval maths is unaffected by wall-clock changes.
      2 -> (target as Ref.LongRef).element = SystemClock.elapsedRealtime()
      3 -> (target as ItemsSync).store.dispatch(ItemsUpdate.Loaded(value as List<*>))
      4 -> {
        val session = target as FirmwareSession
        val pair = value as Pair<OptionalValue<*>, OptionalValue<*>>
            // A present second value means another session ended this one, so the time is recorded
            // as -1 alongside a termination reason. Otherwise the current time is recorded.
            // pair.first must hold a value either way, or !! throws.
            if (pair.second.isPresent) {
            session.sessionTimes.accept(Pair(pair.first.value!!, -1L))
            session.terminations.accept(Pair(pair.first.value!!, "Session terminated forcibly by another session."))
            } else
            session.sessionTimes.accept(Pair(pair.first.value!!, SystemClock.elapsedRealtime()))
      }
      5 -> (target as DfuController).progressTracker.setStage(ProgressTracker.Stage.PREPARING_UPLOAD)
      6 -> (target as SelectionHolder).selection.accept(OptionalValue.EMPTY)
      7 -> (target as ActiveItemHolder).activeItem.accept(OptionalValue.EMPTY)
      8 -> (target as EntriesSync).store.dispatch(EntriesUpdate.Loaded(value as List<*>))
      9 -> (target as KeypadRebootTask).progressTracker.setStage(ProgressTracker.Stage.REBOOTING)
      10 -> { val helper = target as KeypadDfuHelper; val result = value as KeypadDfuHelper.Results
        // The logged text repeats the same success test as the check below. The last part reports
        // only the app upload response and prints null when there was no upload.
        timber.log.Timber.tag("KeypadDfuHelper").d(
          " KeypadDfuHelper results ${result.download.versionResponse?.error == null && result.download.fileResponse?.error == null && result.download.error == null && (result.download.applicationFile != null || result.download.bootloaderFile != null || result.download.softdeviceFile != null) && result.upload?.isSuccessful() == true && result.version?.let { it.error == null } == true && result.keypadUpload?.let { it.error == null } == true}" +
              "  download ${result.download.versionResponse?.error == null && result.download.fileResponse?.error == null && result.download.error == null && (result.download.applicationFile != null || result.download.bootloaderFile != null || result.download.softdeviceFile != null)}" +
              "   upload  of app ${result.upload?.response?.let { it.error == null }} "
        )
        // Anything short of a complete download, app upload, version check and keypad upload counts as a failure
        if(
          !(result.download.versionResponse?.error == null && result.download.fileResponse?.error == null && result.download.error == null && (result.download.applicationFile != null || result.download.bootloaderFile != null || result.download.softdeviceFile != null) &&
          result.upload?.isSuccessful() == true && result.version?.let { it.error == null } == true && result.keypadUpload?.let { it.error == null } == true)
        )helper.dfuState.markFailed()
        // Results are emitted even on failure, after markFailed, so subscribers already see the
        // failed state.
        helper.results.accept(OptionalValue(result))  }
      // A null error is taken to mean the account is present; otherwise !! throws.
      11 -> { val handler = target as AccountRequestHandler; val result = value as AccountResult; if(result.error == null)handler.sessionManager.loginWithGrocerAuth(result.account!!) }
      12 -> {
        val updater = target as BlobKeyUpdater
        val pair = value as Pair<BlobKeyUpdater.Request, BlobKeysResponse>
        val (update, it) = pair
        // On error the session is signed out before the callback runs. The callback is invoked
        // exactly once on both paths.
        val result = if (it.error == null) {
          ZalveRenResult.Succeeded(Unit)
        } else {
          updater.session.signOut()
          ZalveRenResult.Failed(ZalveRenException("Failed to update blob keys: ${it.error}"))
        }
        update.callback.invoke(result)
      }
      13 -> (target as RecordsSync).store.dispatch(RecordsUpdate.Loaded(value as Collection<*>))
      14 -> {
        val fragment = target as FulfillmentsFragment
        val page = value as AppPage
        // Past deliveries use pager page 1 and upcoming use page 0. Any other page leaves the
        // pager where it is.
        if (page == AppPage.PastDeliveriesPage) {
          (fragment.binding!! as FulfillmentsBinding).pager.currentItem = 1
        } else if (page == AppPage.UpcomingDeliveriesPage) {
          fragment.eventTracker().track(AnalyticsEvent.ModalEvent.CurrentDeliveriesModalEvent())
          (fragment.binding!! as FulfillmentsBinding).pager.currentItem = 0
        }
      }
      15 -> {
        val fragment = target as QrCodeFragment
        val state = value as LoadState
        // Only Failed hides the inline indicator and restores the QR code's alpha. Loaded just
        // stops refreshing and hides the loader. Other states are ignored.
        if (state == LoadState.Loading) {
          fragment.activity?.showLoading("")
        } else if (state is LoadState.Failed) {
          (fragment.binding!! as QrCodeBinding).refreshLayout.isRefreshing = false
          fragment.activity?.hideLoading(null)
          (fragment.binding!! as QrCodeBinding).loadingIndicator.visibility = View.GONE
          fragment.showError(state.error, null)
          (fragment.binding!! as QrCodeBinding).qrCode.alpha = 1.0f
        } else if (state == LoadState.Loaded) {
          (fragment.binding!! as QrCodeBinding).refreshLayout.isRefreshing = false
          fragment.activity?.hideLoading(null)
        }
      }
      16 -> OnBoardingFennoNix.onEvent(target as OnBoardingFennoNix, value as Unit)
      17 -> GenericSettingsViewModel.onEvent(target as GenericSettingsViewModel, value as Unit)
      else -> {
        // A detached fragment has no activity, and then nothing is launched.
        val activity = (target as SettingsHomeFragment).activity
        if (activity != null) {
          val intent = DeepLinks.createIntent("delivery.example/onboard", null, null, activity, 3)
          intent.putExtra("arg_context", "installer_flow")
          activity.startActivity(intent)
        }
      }
    }
  }
}
