package app.di

import app.core.ServiceUuid
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import java.util.UUID

/**
 * In no file: CoreModule's definition of BluetoothUuids.statusCharacteristicUuid, the lock's
 * notifying status characteristic (DeviceController listens for its pushes there).
 */
object ScopedProviderFactory : (Scope, ParametersHolder) -> UUID {
    override fun invoke(scope: Scope, params: ParametersHolder): UUID {
        return ServiceUuid.ServiceUuid10.uuid
    }
}
