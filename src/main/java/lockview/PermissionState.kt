package lockview

/** What the grocery box card still needs before it can reach the box over Bluetooth. */
enum class PermissionState {
    Granted,
    LocationPermissionMissing,
    BluetoothPermissionMissing,
    LocationServicesDisabled,
    BluetoothDisabled
}
