/*
 * Single-method interface for running an action against a Koin scope.
 */
package app.scope

import org.koin.core.scope.Scope

fun interface ScopeAction {
    fun run(scope: Scope)
}
