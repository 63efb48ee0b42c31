package app.di

import co.evmeto.network.server.data.UpdateBoltStateRequest

class RequestStateApplier(
    private val request: UpdateBoltStateRequest
) : (AdminQueueEntity.Builder) -> Unit {
    override fun invoke(builder: AdminQueueEntity.Builder) {
        // Only boltState is set; other builder fields keep their values.
        builder.boltState = BoltStateConverter.toEntityBoltState(request.boltState)
    }
}
