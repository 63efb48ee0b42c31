/*
 * Finishes an admin session once the device's random data arrives. It logs the firmware version as
 * major.minor from deviceId. It then stores a SingleIdRequest as the BleRequests' pendingKey,
 * built from the device id, the ephemeral key, the private key and an AES key that the protocol
 * derives from that random data, which may be null.
 */
package app.di

import app.core.EncryptedRequest as ArmRequest
import app.core.BleRequests
import logging.Logger
import java.util.UUID

class AdminSessionFirmwareCallback(
    private val deviceId: ShortVersion,
    private val authenticationSessionManager: BleRequests,
    oldSessionId: UUID,
    private val ephemeralPublicKeyData: UUID,
    private val privateKeyData: ByteArray,
    serialNumberEncryptedHash: ByteArray,
    accountPublicKey: ByteArray,
    serialNumber: ByteArray,
) : (ByteArray?) -> Unit {
    override fun invoke(deviceRandomData: ByteArray?) {
        Logger.tag("AdminSessionMaker").log("Finished with firmware v" + deviceId.major + "." + deviceId.minor)

        authenticationSessionManager.pendingKey = ArmRequest.SingleIdRequest(
            deviceId,
            ephemeralPublicKeyData,
            privateKeyData,
            authenticationSessionManager.protocol.createAesKey(deviceRandomData)
        )

    }
}
