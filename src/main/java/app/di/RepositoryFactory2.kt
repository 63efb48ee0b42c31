/*
 * Builds an InvitationListPresenter from the main-qualified scheduler and a second dependency
 * resolved by its constructor parameter's type.
 */
package app.di

import app.core.InvitationListPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RepositoryFactory2 : (Scope, ParametersHolder) -> InvitationListPresenter {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): InvitationListPresenter {
        return InvitationListPresenter(scope.get(SchedulerQualifiers.mainQualifier), scope.get())
    }
}
