/*
 * Serializable payload with one recovery key, encoded under its Kotlin name recoveryKey.
 */
package co.evmeto.network.server.data

import kotlinx.serialization.Serializable

@Serializable
class SendRecoveryCodeRequest(val recoveryKey: String)
