package app.di

/**
 * The lookup runs again on every call with the given key; nothing is cached.
 */
class StorageKeyProvider(private val key: String) : () -> Any {
    override fun invoke(): Any = dc.b_2.m0(key)
}
