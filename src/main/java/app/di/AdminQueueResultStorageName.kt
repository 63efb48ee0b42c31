/*
 * Returns Koin parameters whose only value is the fixed name AdminQueueResultStorage.
 */
package app.di

import org.koin.core.parameter.parametersOf

class AdminQueueResultStorageName : () -> Any {
  override fun invoke(): Any {
    return parametersOf("AdminQueueResultStorage")
  }
}
