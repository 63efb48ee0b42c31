package app.di

import app.core.MessageCodec
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CompositeFactory : (Scope, ParametersHolder) -> MessageCodec {
	override fun invoke(scope: Scope, params: ParametersHolder): MessageCodec {
		// Both functions are bindings told apart only by their UUID qualifiers: the signer is
		// DEVICE_EVENT_UUID's, the verifier DEVICE_SERVICE_UUID's.
		return MessageCodec(
			signer = scope.get<(ByteArray, ByteArray) -> ByteArray>(
				DeviceUuids.DEVICE_EVENT_UUID
			),
			verifier = scope.get<(ByteArray, ByteArray, ByteArray) -> Unit>(
				DeviceUuids.DEVICE_SERVICE_UUID
			)
		)
	}
}
