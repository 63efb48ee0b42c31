package app.di

import app.core.AdminQueueResultsConverter
import app.core.OperationEvent as FirmwareOperationEvent
import app.delivery.util.AppUtils
import app.pkginfo.ContextUtils
import app.support.AppSupport

/**
 * Converts a firmware OperationEvent to the client OperationEvent. Source, operation, boltState
 * and result each go through their own converter. The ids, timestamp and nfcTagUid pass through
 * unchanged.
 */
object OperationEventMapper : Function1<FirmwareOperationEvent, OperationEvent> {
    override fun invoke(firmwareEvent: FirmwareOperationEvent): OperationEvent =
        OperationEvent(
            sequenceId = firmwareEvent.sequenceId,
            source = ContextUtils.toClient(firmwareEvent.source),
            timestamp = firmwareEvent.timestamp,
            operation = AppUtils.toClient(firmwareEvent.operation),
            boltState = AppSupport.toClient(firmwareEvent.boltState),
            result = AdminQueueResultsConverter.toClient(firmwareEvent.result),
            userUuid = firmwareEvent.userUuid,
            nfcTagUid = firmwareEvent.nfcTagUid,
        )
}
