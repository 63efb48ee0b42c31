package app.di

import app.core.ReplayingRepository
import org.koin.core.scope.Scope

class LocalDatabaseProvider(scope: Scope) : () -> ReplayingRepository {
    /**
     * The constructor scope is unused. Each call resolves from the scope with id authedScope.id.
     */
    override fun invoke(): ReplayingRepository = globalScope.koinApplication.getScope(authedScope.id).get()
}
