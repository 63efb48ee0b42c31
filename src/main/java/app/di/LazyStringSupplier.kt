/*
 * Wraps a fixed string as Koin parameters, built only on invoke.
 */
package app.di

import org.koin.core.parameter.parametersOf

internal class LazyStringSupplier(private val value: String) : Function0<Any?> {

    override fun invoke(): Any? {
        return parametersOf(value)
    }
}
