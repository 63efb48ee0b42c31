/*
 * A Koin definition function: each call resolves AesCbcCipher from the given scope and wraps it in
 * a new SourceHolder, leaving the parameters unused.
 */
package app.di

import app.core.AesCbcCipher
import app.core.SourceHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** The shared cipher's holder ApiClientFactory resolves. */
object ApiServiceFactory : (Scope, ParametersHolder) -> SourceHolder {
    override fun invoke(scope: Scope, params: ParametersHolder): SourceHolder =
        SourceHolder(scope.get<AesCbcCipher>())
}
