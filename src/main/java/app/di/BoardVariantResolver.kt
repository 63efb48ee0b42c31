/*
 * Picks a certificate-pin hex string from the current environment id and returns it parsed into
 * bytes. The environment comes from the global Koin instance's unauthedScope, not from the scope
 * passed in.
 */
package app.di

import app.core.CertificatePins
import app.core.KoinHolder
import app.core.ApiEnvironments
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BoardVariantResolver : Function2<Scope, ParametersHolder, ByteArray> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ByteArray {
        return KoinHolder.koin().getScope(KoinHolder.unauthedScope.value)
            .get<ApiEnvironments.Environment>().kind.id.run {
                // The three listed environment ids select the listed-environments pin
                // hex. Any other value falls back to the default.
                when {
                    // Matching is exact string equality, so any other spelling of a listed id
                    // falls to the default.
                    this == "256B4960-D04A-4A01-BEBD-23F528E92855"
                            || this == "4A5ED31C-FC8D-4A1E-9E33-2FF4E3B9E556"
                            || this == "E4793A5D-D19B-44D8-978D-0277C9A59958" -> CertificatePins.listedEnvironmentsHex
                    else -> CertificatePins.defaultHex
                }
            }.parseHex()
    }
}
