/*
 * Implements one RxJava Consumer that serves as many different subscription callbacks. The
 * constructor captures two values and an integer kind, and each accept call casts those values and
 * the incoming result to the types that kind expects, then acts on them. Kinds 0 to 6 do their
 * work inline: publishing a session request, turning a firmware update outcome into a callback
 * result, storing telemetry, routing login navigation, switching delivery and video screens, and
 * completing a lock operation. Kinds 7 to 9, and any other kind, pass all three values to device
 * library functions. Because the casts are unchecked, pairing a kind with the wrong arguments
 * throws ClassCastException only when accept runs.
 */
package app.core

import android.content.Intent
import android.os.SystemClock
import android.view.View
import androidx.navigation.Navigation
import app.di.FirmwareSession
import app.di.GetTelemetryResponse
import app.di.StoredRecord
import androidx.core.os.bundleOf
import co.evmeto.sdk.ZalveRenException
import co.evmeto.sdk.ZalveRenResult
import com.jakewharton.rxrelay3.PublishRelay
import com.uber.rxcentralble.Irrelevant
import com.miroro.inhome.R
import com.miroro.inhome.authentication.SignInActivity
import com.miroro.inhome.authentication.UserMissingException
import com.miroro.inhome.authentication.proxyauth.StagingLoginFragment
import com.miroro.inhome.authentication.proxyauth.StagingLoginViewModel
import com.miroro.inhome.core.models.AppPage
import com.miroro.inhome.delivery.details.DeliveryDetailsActivity
import com.miroro.inhome.lock.grocery_box.FennoNixController
import com.miroro.inhome.media.VideoPlayerActivity
import com.miroro.inhome.media.VideoPlayerViewModel
import com.miroro.inhomekit.BleDriver
import com.miroro.inhomekit.Sparrow
import com.miroro.inhomekit.crypto.InHomeSharedSecret
import com.miroro.inhomekit.fennonix.FirmwareUpdateStep
import com.miroro.inhomekit.fennonix.LockOperationResult
import com.miroro.inhomekit.fennonix.commands.DirectFirmwareUploadTask
import com.miroro.inhomekit.fennonix.commands.MultiPartDownload
import com.miroro.inhomekit.fennonix.services.FennoNixChar
import com.miroro.inhome.media.databinding.VideoPlayerLayoutBinding
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import viewstate.ViewState
import views.CoordinatorHolder
import java.util.Date
import java.util.UUID

/** Shared consumer whose behaviour is chosen by [kind]; [first] and [second] are the captured values. */
@Suppress("UNCHECKED_CAST")
class DispatchConsumer2(
    val first: Any?,
    val second: Any?,
    val kind: Int,
) : Consumer<Any> {
  /**
   * Nothing is returned, so every effect is a side effect: relay emissions, callbacks, UI changes,
   * navigation or emitter completion.
   */
  override fun accept(result: Any) {
    // The kind is fixed at construction, so a given instance always takes the same branch.
    when (kind) {
      // Kind 0 expects a FirmwareSession and a Long session id captured at construction, and a
      // DualIdRequest as the result.
      0 -> {
        val (session, backgroundSessionId) = first as FirmwareSession to second as Long
        val dfuRequest = result as EncryptedRequest.DualIdRequest

        // Publish the request for the session and the time it was received.
        session.sessionRelay.accept(OptionalValue(backgroundSessionId to dfuRequest))
        // The time comes from elapsedRealtime, which counts since boot and ignores wall clock
        // changes, so readers can measure intervals with it.
        session.intervalRelay.accept(backgroundSessionId to SystemClock.elapsedRealtime())
      }
      // Kind 1 receives callbacks and params together as one pair, and answers with exactly one
      // onResult call.
      1 -> {
        val (controller, compositeDisposable) =
            first as DfuController to second as CompositeDisposable
        val (callbacks, params) =
            result as Pair<DfuController.DfuCallbacks, DfuController.DfuParams>
        // Cancelling and clearing come before the result is reported, so no pending work or
        // subscription can fire after the caller has its outcome.
        controller.cancelable.cancel()
        compositeDisposable.clear()

        // Any recorded error fails the download check. So does having none of the unpacked, zip or
        // temp files. For example, no errors and all three files null still yields Failed.
        val download = params.download
        callbacks.onResult(
            when {
              // Step 1: Did we successfully download the firmware?
              download.response?.error != null ||
                  download.status?.error != null ||
                  download.error != null ||
                  (download.unpackedFile == null &&
                      download.zipFile == null &&
                      download.tempFile == null) -> {
                // Both failure branches return the same message, so the caller cannot tell which
                // check failed.
                ZalveRenResult.Failed(ZalveRenException("Firmware update failed."))
              }
              // Step 2: Did we successfully update the device?
              params.result?.let { update ->
                update.device.errorType == null &&
                    update.application?.error == null &&
                    update.bootloader?.error == null &&
                    update.softDevice?.error == null
              } != true -> {
                // A null params.result makes the let expression null, and null != true holds, so a
                // missing update result also reports failure.
                ZalveRenResult.Failed(ZalveRenException("Firmware update failed."))
              }
              // Finally, report success.
              else -> {
                // Success is reached only when the download check passes and the device,
                // application, bootloader and soft device all report no error.
                ZalveRenResult.Succeeded(Unit)
              }
            }
        )
      }
      // Kind 2 stores a telemetry response for a peripheral and signals newResult only when
      // something was stored.
      2 -> {
        val (observer, newResult) = first as StateObserver to second as PublishRelay<Unit>
        val (response, peripheralId) = result as Pair<GetTelemetryResponse, UUID>
        // A response with an error type, or with empty data, is dropped: nothing is stored and
        // newResult does not fire.
        if (response.errorType == null && response.data!!.isNotEmpty()) {
          val store = observer.store
          val moduleName = observer.api.address
          val data = response.data!!
          // Each stored record gets its own id from the store's counter, and that id is used both
          // as the key and inside the record.
          val id = store.requestIdCounter()
          store.devicesRelay.apply {
            // plus returns a new collection, so the relay emits a fresh value instead of changing
            // the one subscribers already hold.
            val updatedValue =
                value!!.plus(
                    id to StoredRecord(id, moduleName, peripheralId, Date(), 0, data)
                )
            timber.log.Timber.tag("Telemetry").i("[$moduleName] Add to stored results (size=${updatedValue.size})")
            accept(updatedValue)
          }
          // This fires only after the relay has accepted the updated collection, so listeners see
          // the new record when they react.
          newResult.accept(Unit)
        }
      }
      // Kind 3 turns a staging login navigation event into a screen change, using the view to find
      // the nav controller.
      3 -> {
        val (view, fragment) =
            first as View to second as StagingLoginFragment
        when (val event = result as StagingLoginViewModel.NavigationEvent) {
          is StagingLoginViewModel.NavigationEvent.NoHomes -> {
            // The profile travels in the bundle under the key userProfile, which the destination
            // has to read by that name.
            Navigation.findNavController(view).navigate(R.id.action_staging_login_to_no_homes, bundleOf("userProfile" to event.profile))
          }
          is StagingLoginViewModel.NavigationEvent.ValidSession -> {
            (fragment.activity as SignInActivity).authNavigator.onSignedIn(event.profile)
            // The cast on the line above requires the fragment to be hosted in a SignInActivity.
            // The host is finished after the signed-in callback so the user cannot go back to
            // login.
            fragment.activity?.finish()
          }
          is StagingLoginViewModel.NavigationEvent.InvalidSession -> {
            // An invalid session goes to phone verification with no arguments or navigation
            // options.
            Navigation.findNavController(view).navigate(R.id.verifyPhoneFragment, null, null)
          }
          else -> {}
        }
      }
      // Kind 4 maps a delivery details ViewState onto the app bar and the container.
      4 -> {
        val (binding, activity) =
            first as CoordinatorHolder to second as DeliveryDetailsActivity
        when (val state = result as ViewState) {
          is ViewState.WaitingForData -> {
            // While loading, the app bar is hidden and the container is shown. Loaded reverses
            // both.
            binding.appBar.visibility = View.GONE
            binding.container.visibility = View.VISIBLE
          }
          is ViewState.Error -> {
            // On any error the container is hidden. Only UserMissingException leads to sign-in;
            // other errors leave the screen as it is.
            binding.container.visibility = View.GONE
            if (state.error is UserMissingException) {
              // The id of the selected delivery is preferred, with orderId as fallback. For
              // example, no selected delivery and orderId 42 gives DeliveryDetails(42).
              val deliveryId =
                  activity.viewModel.selectedDelivery?.id?.toString()
                      ?: activity.viewModel.orderId
              // If neither id exists, sign-in is told to return to the home page.
              val page =
                  if (deliveryId != null) AppPage.DeliveryDetails(deliveryId)
                  else AppPage.HomePage
              // The page URL is passed so SignInActivity can send the user back to this delivery
              // after signing in.
              val intent =
                  Intent(activity, SignInActivity::class.java)
                      .putExtra("arg_calling_page_url", page.url)
              // The activity starts sign-in and then finishes, so the unauthenticated screen does
              // not remain on the back stack.
              activity.startActivity(intent)
              activity.finish()
            }
          }
          is ViewState.Loaded -> {
            binding.appBar.visibility = View.VISIBLE
            binding.container.visibility = View.GONE
          }
          else -> {}
        }
      }
      // Kind 5 completes a pending lock operation Single with the lock result it receives.
      5 -> {
        val (controller, emitter) =
            first as FennoNixController to second as SingleEmitter<LockOperationResult>
        val lockResult = result as LockOperationResult

        timber.log.Timber.tag(FennoNixController::class.simpleName.orEmpty()).d("$lockResult")
        // A SingleEmitter takes only its first terminal signal, so later results for the same
        // emitter have no effect.
        emitter.onSuccess(lockResult)
      }
      // Kind 6 reflects playback state in the buffering indicator.
      6 -> {
        val (binding, activity) =
            first as VideoPlayerLayoutBinding to second as VideoPlayerActivity
        when (result as VideoPlayerViewModel.PlaybackState) {
          is VideoPlayerViewModel.PlaybackState.Buffering -> {
            binding.bufferBox.visibility = View.VISIBLE
          }
          is VideoPlayerViewModel.PlaybackState.Paused -> {
            binding.bufferBox.visibility = View.GONE
          }
          is VideoPlayerViewModel.PlaybackState.Playing -> {
            binding.bufferBox.visibility = View.GONE
          }
          is VideoPlayerViewModel.PlaybackState.Ended -> {
            binding.bufferBox.visibility = View.GONE
            // When playback ends the indicator is hidden and the player activity closes.
            activity.finish()
          }
          else -> {}
        }
      }
      // Kinds 7, 8 and 9 and the final fallback pass the captured values and the result, in that
      // order, to the named library functions.
      7 -> BleDriver.onWriteError(first as BleDriver, second as FennoNixChar, result as Throwable)
      8 -> Sparrow.handleOtaNotification(first as InHomeSharedSecret, second as SingleEmitter<Boolean>, result as ByteArray)
      // Any kind outside 0 to 9 falls through to the multi-part chunk handler below, so an
      // unexpected kind fails in that cast.
      9 -> DirectFirmwareUploadTask.onWriteCompleted(first as ObservableEmitter<FirmwareUpdateStep>, second as DirectFirmwareUploadTask, result as Irrelevant)
      else -> MultiPartDownload.handleChunkData(first as MultiPartDownload<Any?>, second as SingleEmitter<List<Any?>>, result as ByteArray)
    }

  }
}
