/*
 * Creates a RecoveryKeyController from the scope's session, cipher, key, scheduler and
 * recovery-API bindings. It calls start before returning and registers a DisposeOnScopeClose
 * callback, so the controller is tied to the scope's close. Because start runs inside the factory,
 * each resolution of this definition yields a controller that has already been started.
 */
package app.di

import app.core.KeyCipher
import app.core.RecoveryKeyController
import app.core.DisposeOnScopeClose
import app.core.BlobCipher as BlobKeyWrapper
import app.core.StringCipher
import app.core.KeyDerivation
import app.core.StringEncryptor
import io.reactivex.rxjava3.core.Scheduler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object SyncManagerFactory : (Scope, ParametersHolder) -> RecoveryKeyController {
	override fun invoke(scope: Scope, params: ParametersHolder): RecoveryKeyController {
		return RecoveryKeyController(
			authService = scope.get<AccountSession>(),
			accountRepository = scope.get<BlobKeyWrapper>(),
			accountMapper = scope.get<KeyCipher>(),
			keyDerivation = scope.get<KeyDerivation>(),
			cryptoScheduler = scope.get<Scheduler>(SchedulerQualifiers.cpuQualifier),
			ecKeyManager = scope.get<EcKeyManager>(),
			encryptionService = ServiceLocatorProvider(scope) as () -> DeviceRepository,
			keySet = scope.get<StringCipher>(),
			mainScheduler = scope.get<Scheduler>(SchedulerQualifiers.mainQualifier),
			pairedDevicesCache = scope.get<StringEncryptor>(),
			remoteDataSource = scope.get<AccountRecoveryApi>()
		).also { it.start() }.also { scope.registerCallback(DisposeOnScopeClose(scope, it)) }
	}
}
