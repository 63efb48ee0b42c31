package app.core

import app.di.Command
import app.di.KeyType
import app.di.ProtocolRevision
import app.di.SignatureType
import app.di.StatusCode
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID

// The lock's answers as MessageCodec reads them: a sender-signed answer is ParsedResponse, an
// unsigned one EncryptedRecord (their fields in frame order).
typealias SignedPacket = ParsedResponse
typealias UnsignedPacket = EncryptedRecord

/** A UUID as frames carry it: 16 bytes, most significant first. */
fun UUID.uuidBytes(): ByteArray =
    ByteBuffer.allocate(16).putLong(mostSignificantBits).putLong(leastSignificantBits).array()

private fun ByteBuffer.bytes(count: Int) = ByteArray(count).also { get(it) }

/** Signing type, protocol, request ID, command, status, then the body. */
fun ByteArray.parseUnsigned(): UnsignedPacket = ByteBuffer.wrap(this).order(ByteOrder.LITTLE_ENDIAN).run {
    EncryptedRecord(
        SignatureType.values()[get().toInt()], ProtocolRevision.values()[get().toInt()], get(),
        Command.reader.read(this), StatusCode.values()[get().toInt()], bytes(remaining())
    )
}

/**
 * Signing type, protocol, the 64-byte signature, then what it covers: request ID, the device's
 * UUID, command, status and the body.
 */
fun ByteArray.parseSigned(): SignedPacket = ByteBuffer.wrap(this).order(ByteOrder.LITTLE_ENDIAN).run {
    ParsedResponse(
        SignatureType.values()[get().toInt()], ProtocolRevision.values()[get().toInt()], bytes(64), get(),
        ByteBuffer.wrap(bytes(16)).let { UUID(it.long, it.long) }, Command.reader.read(this),
        StatusCode.values()[get().toInt()], bytes(remaining())
    )
}

/** An encrypted frame: its key type, the 16-byte IV, then the cipher text (`MessageCodec.encodePair`). */
fun ByteArray.parseEncryptedEnvelope(): Triple<KeyType, ByteArray, ByteArray> = ByteBuffer.wrap(this).run {
    Triple(KeyType.values()[get().toInt()], bytes(16), bytes(remaining()))
}

/** A plain frame: its key type, then the message (`MessageCodec.encodeCommand`). */
fun ByteArray.parseUnencryptedEnvelope(): Pair<KeyType, ByteArray> = ByteBuffer.wrap(this).run {
    Pair(KeyType.values()[get().toInt()], bytes(remaining()))
}
