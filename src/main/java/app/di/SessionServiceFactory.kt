/*
 * Builds an AccountSession from eight scope lookups. These are the access-token, password,
 * recovery-key and user-id qualified values, the main-qualified scheduler, and three values
 * resolved by type alone. Injection parameters are ignored.
 */
package app.di

import app.core.HttpClientFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SessionServiceFactory : (Scope, ParametersHolder) -> AccountSession {

    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        AccountSession(
            scope.get(HttpClientFactory.accessTokenPref),
            scope.get(),
            scope.get(SchedulerQualifiers.mainQualifier),
            scope.get(PreferenceKeys.passwordPref),
            scope.get(PreferenceKeys.recoveryKeyPref),
            scope.get(),
            scope.get(),
            scope.get(PreferenceKeys.userIdPref)
        )
}
