package app.core

import app.di.BatteryLevel2
import app.di.LedColor
import app.di.LockState2
import app.di.ShadeState
import app.di.SignalColor

/**
 * The lock's status fields (its bolt and its battery light, as the advertisement's and the push
 * status's bit fields hold them) as the client's values.
 */
object AccessParametersMapper {
    @JvmStatic
    fun toBoltState(state: LockState2): ShadeState = when (state) {
        LockState2.Unlocked -> ShadeState.RETRACTED
        LockState2.Locked -> ShadeState.EXTENDED
        LockState2.PartiallyLocked -> ShadeState.PARTIAL
        LockState2.Unknown -> ShadeState.UNKNOWN
    }

    @JvmStatic
    fun mapConfig(color: SignalColor): LedColor = when (color) {
        SignalColor.Red -> LedColor.RED
        SignalColor.Yellow -> LedColor.YELLOW
        SignalColor.Green -> LedColor.GREEN
        SignalColor.Unknown -> LedColor.UNKNOWN
    }

    /** The battery light's colour as the battery level: red critical, yellow low, green normal. */
    @JvmStatic
    fun toBatteryStatus(color: LedColor): BatteryLevel2 = when (color) {
        LedColor.RED -> BatteryLevel2.CRITICAL
        LedColor.YELLOW -> BatteryLevel2.LOW
        LedColor.GREEN -> BatteryLevel2.NORMAL
        LedColor.UNKNOWN -> BatteryLevel2.UNKNOWN
    }
}
