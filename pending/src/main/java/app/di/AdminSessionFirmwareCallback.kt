package app.di

import app.core.ArmRequest
import app.core.BleRequests
import app.core.DeviceInfo
import app.core.versionString
import logging.Logger
import java.util.UUID

class AdminSessionFirmwareCallback(
    private val deviceId: DeviceInfo,
    private val authenticationSessionManager: BleRequests,
    oldSessionId: UUID,
    private val ephemeralPublicKeyData: UUID,
    private val privateKeyData: ByteArray,
    serialNumberEncryptedHash: ByteArray,
    accountPublicKey: ByteArray,
    serialNumber: ByteArray,
) : (ByteArray?) -> Unit {
    override fun invoke(deviceRandomData: ByteArray?) {
        Logger.tag("AdminSessionMaker").log("Finished with firmware v" + deviceId.versionString())

        // Overwrites the manager's current session with one built from the shared secret derived
        // from the device random data. Null random data is passed to the derivation unchanged.
        authenticationSessionManager.session = ArmRequest.SingleIdRequest(
            deviceId,
            ephemeralPublicKeyData,
            privateKeyData,
            authenticationSessionManager.protocol.deriveSharedSecret(deviceRandomData)
        )

    }
}
