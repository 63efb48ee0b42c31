package app.di

class CachedStateLoader(private val state: ConnectionRepository) : () -> Any
{
    // Delegates again on every call, and nothing is cached here.
    override fun invoke(): Any = dc.b_2.m0(state)
}
