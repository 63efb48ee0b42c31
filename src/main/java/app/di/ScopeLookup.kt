/*
 * Resolves ServiceBundle from the captured scope anew on every invocation, not at construction.
 */
package app.di

import app.core.ServiceBundle
import org.koin.core.scope.Scope

class ScopeLookup(private val scope: Scope) : () -> ServiceBundle {
	override fun invoke(): ServiceBundle {
		return scope.get<ServiceBundle>()
	}
}
