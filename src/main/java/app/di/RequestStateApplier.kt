package app.di

import app.core.toBoltState
import co.evmeto.network.server.data.UpdateBoltStateRequest

class RequestStateApplier(
    private val request: UpdateBoltStateRequest
) : (DeviceInfo.Builder) -> Unit {
    override fun invoke(builder: DeviceInfo.Builder) {
        // Only the bolt state is set; other builder fields keep their values.
        // The server's lock state and the lock's hold the same constants in the same order.
        builder.state = LockState2.values()[request.boltState.ordinal].toBoltState()
    }
}
