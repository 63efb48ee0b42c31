package app.di

import app.core.DisposeOnScopeClose
import app.core.FileRenamer
import app.core.CachedRepository
import android.app.Application
import co.evmeto.database.data.Account
import io.reactivex.rxjava3.core.Scheduler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object AccountStorageFactory : (Scope, ParametersHolder) -> CachedRepository<Account> {
	override fun invoke(scope: Scope, params: ParametersHolder): CachedRepository<Account> {
		// The repository is initialized before it is returned. It is also registered with the
		// scope, so it is disposed when that scope closes.
		return CachedRepository(
			appContext = scope.get<Application>(),
			serializer = Account.serializer(),
			storeDbName = "co.evmeto.database.account.db",
			key = "AccountStorage",
			mainScheduler = scope.get<Scheduler>(SchedulerQualifiers.main),
			fileRenamer = scope.get<FileRenamer>(parameters = AccountStorageNameProvider()),
			onLogout = scope.get<ConfigStore>(parameters = AccountStorageQualifier())
		).also { it.initialize() }
			.also { scope.registerCallback(DisposeOnScopeClose(scope, it)) }
	}
}
