package app.di

import co.evmeto.network.server.data.Account.Location.Device.DoorState
import co.evmeto.network.server.data.UpdateLastOperationEventRequest

class UpdateLastEventAction(
    val request: UpdateLastOperationEventRequest,
) : (DeviceInfo.Builder) -> Unit {
    /**
     * Replaces any operation history already on the builder with one event built from the request.
     */
    override fun invoke(builder: DeviceInfo.Builder) {
        val eventSource = UnlockMethod2.valueOf(request.source.name)
        val timestamp = request.timestamp
        // The door state the request reports (ResultMapper4 derives it from the resulting bolt
        // state) gives both the action and the bolt state.
        val lockAction = when (request.type) {
            DoorState.LOCKED -> LockAction2.LOCK
            DoorState.UNLOCKED -> LockAction2.UNLOCK
            DoorState.UNKNOWN -> LockAction2.UNKNOWN
        }
        val operationMeta = when (request.type) {
            DoorState.LOCKED -> DeviceType.EXTENDED
            DoorState.UNLOCKED -> DeviceType.RETRACTED
            DoorState.UNKNOWN -> DeviceType.UNKNOWN
        }
        val uuid = request.userUuid
        // The first field is always null and the result is always UNKNOWN.
        val operationEvent = OperationEvent2(
            null,
            eventSource,
            timestamp,
            lockAction,
            operationMeta,
            DfuResult2.UNKNOWN,
            uuid,
            request.nfcTagUid,
        )
        val singletonListOf = listOf(operationEvent)
        // The request's nonceByte is stored alongside the single event.
        val operationHistory = OperationHistory2(request.nonceByte, singletonListOf)
        builder.history = operationHistory
    }
}
