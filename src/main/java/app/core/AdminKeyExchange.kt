package app.core

import app.di.Mode3
import app.di.ProgressState
import co.evmeto.bixby.BixbyException
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * The admin key exchange (BleRequests.device), run as KeyExchangeProtocol runs the user's: M1 out,
 * M2 in, M3 out, M4 in, the state kept in the session's KeyedProvider (its Mode3). The admin
 * brings no key pair of its own: the server's key bundle (tag, iv, session key: AdminSessionCallable's
 * three byte arrays) opens the exchange, the lock's M2 is its random data sealed under that
 * bundle, and M3 seals it back. The sockets are the user exchange's (DeviceUuids' qualifiers);
 * the KDF, key agreement and signature check are not run by the admin steps the callers show.
 * The layout beyond the three header bytes is not given by the code: the plainest reading.
 */
class AdminKeyExchange(
    private val advertisementSocket: Function3<ByteArray, ByteArray, ByteArray, ByteArray>,
    private val operationSocket: Function3<ByteArray, ByteArray, ByteArray, ByteArray>,
    private val statusSocket: Function3<*, *, *, *>,
    private val configurationSocket: Function2<*, *, *>,
    private val serviceSocket: Function3<*, *, *, *>,
) {

    @Throws(BixbyException::class)
    fun handleMessage(session: KeyedProvider, message: ByteArray?): Pair<ByteArray, ProgressState> {
        try {
            val buffer = message?.let { ByteBuffer.wrap(it).order(ByteOrder.LITTLE_ENDIAN) }
            val messageId = buffer?.let { it.get(); it.get(); Mode3.values()[it.get().toInt()] } ?: Mode3.None
            val payload = buffer?.let { ByteArray(it.remaining()).also(it::get) }
            val tag = session.splitProvider as ByteArray
            val iv = session.statusProvider as ByteArray
            val key = session.extrasProvider as ByteArray
            // A message out of turn, or one repeated, throws, as in the user's exchange.
            return when (session.fileProvider to messageId) {
                Mode3.None to Mode3.None -> {
                    session.fileProvider = Mode3.M1
                    frame(Mode3.M1, tag + iv + key) to ProgressState.InProgress
                }
                Mode3.M1 to Mode3.M2 -> {
                    session.fileProvider = Mode3.M3
                    val random = advertisementSocket(key, iv, payload!!)
                    session.keyProvider = random
                    frame(Mode3.M3, operationSocket(key, iv, random)) to ProgressState.InProgress
                }
                Mode3.M3 to Mode3.M4 -> {
                    session.fileProvider = Mode3.M4
                    // An M4 payload is one byte, the return code; only Success completes.
                    check(payload!!.size == 1 && payload[0].toInt() == co.evmeto.bixby.ReturnCode.Success.ordinal) { "Admin key exchange failed: $messageId" }
                    (session.stateProvider as (ByteArray?) -> Unit).invoke(session.keyProvider as ByteArray?)
                    ByteArray(0) to ProgressState.Complete
                }
                else -> throw IllegalStateException("Unexpected $messageId in state ${session.fileProvider}")
            }
        } catch (e: Throwable) {
            throw BixbyException("Admin key exchange: $e", e)
        }
    }

    // Header bytes as KeyExchangeProtocol writes them: message type, protocol version, message id.
    private fun frame(id: Mode3, payload: ByteArray): ByteArray =
        byteArrayOf(1, 1, id.ordinal.toByte()) + payload

    companion object
}
