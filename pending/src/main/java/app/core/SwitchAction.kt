/*
 * Runs one of several no-argument actions picked by kind, casting target to what that branch
 * needs. A wrong target type throws ClassCastException only when the action runs, and any kind
 * above 5 disconnects a Sparrow after an upgrade.
 */
package app.core

import app.di.ConnectionStateHolder
import app.di.incrementRelay

import co.evmeto.sdk.ZalveRenResult

import com.miroro.inhomekit.Sparrow

import io.reactivex.rxjava3.functions.Action

import kotlin.jvm.internal.Ref

import no.nordicsemi.android.ble.BleManager

@Suppress("UNCHECKED_CAST")
class SwitchAction(val target: Any, val kind: Int) : Action {
  override fun run() {
    when (kind) {
      0 -> (target as () -> Unit).invoke()
      1 -> (target as ConnectionStateHolder).retryCountRelay.incrementRelay(-1)
      // Disposes a copied list of the values, so disposals that change the entries map cannot
      // disturb the loop.
      2 -> (target as ReactiveStoreContainer).entries.values.toList().forEach { it.dispose() }
      // Nordic's BleManager.close(): unregisters its pairing receiver (if registered) and closes the
      // request handler.
      3 -> (target as BleManager).close()
      4 -> (target as RelayController.ResultCallback).callback.invoke(ZalveRenResult.Canceled)
      5 -> (target as Ref.ObjectRef<Any?>).element = null
      else -> Sparrow.disconnectAfterUpgrade(target as Sparrow)
    }
  }
}
