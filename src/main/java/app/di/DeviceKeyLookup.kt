/*
 * When invoked, wraps the given key into Koin parameters for a definition that needs it.
 */
package app.di

import org.koin.core.parameter.parametersOf

class DeviceKeyLookup(val key: String) : () -> Any? {
  override operator fun invoke(): Any? {
    return parametersOf(key)
  }
}
