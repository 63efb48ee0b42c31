/*
 * Creates an EcSigner around the SecureRandom resolved from the scope. The call parameters are
 * ignored, so nothing the caller passes changes the result.
 */
package app.di

import app.core.EcSigner as BlobSigner
import java.security.SecureRandom
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SecureRandomProviderFactory : Function2<Scope, ParametersHolder, BlobSigner> {
    override fun invoke(p1: Scope, p2: ParametersHolder): BlobSigner {
        return BlobSigner(p1.get(SecureRandom::class, null, null))
    }
}
