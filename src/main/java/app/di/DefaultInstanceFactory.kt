/*
 * Koin definition that always returns BleService.FdbfService's service UUID, ignoring its
 * arguments. CoreModule binds it under mainServiceUuid.
 */
package app.di

import app.core.BleService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import java.util.UUID

object DefaultInstanceFactory : Function2<Scope, ParametersHolder, UUID> {
    override fun invoke(scope: Scope, params: ParametersHolder): UUID {
        val serviceUuid = BleService.FdbfService.serviceUuid
        return serviceUuid
    }
}
