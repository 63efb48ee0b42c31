package app.di

import org.koin.core.parameter.parametersOf

/**
 * Wraps the given key as the only Koin parameter.
 */
class StorageKeyProvider(private val key: String) : () -> Any {
    override fun invoke(): Any = parametersOf(key)
}
