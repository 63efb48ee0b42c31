/*
 * On each call, looks up the Koin scope whose id is the current KoinHolder.authedScope value and
 * returns that scope's ReplayingRepository.
 */
package app.di

import app.core.KoinHolder
import app.core.ReplayingRepository
import org.koin.core.scope.Scope

class LocalDatabaseProvider(scope: Scope) : () -> ReplayingRepository {
    override fun invoke(): ReplayingRepository = KoinHolder.koin().getScope(KoinHolder.authedScope.value).get()
}
