/*
 * An RxJava Action that runs one teardown step chosen by its kind code. Kind 3 logs and then
 * evicts an HTTP client's cache, kinds 4 to 7 send Canceled to a callback, and kind 8 clears an
 * ObjectRef. The target is cast to the type its kind expects, so a mismatched pair throws
 * ClassCastException only when the action runs.
 */
package app.core

import app.di.ConnectionStateHolder
import app.di.DeviceConnectionViewModel
import co.evmeto.sdk.ZalveRenResult
import com.miroro.inhomekit.Sparrow
import io.reactivex.rxjava3.functions.Action
import kotlin.jvm.internal.Ref

class ActionRunner2(
    private val target: Any,
    private val kind: Int
) : Action {
    override fun run() {
        when (kind) {
            // nothing to run for this kind
            0 -> Unit
            1 -> (target as ConnectionStateHolder).dispose()
            // Installs the target itself as the process-wide default uncaught-exception handler.
            2 -> with(target as Thread.UncaughtExceptionHandler) {
                Thread.setDefaultUncaughtExceptionHandler(this)
            }
            3 -> with(target as HttpClientLifecycle) {
                timber.log.Timber.tag("AuthedCacheCleaner")
                    .i("Cleaned.")
                client.evictAll()
            }
            // Kinds 4 to 7 each tell a waiting requester that its request ended with Canceled and
            // no result.
            4 -> (target as RecoveryKeyController.RecoveryKeyRequest).callback.invoke(
                ZalveRenResult.Canceled
            )
            5 -> (target as DeviceAccountManager.AccountRequest).callback.invoke(
                ZalveRenResult.Canceled
            )
            6 -> (target as DeviceConnectionViewModel.ResultCallback).listener.invoke(
                ZalveRenResult.Canceled
            )
            7 -> (target as CommandQueueHolder.PendingCommand).callback.invoke(
                ZalveRenResult.Canceled
            )
            // Any closure that reads this same ObjectRef sees null from now on and stops
            // delivering through it.
            8 -> {
                @Suppress("UNCHECKED_CAST")
                (target as Ref.ObjectRef<Any?>).element = null
            }
            else -> Sparrow.disconnectAfterUpgrade(target as Sparrow)
        }
    }
}
