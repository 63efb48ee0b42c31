package app.di

import app.core.HttpClientFactory
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object SecureChannelDefinition : (Scope, ParametersHolder) -> DfuRequest {
    /**
     * Parameter 0 must be a ConnectionRepository; the two key values are told apart only by their
     * qualifiers.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): DfuRequest = DfuRequest(
        appInForeground = p2.a(0, ConnectionRepository::class) as ConnectionRepository,
        bluetoothAdapter = p1.get(),
        publicKeyBytes = p1.get(HttpClientFactory.dfuPublicKeyBytes),
        publicKey = p1.get(HttpClientFactory.dfuSignatureBytes)
    )
}
