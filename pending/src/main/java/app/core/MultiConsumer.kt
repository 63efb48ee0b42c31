/*
 * Forwards each RxJava emission to one of many unrelated handlers, chosen by the integer kind.
 * first and second carry the context captured at construction, and value is the emitted item. Each
 * branch casts all three to the types its handler expects, so a mismatched pairing throws
 * ClassCastException on the first emission rather than at construction. Kind 0 queues a request on
 * a gate and starts queue processing when nothing is running. The other kinds log, turn a firmware
 * stage into text, drive navigation or UI from load and login states, fail a single emitter, or
 * pass their arguments to static helpers. Any kind above 10 goes to the provisioning branch.
 */
package app.core

import app.inhome.LoadSignUpFragment
import views.CoordinatorHolder
import app.di.FirmwareSession
import app.di.ProgressTracker
import app.di.RequestGate
import app.di.RequestGate.PendingEntry
import app.ui2.LoadState

import android.view.View

import androidx.navigation.Navigation

import co.evmeto.sdk.R

import com.jakewharton.rxrelay3.BehaviorRelay
import com.uber.rxcentralble.Irrelevant
import com.miroro.inhome.authentication.LoginWithWalmartFragment
import com.miroro.inhome.authentication.LoginWithWalmartViewModel
import com.miroro.inhome.authentication.SignInActivity
import com.miroro.inhome.delivery.details.DeliveryDetailsActivity
import com.miroro.inhome.lock.grocery_box.FennoNixController
import com.miroro.inhomekit.DeviceOperationTask
import com.miroro.inhomekit.certificate.CertIdentity
import com.miroro.inhomekit.certificate.CertificateManager
import com.miroro.inhomekit.cloud.ToBox
import com.miroro.inhomekit.crypto.InHomeCertificate
import com.miroro.inhomekit.crypto.InHomeSharedSecret
import com.miroro.inhomekit.fennonix.FirmwareUpdateStep
import com.miroro.inhomekit.fennonix.commands.CertificateUpload
import com.miroro.inhomekit.fennonix.commands.FirmwareUploadTask
import com.miroro.inhomekit.fennonix.commands.MultiPartDownload
import com.miroro.inhomekit.fennonix.commands.ProvisioningTask

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.functions.Consumer

import java.util.concurrent.TimeUnit

@Suppress("UNCHECKED_CAST")
class MultiConsumer(val first: Any, val second: Any, val kind: Int) : Consumer<Any> {
  override fun accept(value: Any) {
    when (kind) {
      0 -> {
        val gate = first as RequestGate
        val entry = second as PendingEntry
        // Throws IllegalStateException unless three things hold: the entry is not the current
        // request, it is not already pending, and its ctl value is exactly false. A null or true
        // ctl value fails the check as well.
        check(entry !== gate.current && !gate.pending.contains(entry) && entry.ctl.value == false) {
          "Cannot add a running request."
        }
        gate.pending.add(entry)
        // Only an idle gate gets a new timer. If a request is running, the entry simply waits in
        // pending.
        if (gate.current == null) {
          // controlRelay is used as a pair: its key is the Scheduler the 10 ms timer runs on, and
          // its value is the BehaviorRelay that receives the new timer observable, mapped to Unit.
          val timer = gate.controlRelay
          // nothing is running, so schedule the queue to be processed shortly
          (timer.value as BehaviorRelay<Observable<*>>).accept(
            Observable.timer(10, TimeUnit.MILLISECONDS, timer.key as Scheduler).map(ValueMapper.RETURN_UNIT)
          )
          // gateStates emits false only when this add took the queue from empty to one entry. For
          // example, the first add to an idle gate emits, while a second add before processing
          // starts does not.
          if (gate.pending.size == 1) {
            gate.gateStates.accept(false)
          }
        }
        // The running request's rel is appended only when current is non-null.
        timber.log.Timber.tag("Device").i(
          "[" + gate.label + "] Added a pending request: " + entry.rel +
            (gate.current?.rel?.let { " (running: $it)" } ?: "")
        )
      }
      1 -> timber.log.Timber.tag("deviceComms").i("[" + (first as FirmwareSession).device.deviceName + "] " + second)
      2 -> {
        val callbacks = first as DfuController.DfuCallbacks
        val controller = second as DfuController
        val stage = value as ProgressTracker.Stage
        // Text is picked by ordinal, so the Stage constants must stay in this order: 0 is
        // downloading, 1 preparing upload, 2 uploading, 3 rebooting. Any added stage reaches the
        // else and throws NoWhenBranchMatchedException.
        val textId = when (stage.ordinal) {
          0 -> R.string.level_sdk_dfu_progress_step_downloading
          1 -> R.string.level_sdk_dfu_progress_step_preparing_upload
          2 -> R.string.level_sdk_dfu_progress_step_uploading
          3 -> R.string.level_sdk_dfu_progress_step_rebooting
          else -> throw NoWhenBranchMatchedException()
        }
        // The callback receives the resolved localized string, not the stage itself.
        callbacks.onProgress.invoke(controller.resources.getString(textId))
      }
      3 -> {
        val view = first as View
        val fragment = second as LoginWithWalmartFragment
        val state = value as LoginWithWalmartViewModel.LoginState
        // The ValidSession branch hands the profile on before the activity finishes; the hosting
        // activity must be a SignInActivity or the cast throws. Other states do nothing.
        if (state is LoginWithWalmartViewModel.LoginState.NoHomes) {
          // NoHomes carries the profile into the sign-up destination through the navigation
          // directions.
          Navigation.findNavController(view).navigate(LoadSignUpFragment(state.profile))
        } else if (state is LoginWithWalmartViewModel.LoginState.ValidSession) {
          (fragment.activity as SignInActivity).authNavigator.onSignedIn(state.profile)
          fragment.activity?.finish()
        } else if (state is LoginWithWalmartViewModel.LoginState.SessionExpired) {
          Navigation.findNavController(view).navigate(com.miroro.inhome.R.id.verifyPhoneNumberAfterAuth, null, null)
        }
      }
      4 -> {
        val binding = first as CoordinatorHolder
        val activity = second as DeliveryDetailsActivity
        val state = value as LoadState
        // Only Failure is handled: the refresh spinner is stopped before the error is shown. Other
        // load states leave the screen unchanged.
        if (state is LoadState.Failure) {
          binding.swipeRefresh.isRefreshing = false
          activity.showError(state.error, null)
        }
      }
      5 -> {
        val controller = first as FennoNixController
        val emitter = second as SingleEmitter<*>
        val e = value as Throwable
        // The tag is the controller class's simple name, or empty if none is available. The
        // controller is used for nothing else here.
        timber.log.Timber.tag(FennoNixController::class.simpleName.orEmpty()).e(e)
        // Failing the emitter passes the same Throwable to the single's subscriber after it is
        // logged.
        emitter.onError(e)
      }
      // Kinds 6 to 10 only forward their three cast arguments to static helpers. For 8 and 10 the
      // second argument must be an Int.
      6 -> DeviceOperationTask.logCommandSent(first as DeviceOperationTask, second as DeviceOperationTask.Operation, value as Irrelevant)
      7 -> CertificateManager.cacheCertificate(first as CertificateManager, second as CertIdentity, value as InHomeCertificate)
      8 -> CertificateUpload.onChunkWritten(first as CertificateUpload<*>, second as Int, value as Irrelevant)
      9 -> FirmwareUploadTask.`startFirmwareUpload$lambda$10`(first as FirmwareUploadTask, second as ObservableEmitter<FirmwareUpdateStep>, value as Throwable)
      10 -> MultiPartDownload.onChunkWritten(first as MultiPartDownload<*>, second as Int, value as Irrelevant)
      else -> ProvisioningTask.handleBoxChallenge(first as ProvisioningTask, second as InHomeSharedSecret, value as ToBox)
    }
  }
}
