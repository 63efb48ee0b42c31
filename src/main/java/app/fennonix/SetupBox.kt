/*
 * Pairs a FennoNix instance with its BLE, device and home identifiers.
 */
package app.fennonix

import com.miroro.inhomekit.fennonix.FennoNix

data class SetupBox(
    val box : FennoNix,
    val bleId: String,
    val deviceId: Int,
    val homeId: String
)
