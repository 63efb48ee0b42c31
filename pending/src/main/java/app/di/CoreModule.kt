/*
 * Declares the core Koin module: six UUID singletons, each under its own BluetoothUuids qualifier,
 * two factories, and a scope for the authed scope filled by RegisterServicesModule. Some entries
 * pass a definition object directly, while others wrap a Function2 object in a lambda and cast its
 * result.
 */
package app.di

import app.core.BluetoothUuids
import app.core.ColorSpaceConverter
import app.core.KoinHolder
import co.evmeto.device.task.UnpackDfuHelper
import org.koin.core.module.Module
import org.koin.dsl.module as koinModule
import java.util.UUID

object CoreModule {
    /**
     * koinModule runs CoreModuleDefinitions right away to fill the module; singletons are built
     * only when first requested.
     */
    val module: Module = koinModule(moduleDeclaration = CoreModuleDefinitions)

    object CoreModuleDefinitions : Function1<Module, Unit> {
        override fun invoke(module: Module) {
            module.single<UUID>(BluetoothUuids.dfuControlUuid, definition = DefaultBindingFactory)
            // The lambda passes its Scope receiver and parameters to the object and casts the
            // result to the declared type.
            module.single<UUID>(BluetoothUuids.dfuPacketUuid) { DefaultSingletonFactory(this, it) as UUID }
            module.single<UUID>(BluetoothUuids.dfuServiceUuid) { ConfigDefinition(this, it) as UUID }
            module.single<UUID>(BluetoothUuids.mainServiceUuid, definition = DefaultInstanceFactory)
            module.single<UUID>(BluetoothUuids.responseCharacteristicUuid, definition = ConstantProvider)
            module.single<UUID>(BluetoothUuids.statusCharacteristicUuid, definition = ScopedProviderFactory)
            module.factory<UnpackDfuHelper> { UnpackDfuHelperFactory(this, it) as UnpackDfuHelper }
            module.factory<ColorSpaceConverter> { EmptyServiceFactory2(this, it) as ColorSpaceConverter }
            module.scope(KoinHolder.authedScope, RegisterServicesModule)
        }
    }
}
