package app.di

import android.app.Application
import app.core.CachedRepository
import app.core.DisposeOnScopeClose
import app.core.FileRenamer
import co.evmeto.database.data.NfcTags
import io.reactivex.rxjava3.core.Scheduler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NfcTagDatabaseFactory : (Scope, ParametersHolder) -> CachedRepository<*> {
    /**
     * The logger and config store use the same NfcTagStorage name. Initialisation runs before the
     * close callback is registered, so closing the scope disposes a set-up repository.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CachedRepository<*> =
        CachedRepository(
            context = scope.get<Application>(),
            serializer = NfcTags.serializer(),
            fileName = "co.evmeto.database.nfc_tags.db",
            loggerName = "NfcTagStorage",
            observeScheduler = scope.get<Scheduler>(MAIN),
            saveFileDetailsRepository = scope.get<FileRenamer>(parameters = FileRenamerParameters()),
            rxLevelDevicePreferences = scope.get<ConfigStore>(parameters = NfcTagStorageName())
        ).apply {
            initialize()
            scope.registerCallback(DisposeOnScopeClose(scope = scope, disposable = this))
        }

}
