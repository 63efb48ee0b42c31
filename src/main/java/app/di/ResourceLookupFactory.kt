package app.di

import app.core.CertificatePins
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ResourceLookupFactory : (Scope, ParametersHolder) -> Any {
    /**
     * The hex constant is parsed again on every resolution.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any =
        CertificatePins.stringConstant37.parseHex()
}
