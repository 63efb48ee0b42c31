/*
 * Builds a DfuRequest. The device is the first parameter and must be a ConnectionRepository. The
 * config comes from the scope, and the key and iv are byte entries under their HttpClientFactory
 * qualifiers.
 */
package app.di

import app.core.HttpClientFactory
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object SecureChannelDefinition : (Scope, ParametersHolder) -> DfuRequest {
    override fun invoke(p1: Scope, p2: ParametersHolder): DfuRequest = DfuRequest(
        device = p2.elementAt(0, ConnectionRepository::class) as ConnectionRepository,
        config = p1.get(),
        key = p1.get(HttpClientFactory.dfuPublicKeyBytes),
        iv = p1.get(HttpClientFactory.dfuSignatureBytes)
    )
}
