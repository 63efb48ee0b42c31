package app.core

import app.di.DeviceBinding
import app.di.LockCommand
import app.di.LockSource
import app.di.ShadeState
import java.util.Date
import java.util.UUID

/**
 * In no file: one operation of the lock's history as the SDK holds it (FrameData's items,
 * GetOperationHistoryResponse's history). OperationPipeline builds it as OperationLog with the
 * constructor's names; OperationEventMapper reads it as OperationEvent by the field names.
 */
class FrameItem(
    seq: Int,
    deviceMethod: LockSource,
    timestamp: Date,
    operation: LockCommand,
    accessMethod: ShadeState,
    accessType: DeviceBinding,
    registrationId: UUID?,
    name: String?,
) {
    @JvmField val sequenceId: Int = seq
    @JvmField val source: LockSource = deviceMethod
    @JvmField val timestamp: Date = timestamp
    @JvmField val operation: LockCommand = operation
    @JvmField val boltState: ShadeState = accessMethod
    @JvmField val result: DeviceBinding = accessType
    @JvmField val userUuid: UUID? = registrationId
    @JvmField val nfcTagUid: String? = name
}

typealias OperationLog = FrameItem
typealias OperationEvent = FrameItem
