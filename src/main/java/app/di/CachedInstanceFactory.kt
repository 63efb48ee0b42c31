/*
 * Returns the BleDeviceProxy cached in the command scope's pending map for the device id in
 * parameter 0. On the first request for that id, it creates the proxy with a RemoveEntryAction for
 * the same id.
 */
package app.di

import app.core.CommandScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CachedInstanceFactory : (Scope, ParametersHolder) -> BleDeviceProxy {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): BleDeviceProxy {
        val deviceId: String = parameterHolder.elementAt(0, String::class)
        val commandScope = scope.get<CommandScope>()
        commandScope.checkNotDisposed()
        val map = commandScope.pending
        return map.getOrPut(deviceId) {
            commandScope.commandHandler.invoke(
                deviceId,
                RemoveEntryAction(commandScope, deviceId)
            ).apply {
                // start runs only for a newly created proxy inside getOrPut, so a cached proxy is
                // not started again.
                start()
            }
        }
    }
}
