/*
 * Supplies Koin parameters holding the one string LocationStorage, built fresh on each call.
 */
package app.di

import org.koin.core.parameter.parametersOf

class LocationStorageNameProvider : Function0<Any> {
    override fun invoke(): Any = parametersOf("LocationStorage")
}
