package app.core

import app.di.DeviceBinding
import app.di.DeviceType
import app.di.LockState2
import app.di.ResultCode

/** The bolt state a lock's operation answer reports, as the client's (a reported state is never moving). */
fun LockState2.toBoltState(): DeviceType = when (this) {
    LockState2.Unlocked -> DeviceType.RETRACTED
    LockState2.Locked -> DeviceType.EXTENDED
    LockState2.PartiallyLocked -> DeviceType.PARTIAL
    LockState2.Unknown -> DeviceType.UNKNOWN
}

/** The operation's result code as the client's (the same constants, in the same order). */
fun ResultCode.toBoltConfiguration(): DeviceBinding = DeviceBinding.values()[ordinal]
