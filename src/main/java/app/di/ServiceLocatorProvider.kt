/*
 * Resolves DeviceRepository from the scope with id KoinHolder.authedScope.value, read afresh on
 * each call.
 */
package app.di

import app.core.KoinHolder
import org.koin.core.scope.Scope

class ServiceLocatorProvider(
    scope: Scope,
) : () -> Any {

  override fun invoke(): Any {
    val authedScope: Scope = KoinHolder.koin().getScope(KoinHolder.authedScope.value)

    return authedScope.get<DeviceRepository>()
  }
}
