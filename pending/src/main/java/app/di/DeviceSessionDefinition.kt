package app.di

import app.core.KoinHolder
import app.core.EventListener
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object DeviceSessionDefinition : (Scope, ParametersHolder) -> DeviceSession {
    override fun invoke(p1: Scope, p2: ParametersHolder): DeviceSession {
        // Callers must pass a ConnectionRepository as parameter 0, otherwise the cast fails.
        val connection = p2.a(0, ConnectionRepository::class) as ConnectionRepository
        return DeviceSession(
            context = KoinHolder.getApplication().a_5
                .b(KoinHolder.UnauthedScope)
                .get<EventListener>(),
            appInForeground = p1.get(),
            connection = connection,
            client = p1.get(SchedulerQualifiers.mainQualifier)
        )
    }
}
