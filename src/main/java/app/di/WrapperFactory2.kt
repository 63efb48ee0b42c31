package app.di

import app.core.KeyDerivation
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** The key exchange's KDF (DEVICE_STATUS_UUID): the session key derived from the shared secret and the two salts. */
object WrapperFactory2 : (Scope, ParametersHolder) -> CipherKeyDerivation {
    override fun invoke(scope: Scope, params: ParametersHolder): CipherKeyDerivation =
        CipherKeyDerivation(scope.get<KeyDerivation>())
}
