/*
 * Creates the Account CachedRepository on its database file name, starts it, and registers a
 * DisposeOnScopeClose callback on the resolving scope.
 */
package app.di

import app.core.DisposeOnScopeClose
import app.core.FileRenamer
import app.core.CachedRepository
import android.app.Application
import co.evmeto.database.data.Account
import io.reactivex.rxjava3.core.Scheduler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

object AccountStorageFactory : (Scope, ParametersHolder) -> CachedRepository<Account> {
	override fun invoke(scope: Scope, params: ParametersHolder): CachedRepository<Account> {
		return CachedRepository(
			scope.get<Application>(),
			Account.serializer(),
			"co.evmeto.database.account.db",
			"AccountStorage",
			scope.get<Scheduler>(SchedulerQualifiers.mainQualifier),
			scope.get<FileRenamer>(parameters = { parametersOf("AccountStorage") }),
			scope.get<ConfigStore>(parameters = { parametersOf("AccountStorage") })
		).also { it.start() }
			.also { scope.registerCallback(DisposeOnScopeClose(scope, it)) }
	}
}
