/*
 * A consumer that casts first and second according to kind and handles the emitted item for one of
 * five cases. Those cases are: clearing a flag, storing an admin queue upload result, showing
 * firmware install progress, a BLE characteristic read error, and a certificate fetch error.
 */
package app.core

import app.di.AccountOutcome
import app.di.Record
import logging.Logger
import app.accounts.AccountHandling
import com.miroro.inhome.core.models.common.BaseActivity
import com.miroro.inhome.lock.LockFirmwareUpdateDialog
import com.miroro.inhome.lock.grocery_box.FennoNixView
import com.miroro.inhomekit.BleDriver
import com.miroro.inhomekit.InstallationProgress
import com.miroro.inhomekit.certificate.DeviceCertificateFetcher
import com.miroro.inhomekit.fennonix.services.FennoNixChar
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.functions.Consumer
import kotlin.jvm.internal.Ref

class ResultConsumer2(
  val first: Any?,
  val second: Any?,
  val kind: Int
) : Consumer<Any> {
  override fun accept(it: Any) {
    when (kind) {
      // The emitted item is ignored; the flag is cleared before the callback gets false.
      0 -> {
        (first as Ref.BooleanRef).element = false
        val callback = second as (Boolean) -> Any?
        callback(false)
      }
      1 -> {
        first as Record
        val controller = second as DelayedRefreshController
        it as AccountOutcome
        // On success the record's entry is dropped from the stored device states and any returned
        // account is applied. On failure only a warning is logged and the stored entry stays.
        if (it.errorType == null) {
          Logger.tag("AdminQueueResults").info(
            "[${first.title}] Uploaded admin queue result."
          )
          val settings = controller.settings
          val codename = first.title
          val storage = settings.deviceStates
          // The `!!` throws if the storage holds no value yet. A copied map without the entry is
          // pushed back through accept.
          storage
            .value!!
            .toMutableMap()
            .run {
              remove(codename)
              toMap()
            }
            .also { remaining ->
              Logger.tag("AdminQueueResults")
                .info("[$codename] Remove from stored results (size=${remaining.size})")
            }
            .let(storage::accept)
          it.account?.let { account ->
            AccountHandling.applyAccount(controller.cache, account)
          }
        } else {
          Logger.tag("AdminQueueResults").warn(
            "[${first.title}] Failed to upload admin queue result."
          )
        }
      }
      2 -> {
        val fennoNixView = first as FennoNixView
        val dialog = second as LockFirmwareUpdateDialog
        it as InstallationProgress
        // Only Complete and Failed clear the installing flag; Ongoing just updates the dialog's
        // progress.
        if (it is InstallationProgress.Ongoing) {
          fennoNixView.setDialogProgress(it.progress, dialog)
        } else if (it is InstallationProgress.Complete) {
          dialog.showSuccess()
          fennoNixView.installing.set(false)
          fennoNixView.afterUpdate.invoke()
        } else if (it is InstallationProgress.Failed) {
          Logger.tag(fennoNixView.logTag).debug("Step : $it")
          fennoNixView.installing.set(false)
          (dialog.activity as BaseActivity<*, *>?)?.showError(it.error, null)
          dialog.dismiss()
        }
      }
      // Passes the owning driver, the characteristic and the error on to BleDriver.onReadError.
      3 -> BleDriver.onReadError(first as BleDriver, second as FennoNixChar, it as Throwable)
      // DeviceCertificateFetcher.fetch's download error: handed to the emitter, then logged.
      else -> {
        second as DeviceCertificateFetcher
        (first as SingleEmitter<*>).onError(it as Throwable)
        Logger.tag("DeviceCertificateFetcher").error(it)
      }
    }
  }
}
