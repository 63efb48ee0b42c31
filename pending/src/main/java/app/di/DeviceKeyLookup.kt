package app.di

/**
 * Looks the key up on every invocation; nothing is cached here.
 */
class DeviceKeyLookup(val key: String) : () -> Any? {
  override operator fun invoke(): Any? {
    return dc.b_2.m0(key)
  }
}
