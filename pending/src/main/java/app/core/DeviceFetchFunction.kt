package app.core

import app.di.FirmwareSession
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Function4
import java.util.UUID

/**
 * The user session's two steps on a FirmwareSession, as its twins run the admin and keypad ones:
 * kind 0 (CachedSingleSupplier) starts a user session under the given request id, kind 1
 * (ChainedFunction2 0) writes a key-exchange message to the lock.
 */
class DeviceFetchFunction(val session: FirmwareSession, val kind: Int) : Function<Any, Any> {

    override fun apply(value: Any): Any = when (kind) {
        // The four inputs DfuWorkflowFunction 3 reads: the user's id and key, then the lock's id
        // and key that DeviceUuidCheck holds the lock's answer against. Which of the identity's
        // getters give the two keys is not named by the callers: the plainest reading.
        0 -> Single.zip(
            session.transport.ownerId,
            session.transport.payload,
            session.transport.deviceId,
            session.transport.challenge,
            Function4<UUID, ByteArray, UUID, ByteArray, Quadruple<UUID, ByteArray, UUID, ByteArray>> { a, b, c, d -> Quadruple(a, b, c, d) },
        ).doOnSubscribe(SessionUpdateConsumer(session, value as Long, 0))
            .flatMap(DfuWorkflowFunction(session, value, 3) as Function<Any, Single<Any>>)
        else -> session.sendCommand(value as ByteArray)
    }
}
