/*
 * Maps a firmware operation event to OperationEvent2. It copies the id, timestamp, user uuid and
 * NFC tag uid unchanged and converts source, operation, bolt state and result with AppUtils and
 * AppSupport helpers.
 */
package app.di

import app.core.OperationEvent as FirmwareOperationEvent
import app.core.AdminQueueResultsConverter
import app.delivery.util.AppUtils
import app.pkginfo.ContextUtils
import app.support.AppSupport

object OperationEventMapper : Function1<FirmwareOperationEvent, OperationEvent2> {
    /**
     * The arguments are positional, so their order must follow OperationEvent2's constructor.
     */
    override fun invoke(firmwareEvent: FirmwareOperationEvent): OperationEvent2 =
        OperationEvent2(
            firmwareEvent.sequenceId,
            AppUtils.toUnlockMethod(firmwareEvent.source),
            firmwareEvent.timestamp,
            AppUtils.toLockAction(firmwareEvent.operation),
            AppSupport.toVersionState(firmwareEvent.boltState),
            AppUtils.toDfuResult(firmwareEvent.result),
            firmwareEvent.userUuid,
            firmwareEvent.nfcTagUid,
        )
}
