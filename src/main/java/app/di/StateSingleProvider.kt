/*
 * Returns the Single held by the lazySession of the AccountSession in the global unauthed scope.
 * Reading value initializes the Lazy on first use, and the given scope is not used.
 */
package app.di

import app.core.KoinHolder
import io.reactivex.rxjava3.core.Single
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object StateSingleProvider : Function2<Scope, ParametersHolder, Single<*>> {
    override fun invoke(scope: Scope, params: ParametersHolder): Single<*> {
        val accountSession = KoinHolder.koin().getScope(KoinHolder.unauthedScope.value).get(AccountSession::class, null, null) as AccountSession
        val session = accountSession.lazySession.value as Single<*>
        return session
    }
}
