package app.core

/**
 * The app's Bluetooth service as DispatchConsumer 0 receives it: that step only requires that
 * one is there.
 */
class AppBluetoothService
