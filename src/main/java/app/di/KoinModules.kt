/*
 * Registers six singletons in one Koin module, binding each interface to a definition object, so
 * each is built once when first requested and then shared.
 */
package app.di

import app.core.DigestHolder
import app.core.KeyCipher
import app.core.Padding
import app.core.SecureRandomHolder
import app.core.StringCipher
import app.core.StringEncryptor
import org.koin.dsl.module

object KoinModules {
    val koinModule = module {
        single<Padding>(definition = RandomProviderDefinition)
        single<KeyCipher>(definition = CacheWrapperFactory)
        single<StringEncryptor>(definition = WrapperFactory)
        single<DigestHolder>(definition = digestHolderFactory)
        single<StringCipher>(definition = AdminQueueResultFactory)
        single<SecureRandomHolder>(definition = SecureRandomFactory2)
    }
}
