/*
 * Holds the application's SDK-level pieces: a lazily built ZalveRenUpgrade, a BleScanner resolved
 * lazily from the root scope, and a ModuleDefinition subclass that hooks scope creation. When a
 * Koin scope is created whose id equals the unauthed or the authed scope id, two controllers are
 * resolved from that scope and each is handed to ScopeDisposer.bindDisposable together with the
 * scope.
 */
package app.di

import app.core.ModuleDefinition
import app.core.KoinHolder
import app.core.RelayController
import app.core.ScopeDisposer
import app.core.LoginViewModel as ServiceController
import app.core.SwitchingController
import android.app.Application
import co.evmeto.sdk.ZalveRenUpgrade
import org.koin.core.scope.Scope

class SdkComponents(
    val application: Application,
    moduleName: String,
) {

    internal val upgradeSdk = lazy { ZalveRenUpgrade(application) }

    /**
     * Resolved on the first read of value, from the scope whose id is KoinHolder.rootScope's
     * value.
     */
    val accountLazy = lazy {
        KoinHolder.koin().getScope(KoinHolder.rootScope.value).get<BleScanner>()
    }

    val scopeDefinition = ScopedModuleDefinition(moduleName, application)

    class ScopedModuleDefinition(
        moduleName: String,
        application: Application,
    ) : ModuleDefinition(application, moduleName) {

        // Calls super first so the base class has handled the scope before these lookups; a scope
        // matching neither id gets nothing extra.
        public override fun onScopeCreated(scope: Scope) {
            super.onScopeCreated(scope)
            val scopeId = scope.id
            if (scopeId == KoinHolder.unauthedScope.value) {
                val switchingController = scope.get<SwitchingController>()
                ScopeDisposer.bindDisposable(scope, switchingController)
                val serviceController = scope.get<ServiceController>()
                ScopeDisposer.bindDisposable(scope, serviceController)
            } else if (scopeId == KoinHolder.authedScope.value) {
                val deviceConnectionViewModel = scope.get<DeviceConnectionViewModel>()
                ScopeDisposer.bindDisposable(scope, deviceConnectionViewModel)
                val relayController = scope.get<RelayController>()
                ScopeDisposer.bindDisposable(scope, relayController)
            }
        }
    }
}
