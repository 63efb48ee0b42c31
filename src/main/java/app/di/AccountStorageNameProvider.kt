/*
 * Supplies Koin parameters that hold only the value "AccountStorage".
 */
package app.di

import org.koin.core.parameter.parametersOf

class AccountStorageNameProvider : () -> Any {
    override fun invoke(): Any = parametersOf("AccountStorage")
}
