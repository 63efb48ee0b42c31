/*
 * Wraps the held ConnectionRepository in a fresh Koin parameter set each time it is invoked.
 */
package app.di

import org.koin.core.parameter.parametersOf

class CachedStateLoader(private val state: ConnectionRepository) : () -> Any
{
    override fun invoke(): Any = parametersOf(state)
}
