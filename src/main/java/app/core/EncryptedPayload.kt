package app.core

import app.di.StartDfuRequest

/** The StartDFU request's payload before encoding (BoltOperation kind 1), fields in its order. */
class EncryptedPayload(
    @JvmField val version: FrameConfig,
    @JvmField val packetType: Byte,
    @JvmField val updateTypes: Set<StartDfuRequest.UpdateType>,
    @JvmField val firmwareData: ByteArray?,
    @JvmField val initData: ByteArray?,
)
