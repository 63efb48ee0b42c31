package app.di

import app.core.AesCbcCipher
import app.core.EcSignatureHolder
import app.core.EcSigner
import app.core.Encryptor
import app.core.KeyDerivation
import app.di.SecureRandomFactory
import java.security.SecureRandom
import org.koin.core.module.Module
import org.koin.dsl.module

object ServiceModule {

    /**
     * Each definition is one singleton per Koin container. get() resolves by type when the
     * instance is first needed, so declaration order doesn't matter.
     */
    val module: Module = module {

        // This generator is what every type-based get() of SecureRandom receives.
        single<SecureRandom> { NistCtrDrbg() }
        single<EcSignatureHolder> { EcSignatureHolder(get()) }
        single<EcKeyManager> { RandomTokenFactory() }
        single<AesCbcCipher> { SimpleInstanceFactory.invoke() }
        single<EcSigner> { SecureRandomProviderFactory(get()) }
        single<KeyDerivation> { CryptoProviderFactory() }
        single<Encryptor> { SecureStorageFactory(get(), get(), get()) }
        single<SecureRandomFactory> { SecureRandomFactory(get()) }
    }
}
