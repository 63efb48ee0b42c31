/*
 * Koin module of app-wide singletons: NistCtrDrbg serves SecureRandom, the two EC types take one
 * container dependency each, and AesCbcCipher and KeyDerivation come from factory objects.
 */
package app.di

import app.core.AesCbcCipher
import app.core.EcSignatureHolder
import app.core.KeyDerivation
import java.security.SecureRandom
import org.koin.core.module.Module
import org.koin.dsl.module

object ServiceModule {

    val module: Module = module {

        single<SecureRandom> { NistCtrDrbg() }
        single<EcSignatureHolder> { EcSignatureHolder(get()) }
        single<EcKeyManager> { EcKeyManager(get()) }
        single<AesCbcCipher>(definition = SecureRandomFactory)
        single<KeyDerivation>(definition = CryptoProviderFactory)
    }
}
