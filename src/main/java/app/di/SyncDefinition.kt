/*
 * Builds a SessionHolder2 around the scope's EmptyBluetoothStates. Along the way it resolves the
 * API environment from the unauthenticated scope held by KoinHolder, not from the current scope.
 * It also resolves the main-qualified scheduler. Every lookup runs when the factory runs, so that
 * scope and each of these definitions must already exist.
 */
package app.di

import app.core.KoinHolder
import app.core.ApiEnvironments
import app.core.EmptyBluetoothStates
import app.core.SessionHolder2
import io.reactivex.rxjava3.core.Scheduler
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object SyncDefinition : (Scope, ParametersHolder) -> SessionHolder2 {
    override fun invoke(p1: Scope, p2: ParametersHolder): SessionHolder2 {
        val commonAppId = KoinHolder.koin()
            .getScope(KoinHolder.unauthedScope.value)
            .get<ApiEnvironments.Environment>()
        val commandIssuer = p1.get<EmptyBluetoothStates>()
        commonAppId.sdkVersion
        p1.get<Scheduler>(SchedulerQualifiers.mainQualifier)
        return SessionHolder2(
            commandIssuer
        )
    }
}
