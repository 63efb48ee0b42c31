package app.di

import app.core.AccountApi
import app.core.ApiEnvironments
import io.reactivex.rxjava3.core.Scheduler
import org.koin.core.scope.Scope

/**
 * Koin definition for [Pager].
 */
internal object PagerFactory : (Any, Any) -> Pager {
    /**
     * The retry and connection limits come from the scope's environment, not from constants here.
     */
    override fun invoke(p1: Any, p2: Any): Pager {
        val scope = p1 as Scope
        val environment = scope.get<ApiEnvironments.Environment2>()
        return Pager(
            api = scope.get<AccountApi>(),
            scheduler = scope.get<Scheduler>(qualifier = mainQualifier),
            maxRetries = environment.maxRetries,
            maxConnections = environment.maxConnections,
        )
    }
}
