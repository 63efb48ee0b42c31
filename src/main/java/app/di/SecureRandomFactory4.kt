/*
 * Koin definition that builds the EC signature holder around the SecureRandom resolved from the
 * scope. The scope must provide an unqualified SecureRandom, or resolution fails.
 */
package app.di

import app.core.EcSignatureHolder as EcSignatureProvider
import java.security.SecureRandom
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SecureRandomFactory4 : Function2<Scope, ParametersHolder, EcSignatureProvider> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): EcSignatureProvider {
        return EcSignatureProvider(scope.get<SecureRandom>())
    }

}
