/*
 * Koin definition for the advertisements store. It resolves the application, the io-qualified
 * scheduler, a FileRenamer and a ConfigStore, then builds a CachedRepository over the
 * Advertisements serializer with a fixed file name and label, starts it, and registers its cleanup
 * for when the scope closes.
 */
package app.di

import android.app.Application
import app.core.CachedRepository
import app.core.DisposeOnScopeClose
import app.core.FileRenamer
import co.evmeto.database.data.Advertisements
import io.reactivex.rxjava3.core.Scheduler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AdvertisementsStorageFactory : Function2<Scope, ParametersHolder, CachedRepository<Advertisements>> {
    override fun invoke(p1: Scope, p2: ParametersHolder): CachedRepository<Advertisements> {
        val context = p1.get<Application>()
        val storageSerializer = Advertisements.serializer()
        val it = p1.get<Scheduler>(qualifier = SchedulerQualifiers.ioQualifier)
        val p = AdvertisementsStorageName()
        // AdvertisementsStorageName is passed as the parameters lambda, so the FileRenamer
        // definition receives the values it supplies. AdvertisementsStorageProvider does the same
        // for ConfigStore.
        val fileRenamer = p1.get<FileRenamer>(parameters = p)
        val configParameters = AdvertisementsStorageProvider()
        val configStore = p1.get<ConfigStore>(parameters = configParameters)

        return CachedRepository(context, storageSerializer, "co.evmeto.database.advertisements.db", "AdvertisementsStorage", it, fileRenamer, configStore)
            .also {
                // start runs before the repository is returned, and Koin invokes the
                // DisposeOnScopeClose callback when p1 closes.
                it.start()

                p1.registerCallback(DisposeOnScopeClose(p1, it))
            }
    }
}
