package app.di

import app.core.MiscUtils
import app.core.Uuids
import app.core.ViewFinder
import app.delivery.util.AppUtils
import app.operations.OperationMetaParser
import co.evmeto.network.server.data.UpdateLastOperationEventRequest

class UpdateLastEventAction(
    val request: UpdateLastOperationEventRequest,
) : (DeviceInfo.Builder) -> Unit {
    /**
     * Replaces any operation history already on the builder with one event built from the request.
     */
    override fun invoke(builder: DeviceInfo.Builder) {
        val source: Int = request.source
        val eventSource: EventSource? = ViewFinder.toEventSource(source)
        val timestamp = request.timestamp
        val lockAction: LockAction? = AppUtils.toLockActionFromDevice(request.type)
        val operationMeta = OperationMetaParser.fromType(request.type)
        val uuid = request.userUuid
        // The first field is always null and the second meta is always OperationMeta.UNKNOWN.
        // eventSource and lockAction may be null.
        val operationEvent = OperationEvent(
            null,
            eventSource,
            timestamp,
            lockAction,
            operationMeta,
            OperationMeta.UNKNOWN,
            Uuids.parse(uuid),
            request.nfcTagUid,
        )
        val singletonListOf = MiscUtils.singletonListOf<OperationEvent>(operationEvent)
        // The request's nonceByte is stored alongside the single event.
        val operationHistory = OperationHistory(request.nonceByte, singletonListOf)
        builder.operationHistory = operationHistory
    }
}
