/*
 * Builds a DfuUpdater from the DeviceBoltViewModel passed as the first injection parameter and two
 * byte values resolved under the DFU key qualifiers.
 */
package app.di

import app.core.HttpClientFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TransportFactory : (Scope, ParametersHolder) -> DfuUpdater {

    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        DfuUpdater(parameters.elementAt(0, DeviceBoltViewModel::class), scope.get(HttpClientFactory.dfuPublicKeyBytes), scope.get(HttpClientFactory.dfuSignatureBytes))
}
