/*
 * Resolves a HomePresenter's ConnectionStateHolder and DataSource2 from the scope, both with the
 * same address as their parameter, and its third dependency by type alone.
 */
package app.di

import app.core.DataSource2
import app.core.HomePresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

/**
 * Builds a [HomePresenter] for the device address passed as the first parameter.
 */
object DeviceScopeFactory : Function2<Scope, ParametersHolder, HomePresenter> {

    override fun invoke(scope: Scope, args: ParametersHolder): HomePresenter {
        // Index 0 must hold the address as a String.
        val address: String = args.elementAt(0, String::class)

        return HomePresenter(
            scope.get<ConnectionStateHolder>(parameters = { parametersOf(address) }),
            scope.get<DataSource2>(parameters = { parametersOf(address) }),
            scope.get(),
        )
    }
}
