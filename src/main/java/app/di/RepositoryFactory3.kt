package app.di

import app.core.DataSource3
import app.core.PassesHolder
import co.evmeto.database.data.Passes
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * In no file: KoinModuleDefinitions' definition of PassesHolder, over the store registered under
 * StorageKeys.passesKey, as OwnerWrapperFactory builds the NFC tags' holder.
 */
object RepositoryFactory3 : (Scope, ParametersHolder) -> PassesHolder {
    override fun invoke(scope: Scope, params: ParametersHolder): PassesHolder =
        PassesHolder(scope.get<DataSource3<Passes>>(StorageKeys.passesKey))
}
