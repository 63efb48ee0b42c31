/*
 * Handles the response from the bridge key service. It reports UpdatingExchangeKeyStep, stores the
 * secret hash on the delegate for the later Wi-Fi write, and writes the returned public key as
 * JSON to a bridge characteristic.
 */
package com.miroro.inhome.settings.bridge

import bridge.SecretHashResponse
import java.util.UUID

class ExchangeKeyReadHandler(
    private val delegate: BridgeBleDelegate
) : (SecretHashResponse) -> Unit {
    override fun invoke(p1: SecretHashResponse) {
        delegate.listener.onStepChanged(BridgeBleDelegate.SetupStep.UpdatingExchangeKeyStep)
        // Stored before the write, so sendWifiCredentials still has the hash when the key write is
        // skipped or fails.
        delegate.secretHash = p1.secretHash

        val bridgeBleInterface = delegate.gatt
        // With no gatt, the step report and the stored hash still take effect, but no key is
        // written.
        if (bridgeBleInterface != null) {
            val characteristic = bridgeBleInterface.services
                ?.find { it.uuid == UUID.fromString("FB20F5CC-7E3C-472A-8380-7C0643DE2AEE") }
                ?.characteristics
                ?.find { it.uuid == UUID.fromString("21321D79-1856-45DF-AB4B-57B4B42FF102") }
            val payload = "{\"public_key\": \"${p1.publicKey}\"}"
            timber.log.Timber.d("BL_COMM: Writing public key  :: $payload")
            characteristic?.setValue(payload)
            val posted = characteristic?.let { delegate.gatt?.writeCharacteristic(it) }
            // A missing characteristic and a refused write both leave posted not true, and both
            // are only logged, never reported to the listener.
            if (posted != true) {
                timber.log.Timber.d("BL_COMM: Writing public key failed")
            }
        }

        timber.log.Timber.d("BL_COMM: Got public and shared hash")
    }
}
