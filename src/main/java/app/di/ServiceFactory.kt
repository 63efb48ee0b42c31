package app.di

import android.app.Application
import app.core.ViewFinder
import io.reactivex.rxjava3.core.Scheduler
import org.koin.core.scope.Scope

/**
 * Koin definition for [ViewFinder]; the looked-up dependencies are not passed on.
 */
internal object ServiceFactory : (Any, Any) -> ViewFinder {
    /**
     * The lookups are kept though their results are unused. Each still throws when its definition
     * is missing.
     */
    override fun invoke(p1: Any, p2: Any): ViewFinder {
        val scope = p1 as Scope
        scope.get<Application>()
        scope.get<Scheduler>(qualifier = SchedulerQualifiers.ioQualifier)
        scope.get<Scheduler>(qualifier = SchedulerQualifiers.mainQualifier)
        return ViewFinder
    }
}
