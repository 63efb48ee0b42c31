package base

import app.di.DeviceUuids

/**
 * In no file: the start-up's module beside the device module (ZalveRen.initialize loads them
 * together). It is DeviceUuids' module, the one nothing else loads: the lock's frame sockets under
 * their qualifiers, the codec, the messenger and the session decoder.
 */
object BleModule {
    val module = DeviceUuids.deviceModule
}
