package app.di

import app.core.KeyExchangeProtocol
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The lock's key exchange ComposedServiceFactory resolves, built from the qualified steps in the
 * order the protocol runs them: our key pair, the shared secret, the KDF, the signer, the
 * signature check, the peer confirmation's decryption and our confirmation's encryption.
 */
internal object UseCaseFactory : (Scope, ParametersHolder) -> KeyExchangeProtocol {
    override fun invoke(scope: Scope, params: ParametersHolder): KeyExchangeProtocol = KeyExchangeProtocol(
        scope.get(DeviceUuids.DEVICE_INFO_UUID),
        scope.get(DeviceUuids.DEVICE_CONFIG_UUID),
        scope.get(DeviceUuids.DEVICE_STATUS_UUID),
        scope.get(DeviceUuids.DEVICE_EVENT_UUID),
        scope.get(DeviceUuids.DEVICE_SERVICE_UUID),
        scope.get(DeviceUuids.DEVICE_ADVERTISEMENT_UUID),
        scope.get(DeviceUuids.DEVICE_OPERATION_UUID),
    )
}
