package app.core

import app.di.BatteryLevel2
import app.di.VersionInfo
import co.evmeto.bixby.GetKeypadVersionInfoResponsePayload
import co.evmeto.bixby.GetVersionInfoResponsePayload
import app.di.LedColor
import app.di.LockState2
import app.di.ShadeState
import app.di.SignalColor
import java.nio.ByteBuffer
import java.nio.ByteOrder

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

    /** The lock's GetVersionInfo answer: the bootloader's version, then the application's. */
    @JvmStatic
    fun parseVersionInfoResponse(bytes: ByteArray): GetVersionInfoResponsePayload {
        val buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)
        return GetVersionInfoResponsePayload(buffer.readVersionInfo(), buffer.readVersionInfo()).also { buffer.checkConsumed() }
    }

    /** The keypad's GetVersionInfo answer: its one version. */
    @JvmStatic
    fun parseKeypadVersionInfo(bytes: ByteArray): GetKeypadVersionInfoResponsePayload {
        val buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)
        return GetKeypadVersionInfoResponsePayload(buffer.readVersionInfo()).also { buffer.checkConsumed() }
    }

    // A version: build config and build type by ordinal, major, minor and patch as unsigned bytes,
    // then the build as a little-endian int.
    private fun ByteBuffer.readVersionInfo(): VersionInfo {
        val config = VersionInfo.BuildConfig.values()[get().toInt() and 0xFF]
        val type = VersionInfo.BuildType.values()[get().toInt() and 0xFF]
        val major = get().toInt() and 0xFF
        val minor = get().toInt() and 0xFF
        val patch = get().toInt() and 0xFF
        return VersionInfo(config, type, AppVersion(major, minor, patch, int))
    }

    private fun ByteBuffer.checkConsumed() =
        check(!hasRemaining()) { "Byte array wasn't used completely. Buffer size is ${capacity()}." }
}
