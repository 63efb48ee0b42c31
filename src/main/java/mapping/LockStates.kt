package mapping

import app.di.DeviceType
import co.evmeto.network.server.data.Account

/**
 * In no file: a bolt state as the server's bolt-state upload takes it (FunctionDispatch 7), the
 * inverse of RequestStateApplier's LockState2.toBoltState(); a moving bolt has no server state.
 */
fun DeviceType.toLockState(): Account.Location.Device.LockState2 = when (this) {
    DeviceType.RETRACTED -> Account.Location.Device.LockState2.UNLOCKED
    DeviceType.EXTENDED -> Account.Location.Device.LockState2.LOCKED
    DeviceType.PARTIAL -> Account.Location.Device.LockState2.PARTIALLY_LOCKED
    else -> Account.Location.Device.LockState2.UNKNOWN
}
