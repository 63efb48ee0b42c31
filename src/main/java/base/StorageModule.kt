package base

import app.di.BeanDefinitionModule
import app.di.StorageKeys
import org.koin.dsl.module

/**
 * The start-up's storage module: the local stores' file writers and codecs, the server keys' store
 * (StorageKeys) and the nine stores that BeanDefinitionModule binds under their qualifiers.
 */
object StorageModule {
    val module = module { includes(StorageKeys.storageModule, module(moduleDeclaration = BeanDefinitionModule)) }
}
