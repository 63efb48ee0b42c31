/*
 * Supplies Koin parameters holding the single string "LocationStorage", building a new holder on
 * each call.
 */
package app.di

import org.koin.core.parameter.parametersOf

object LocationStorageKeyProvider : () -> Any {
    override fun invoke(): Any = parametersOf("LocationStorage")
}
