/*
 * Resolves BleRequests from the scope on each call rather than once.
 */
package app.di

import app.core.BleRequests
import org.koin.core.scope.Scope

class LazyServiceProvider(private val scope: Scope) : () -> BleRequests {
    override fun invoke(): BleRequests = scope.get()
}
