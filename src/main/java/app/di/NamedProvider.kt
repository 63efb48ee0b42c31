package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * Koin parameters definition passing the given name.
 */
internal class NamedProvider(
    private val name: String,
) : () -> ParametersHolder {
    /**
     * Creates a new holder on each call, holding only the name.
     */
    override fun invoke(): ParametersHolder = parametersOf(name)
}
