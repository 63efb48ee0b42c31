package app.di

import app.di.ShortVersion as DeviceInfo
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
     * The listener is assigned only after the session key is made, so a failure there leaves the
     * previous listener in place.
     */
    override fun invoke(sessionId: UUID, key: ByteArray, encryptedData: ByteArray) {
        Logger2.tag("UserSessionMaker").log(
            "Finished with firmware v${firmwareVersion.major}.${firmwareVersion.minor}"
        )

        // Combines the fixed device key with the per-session id and key from this callback.
        sessionHolder.listener = EncryptedRequest.DualIdRequest(
            firmwareVersion,
            deviceId,
            secretKey,
            sessionId,
            key,
            sessionHolder.api.createAesKey(encryptedData)
        )
    }
}
