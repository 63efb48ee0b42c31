package app.di

object BleNameProperty {

  /**
   * Exposes the device's BLE name (DeviceInfo.ownerName) as a plain static accessor.
   */
  fun get(_this: DeviceInfo): String {
    return _this.ownerName
  }
}
