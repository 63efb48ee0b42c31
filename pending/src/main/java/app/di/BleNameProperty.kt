package app.di

object BleNameProperty {

  /**
   * Exposes DeviceInfo.bleName as a plain static accessor.
   */
  fun get(_this: DeviceInfo): String {
    return _this.bleName
  }
}
