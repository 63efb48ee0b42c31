/*
 * Builds a CbcDecryptor whose two constructor arguments are both resolved from the scope by their
 * types.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SecureSessionFactory : Function2<Scope, ParametersHolder, CbcDecryptor> {

    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): CbcDecryptor = CbcDecryptor(
        scope.get(),
        scope.get(),
    )
}
