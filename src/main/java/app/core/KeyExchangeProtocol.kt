/*
 * Runs the initiating side of a three-step key exchange as a state machine kept in a
 * KeyExchangeSession. processMessage parses each incoming frame with KeyExchangeMessage.parse,
 * matches the session state against the received message id, advances the state and then calls
 * buildInitialMessage, processResponse or completeHandshake. The session is the shared mutable
 * state: buildInitialMessage stores our key pair, processResponse derives and stores the key, peer
 * UUID and salt, and completeHandshake passes those to session.onComplete. All cryptographic work
 * is done by injected functions, so this class only lays out bytes and orders the calls.
 */
package app.core

import co.evmeto.bixby.BixbyException
import co.evmeto.bixby.MessageType
import app.di.ProgressState
import co.evmeto.bixby.ProtocolVersion
import co.evmeto.bixby.ReturnCode
import co.evmeto.bixby.UserKeyExchangeMessageID
import logging.Logger
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID

/**
 * Every cryptographic step is an injected function. provider must return our key share first and
 * our ephemeral public key second, because buildInitialMessage stores them in that order.
 */
internal class KeyExchangeProtocol(
    private val provider: () -> Pair<ByteArray, ByteArray>,
    private val diffieHellman: (ByteArray, ByteArray) -> ByteArray,
    private val kdf: (ByteArray, ByteArray, ByteArray) -> ByteArray,
    private val encryptor: (ByteArray, ByteArray) -> ByteArray,
    private val verifier: (ByteArray, ByteArray, ByteArray) -> Unit,
    private val hmac: (ByteArray, ByteArray, ByteArray) -> ByteArray,
    private val cipher: (ByteArray, ByteArray, ByteArray) -> ByteArray
) {
    /**
     * keyType and protocolRevision are plain constructor parameters, not properties, so after
     * parsing only messageId and payload can be read.
     */
    class KeyExchangeMessage(
        keyType: MessageType,
        protocolRevision: ProtocolVersion,
        val messageId: UserKeyExchangeMessageID,
        val payload: ByteArray
    ) {
        companion object {
            /**
             * Each of the three header bytes is used as an ordinal index into its enum's values(),
             * so an out-of-range or negative byte throws ArrayIndexOutOfBoundsException, and a
             * frame shorter than three bytes throws BufferUnderflowException. Everything after the
             * header becomes the payload; a 36-byte frame, for example, yields a 33-byte payload.
             */
            fun parse(bytes: ByteArray): KeyExchangeMessage {
                val buffer = ByteBuffer.wrap(bytes).apply { order(ByteOrder.LITTLE_ENDIAN) }
                return KeyExchangeMessage(
                    keyType = MessageType.values()[buffer.get().toInt()],
                    protocolRevision = ProtocolVersion.values()[buffer.get().toInt()],
                    messageId = UserKeyExchangeMessageID.values()[buffer.get().toInt()],
                    payload = ByteArray(buffer.array().size - buffer.position()).also {
                        buffer.get(it)
                        check(
                            buffer.position() == buffer.array().size
                        ) { StringDecoder.decode(-8888673077118L) + bytes.size + "." }
                    },
                )
            }
        }
    }

    @Throws(BixbyException::class)
    fun processMessage(session: KeyExchangeSession, message: ByteArray?): Pair<ByteArray, ProgressState> {
        // label is computed before the try so that the catch block can use it in its message.
        val label = StringDecoder.decode(-9764846405502L)
        try {
            val parsed = message?.let { KeyExchangeMessage.parse(it) }
            val messageId = parsed?.messageId ?: UserKeyExchangeMessageID.None
            // Only three (state, received id) pairs are accepted. Any duplicate or out-of-order
            // message falls to the else branch; for example, state M1 with a received M4 throws
            // there.
            return when (session.state to messageId) {
                // A null message maps to None, so the handshake is started by calling with null on
                // a session whose state is None.
                UserKeyExchangeMessageID.None to UserKeyExchangeMessageID.None -> {
                    session.state = UserKeyExchangeMessageID.M1
                    buildInitialMessage(session)
                }

                // The state advances before the handler runs. If processResponse throws, the
                // session is left at M3, and a repeated M2 then lands in the else branch.
                UserKeyExchangeMessageID.M1 to UserKeyExchangeMessageID.M2 -> {
                    Logger.tag(StringDecoder.decode(-9910875293566L)).log(StringDecoder.decode(-10001069606782L) + message!!.size)
                    session.state = UserKeyExchangeMessageID.M3
                    processResponse(session, parsed!!)
                }

                UserKeyExchangeMessageID.M3 to UserKeyExchangeMessageID.M4 -> {
                    Logger.tag(StringDecoder.decode(-10138508560254L)).log(StringDecoder.decode(-10228702873470L) + message!!.size)
                    // After M4 no branch matches, so any later call on this session throws.
                    session.state = UserKeyExchangeMessageID.M4
                    completeHandshake(session, parsed!!)
                }

                else -> throw IllegalStateException(
                    StringDecoder.decode(-10366141826942L) + messageId + StringDecoder.decode(-10520760649598L)
                )
            }
        } catch (e: Throwable) {
            // Every Throwable, including the IllegalStateException from the else branch, is
            // rethrown as a BixbyException that keeps the original as its cause.
            throw BixbyException(
                StringDecoder.decode(-10636724766590L) + label + StringDecoder.decode(-10671084504958L) + e + StringDecoder.decode(-10731214047102L),
                e
            )
        }
    }

    /**
     * The payload must be exactly one byte holding a ReturnCode ordinal, and only Success passes.
     * The empty array returned means there is nothing further to send.
     */
    fun completeHandshake(session: KeyExchangeSession, message: KeyExchangeMessage): Pair<ByteArray, ProgressState> {
        val buffer = ByteBuffer.wrap(message.payload).apply { order(ByteOrder.LITTLE_ENDIAN) }
        val responseCode = ReturnCode.values()[buffer.get().toInt()]

        check(
            buffer.position() == buffer.array().size
        ) { StringDecoder.decode(-11199365482366L) + message.payload.size + "." }
        check(responseCode == ReturnCode.Success) { StringDecoder.decode(-11418408814462L) + responseCode + "." }

        session.onComplete(
            session.peerUUID,
            session.salt,
            session.key
        )

        return ByteArray(0) to ProgressState.Complete
    }

    /**
     * The payload must be exactly 113 bytes: an 80-byte encrypted peer confirmation followed by a
     * 33-byte peer ephemeral key. A shorter payload throws BufferUnderflowException, and a longer
     * one fails the position check.
     */
    fun processResponse(
        session: KeyExchangeSession,
        message: KeyExchangeMessage
    ): Pair<ByteArray, ProgressState> {
        val payload = ByteBuffer.wrap(message.payload).apply {
            order(ByteOrder.LITTLE_ENDIAN)
        }
        val encryptedPeerConfirmation = ByteArray(80).also(payload::get)
        val peerEphemeralPublicKey = ByteArray(33).also(payload::get)

        check(
            payload.position() == payload.array().size
        ) { StringDecoder.decode(-13372618934142L) + message.payload.size + "." }
        session.peerEphemeralPublicKey = peerEphemeralPublicKey

        // This step depends on ourKeyShare having been stored by buildInitialMessage, and the
        // state machine guarantees that ordering.
        val secret = diffieHellman(session.ourKeyShare, session.peerEphemeralPublicKey)
        session.key = kdf(secret, kdfSaltA, kdfSaltB)

        // The decrypted confirmation holds the peer's 64-byte signature followed by its UUID.
        val peerSignature = hmac(session.key, kdfSaltC, encryptedPeerConfirmation).let {
            // This buffer keeps the default big-endian order, so the UUID is read with its
            // most-significant long first. The unwrapped output must be exactly 80 bytes: 64 bytes
            // of signature plus 16 bytes of UUID.
            val reader = ByteBuffer.wrap(it)
            val signature = ByteArray(64).also(reader::get)
            val peerUUID = UUID(reader.long, reader.long)

            check(
                !reader.hasRemaining()
            ) { StringDecoder.decode(-12745553708926L) + it.size + "." }

            session.peerUUID = peerUUID
            signature
        }
        // This call has to come after peerUUID is set, because the salt is looked up from that
        // UUID.
        session.salt = session.onKey.invoke(session.peerUUID)

        // The signed data is 33 + 33 + 16 = 82 bytes: our ephemeral key, then the peer's, then the
        // peer UUID. verifier returns Unit, so it can only reject by throwing.
        verifier(
            ByteBuffer.wrap(ByteArray(82)).apply {
                order(ByteOrder.LITTLE_ENDIAN)
                put(session.ourEphemeralPublicKey)
                put(session.peerEphemeralPublicKey)
                put(session.peerUUID.uuidBytes())
                check(!hasRemaining()) { StringDecoder.decode(-23787914626942L) + "82." }
            }.array(),
            session.salt,
            peerSignature
        )

        // Our confirmation reverses the key order: peer key, our key, then our UUID. The encryptor
        // output must be exactly 64 bytes, because it shares an 80-byte buffer with the 16-byte
        // UUID; any other length overflows or fails the check.
        val ourConfirmationData = encryptor(
            ByteBuffer.wrap(ByteArray(82)).apply {
                order(ByteOrder.LITTLE_ENDIAN)
                put(session.peerEphemeralPublicKey)
                put(session.ourEphemeralPublicKey)
                put(session.localUuid.uuidBytes())
                check(
                    !hasRemaining()
                ) { StringDecoder.decode(-12964597041022L) + "82." }
            }.array(), session.ourSalt
        ).let {
            cipher(session.key, kdfSaltD, ByteBuffer.wrap(ByteArray(80)).apply {
                order(ByteOrder.LITTLE_ENDIAN)
                put(it)
                put(session.localUuid.uuidBytes())
                check(
                    !hasRemaining()
                ) { StringDecoder.decode(-21795049801598L) + "80." }
            }.array())
        }

        // Header bytes as read back by KeyExchangeMessage.parse: message type, protocol version, message id.
        return (ByteBuffer.wrap(ByteArray(3 + ourConfirmationData.size)).apply {
            order(ByteOrder.LITTLE_ENDIAN)
            // Message id byte 3 is read back by parse as the ordinal at index 3.
            put(1.toByte())
            put(1.toByte())
            put(3.toByte())
            put(ourConfirmationData)
            check(!hasRemaining()) { StringDecoder.decode(-9107716409214L) + (3 + ourConfirmationData.size) + "." }
        }.array()).also { Logger.tag(StringDecoder.decode(-10971732215678L)).log(StringDecoder.decode(-11061926528894L) + it.size) }
            .let { it to ProgressState.InProgress }
    }

    /**
     * provider is called once per handshake. With a 33-byte public key the frame is 3 + 33 = 36
     * bytes, and processResponse's 82-byte buffers assume that 33-byte length.
     */
    fun buildInitialMessage(session: KeyExchangeSession): Pair<ByteArray, ProgressState> {
        val pair = provider()
        session.ourKeyShare = pair.first
        session.ourEphemeralPublicKey = pair.second
        val ourEphemeralPublicKey = session.ourEphemeralPublicKey
        // Header bytes as read back by KeyExchangeMessage.parse: message type, protocol version, message id.
        return (ByteBuffer.wrap(ByteArray(3 + ourEphemeralPublicKey.size)).apply {
            order(ByteOrder.LITTLE_ENDIAN)
            put(1.toByte())
            put(1.toByte())
            put(1.toByte())
            put(ourEphemeralPublicKey)
            check(
                !hasRemaining()
            ) { StringDecoder.decode(-9107716409214L) + (3 + ourEphemeralPublicKey.size) + "." }
        }.array()).also { Logger.tag(StringDecoder.decode(-10744098948990L)).log(StringDecoder.decode(-10834293262206L) + it.size) }
            .let { it to ProgressState.InProgress }
    }

    /**
     * kdfSaltA and kdfSaltB feed kdf, kdfSaltC unwraps the peer confirmation through hmac, and
     * kdfSaltD wraps our confirmation through cipher. Each is the UTF-8 encoding of its decoded
     * string.
     */
    companion object {
        private val kdfSaltA = StringDecoder.decode(-11551552800638L).toByteArray()

        private val kdfSaltB = StringDecoder.decode(-11916625020798L).toByteArray()

        private val kdfSaltC = StringDecoder.decode(-12281697240958L).toByteArray()

        private val kdfSaltD = StringDecoder.decode(-12513625474942L).toByteArray()
    }
}
