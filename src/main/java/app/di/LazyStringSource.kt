/*
 * Wraps the text in a new Koin ParametersHolder on each call.
 */
package app.di

import org.koin.core.parameter.parametersOf

class LazyStringSource(
    val text: String
) : Function0<Any?> {
    override fun invoke(): Any? = parametersOf(text)
}
