package app.di

import app.core.DataSource2
import app.core.KoinHolder
import app.core.RetryingRequest
import io.reactivex.rxjava3.core.Scheduler
import org.koin.core.scope.Scope

/**
 * Builds one repository per name. The supplier p2 is passed through without being called.
 */
class DfuSessionFactory(val scope: Scope) :
    Function2<String, Function0<SharedService>, ConnectionRepository> {
    override fun invoke(
        p1: String,
        p2: Function0<SharedService>
    ): ConnectionRepository {
        // The scan view model comes from the root scope, so all repositories share it. Everything
        // else resolves here, keyed by the name.
        return ConnectionRepository(
            scope.get(RetryingRequest::class, null, null),
            p1,
            KoinHolder.koin().getScope(KoinHolder.rootScope.value)
                .get(BleScanViewModel::class, null, null),
            scope.get(ConnectionStateHolder::class, null, NameProvider(p1)),
            scope.get(DataSource2::class, null, NameProvider(p1)),
            scope.get(Scheduler::class, SchedulerQualifiers.mainQualifier, null),
            p2
        )
    }
}
