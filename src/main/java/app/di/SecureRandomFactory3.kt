/*
 * Each call constructs a separate instance with the default algorithm, taking nothing from the
 * scope or the supplied parameters.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import java.security.SecureRandom

/**
 * Creates a new [SecureRandom].
 */
object SecureRandomFactory3 : Function2<Scope, ParametersHolder, SecureRandom> {

    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): SecureRandom {
        return SecureRandom()
    }
}
