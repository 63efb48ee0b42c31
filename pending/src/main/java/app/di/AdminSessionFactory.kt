/*
 * Koin factory that builds a LoginViewModel from scope-resolved dependencies and two provider
 * wrappers around the scope. It starts the view model, then registers a scope callback that holds
 * it, so closing the scope reaches it; parameters are ignored.
 */
package app.di

import app.core.DisposeOnScopeClose
import app.core.LoginViewModel
import app.core.BlobCipher
import app.core.StringCipher
import app.core.StringEncryptor
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

val AdminSessionFactory: (Scope, ParametersHolder) -> LoginViewModel = { scope, _ ->
    val receiver = LoginViewModel(
        scope.get<AccountSession>(),
        scope.get<BlobCipher>(),
        LocalDatabaseProvider(scope),
        CachedServiceProvider(scope),
        scope.get<StringCipher>(),
        scope.get<StringEncryptor>(),
        scope.get<AccountRecoveryApi>()
    )
    receiver.start()
    scope.registerCallback(DisposeOnScopeClose(scope, receiver))
    receiver
}
