package app.di

import app.core.MessageCodec
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object CompositeFactory : (Scope, ParametersHolder) -> MessageCodec {
	override fun invoke(scope: Scope, params: ParametersHolder): MessageCodec {
		// Both serializers are function bindings told apart only by their UUID qualifiers.
		// Swapping the qualifiers would swap the serializers.
		return MessageCodec(
			advertisementSerializer = scope.get<Function2<Any, String, Any>>(
				DeviceUuids.DEVICE_ADVERTISEMENT_UUID
			),
			apduSerializer = scope.get<Function3<Any?, Any?, Throwable?, Any>>(
				DeviceUuids.DEVICE_OPERATION_UUID
			)
		)
	}
}
