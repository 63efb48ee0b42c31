package app.di

import android.app.Application
import app.core.CachedRepository
import app.core.DisposeOnScopeClose
import co.evmeto.database.data.AdminQueueResults
import io.reactivex.rxjava3.core.Scheduler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

/**
 * The store of the admin queue's results (in no file; written as BeanDefinitionModule names it, in the form of the other stores'
 * definitions): started when created, disposed when its scope closes.
 */
object AdminQueueResultsStoreFactory : (Scope, ParametersHolder) -> CachedRepository<AdminQueueResults> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CachedRepository<AdminQueueResults> =
        CachedRepository(
            scope.get<Application>(),
            AdminQueueResults.serializer(),
            "co.evmeto.database.admin_queue_results.db",
            "AdminQueueResultsStorage",
            scope.get<Scheduler>(SchedulerQualifiers.mainQualifier),
            scope.get(parameters = { parametersOf("AdminQueueResultsStorage") }),
            scope.get(parameters = { parametersOf("AdminQueueResultsStorage") }),
        ).apply {
            start()
            scope.registerCallback(DisposeOnScopeClose(scope, this))
        }
}
