package app.di

import app.core.AdminQueueResultsConverter
import app.core.DeviceInfo
import app.core.EncryptedRequest
import app.core.ServiceBundle
import logging.Logger2
import java.util.UUID

class SessionCreationCallback(
    private val firmwareVersion: DeviceInfo,
    private val sessionHolder: ServiceBundle,
    private val deviceId: UUID,
    private val secretKey: ByteArray
) : (UUID, ByteArray, ByteArray) -> Unit {

    /**
     * The listener is assigned only after decrypt returns, so a throwing decrypt leaves the
     * previous listener in place.
     */
    override fun invoke(sessionId: UUID, key: ByteArray, encryptedData: ByteArray) {
        Logger2.tag("UserSessionMaker").log(
            "Finished with firmware v${
                AdminQueueResultsConverter.versionString(firmwareVersion)
            }"
        )

        // Combines the fixed device key with the per-session id and key from this callback.
        sessionHolder.listener = EncryptedRequest.DualIdRequest(
            firmwareVersion = firmwareVersion,
            deviceId = deviceId,
            key = secretKey,
            sessionId = sessionId,
            sessionKey = key,
            sessionData = sessionHolder.api.decrypt(encryptedData)
        )
    }
}
