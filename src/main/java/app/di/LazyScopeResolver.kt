/*
 * Resolves ScopedService from the captured Koin scope on each invocation.
 */
package app.di

import app.core.ScopedService
import org.koin.core.scope.Scope

class LazyScopeResolver(
    private val scope: Scope,
) : () -> Any {

  override fun invoke(): Any {
    return scope.get<ScopedService>()
  }
}
