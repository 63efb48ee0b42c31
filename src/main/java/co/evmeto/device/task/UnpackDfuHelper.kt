/*
 * Declares a serializable descriptor whose application, bootloader and softdevice entries are each
 * optional and null when missing.
 */
package co.evmeto.device.task

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

class UnpackDfuHelper {
    @Serializable
    class Descriptor(
        val application: String? = null,
        val bootloader: String? = null,
        val softdevice: String? = null,
    )

    init {
        Json {
            ignoreUnknownKeys = true
        }
    }

    companion object
}
