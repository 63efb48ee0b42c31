/*
 * Builds a DeviceSession for Koin, using the ConnectionRepository passed as parameter 0 as its
 * operation queue and taking the scanner controller and the main-qualified scheduler from the
 * calling scope.
 */
package app.di

import app.core.KoinHolder
import app.core.EventListener
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object DeviceSessionDefinition : (Scope, ParametersHolder) -> DeviceSession {
    override fun invoke(p1: Scope, p2: ParametersHolder): DeviceSession {
        // Callers must pass a ConnectionRepository as parameter 0, otherwise the cast fails.
        val connection = p2.elementAt<ConnectionRepository>(0, ConnectionRepository::class)
        // The event listener is resolved from the unauthed scope rather than from the calling
        // scope, so that scope must already be open when this runs.
        return DeviceSession(
            bleStore = KoinHolder.koin().getScope(KoinHolder.unauthedScope.value)
                .get<EventListener>(),
            scannerController = p1.get(),
            operationQueue = connection,
            ioScheduler = p1.get(SchedulerQualifiers.mainQualifier)
        )
    }
}
