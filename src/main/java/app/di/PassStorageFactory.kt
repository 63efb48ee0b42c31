package app.di

import android.app.Application
import app.core.CachedRepository
import app.core.DisposeOnScopeClose
import co.evmeto.database.data.Passes
import io.reactivex.rxjava3.core.Scheduler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The passes' store (in no file; written as BeanDefinitionModule names it, in the form of the other stores'
 * definitions): started when created, disposed when its scope closes.
 */
object PassStorageFactory : (Scope, ParametersHolder) -> CachedRepository<Passes> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CachedRepository<Passes> =
        CachedRepository(
            scope.get<Application>(),
            Passes.serializer(),
            "co.evmeto.database.passes.db",
            "PassStorage",
            scope.get<Scheduler>(SchedulerQualifiers.mainQualifier),
            scope.get(parameters = PassStorageKeyProvider()),
            scope.get(parameters = PassStorageKeyProvider()),
        ).apply {
            start()
            scope.registerCallback(DisposeOnScopeClose(scope, this))
        }
}
