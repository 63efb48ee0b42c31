/*
 * Groups the hardware, BLE, device and home identifiers as one immutable value.
 */
package app.fennonix

data class FennoNixData(
    val hardwareID: String,
    val bleID: String,
    val deviceID: Int,
    val homeID: String
)
