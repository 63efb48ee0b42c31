package no.nordicsemi.android.ble

/**
 * The request's type name, for the SDK's error messages (BluetoothRequestException). The library
 * keeps a request's type package-private, so this helper sits in the library's package.
 */
val Request.typeName: String get() = type.name
