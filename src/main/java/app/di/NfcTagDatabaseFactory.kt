/*
 * Builds a CachedRepository that serializes NfcTags to a named database file. It uses the main
 * scheduler, plus a FileRenamer and a ConfigStore that are each resolved with the parameter
 * NfcTagStorage. The repository is started and then disposed when the scope closes.
 */
package app.di

import android.app.Application
import app.core.CachedRepository
import app.core.DisposeOnScopeClose
import app.core.FileRenamer
import co.evmeto.database.data.NfcTags
import io.reactivex.rxjava3.core.Scheduler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

object NfcTagDatabaseFactory : (Scope, ParametersHolder) -> CachedRepository<*> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CachedRepository<*> =
        CachedRepository(
            scope.get<Application>(),
            NfcTags.serializer(),
            "co.evmeto.database.nfc_tags.db",
            "NfcTagStorage",
            scope.get<Scheduler>(SchedulerQualifiers.mainQualifier),
            scope.get<FileRenamer>(parameters = { parametersOf("NfcTagStorage") }),
            scope.get<ConfigStore>(parameters = { parametersOf("NfcTagStorage") })
        ).apply {
            // The repository is already running before the dispose callback exists, so closing the
            // scope always tears down a started instance.
            start()
            scope.registerCallback(DisposeOnScopeClose(scope, this))
        }

}
