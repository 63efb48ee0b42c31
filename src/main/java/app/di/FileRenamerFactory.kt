package app.di

import app.core.FileRenamer
import io.reactivex.rxjava3.core.Scheduler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * A local store's file writer (in no file; written from StorageKeys' factory and the stores'
 * definitions, which resolve it with the store's name): its files are written on the IO scheduler.
 */
object FileRenamerFactory : (Scope, ParametersHolder) -> FileRenamer {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FileRenamer =
        FileRenamer(scope.get<Scheduler>(SchedulerQualifiers.ioQualifier), parameters.elementAt(0, String::class))
}
