package app.core

import io.reactivex.rxjava3.functions.Function

/**
 * In no file: whether the device is in range, as its scan relay says (a present scan).
 */
object ScanMappers {
    @JvmField val connected = Function<OptionalValue<ScannedDeviceInfo>, Boolean> { it.present }
}
