package app.core

import app.di.BoltState
import co.evmeto.sdk.ZalveRenDevice

/**
 * The lock's bolt state as the SDK hands it out (ZalveRenDevice.boltState and the last operation's
 * resulting state; RxMapper 18 is the same map). The bolt extends to lock and retracts to unlock.
 */
object BoltStateMapper {
    @JvmStatic
    fun fromLockState(state: BoltState): ZalveRenDevice.BoltState = when (state) {
        BoltState.RETRACTING -> ZalveRenDevice.BoltState.UNLOCKING
        BoltState.RETRACTED -> ZalveRenDevice.BoltState.UNLOCKED
        BoltState.EXTENDING -> ZalveRenDevice.BoltState.LOCKING
        BoltState.EXTENDED -> ZalveRenDevice.BoltState.LOCKED
        BoltState.PARTIAL -> ZalveRenDevice.BoltState.PARTIALLY_LOCKED
        BoltState.UNKNOWN -> ZalveRenDevice.BoltState.UNKNOWN
    }
}
