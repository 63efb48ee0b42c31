/*
 * Builds and parses Bixby message frames as byte arrays. Each encoder allocates an array of
 * exactly the computed size, writes a leading tag or signature and then the fields, and checks
 * that every byte was written. encodeSignedMessage fills a 64-byte signature slot using the
 * injected signer. The decoders read the leading signing-type byte or delegate to parseSigned and
 * parseUnsigned, and they reject frames of the wrong type. Every method rethrows any failure,
 * including its own size checks, as a BixbyException that carries the original cause.
 */
package app.core

import co.evmeto.bixby.BixbyException
import app.di.Command
import co.evmeto.bixby.SigningType
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID

/**
 * Skapar och läser Bixby-meddelanden enligt protokollets byte-format.
 */
class MessageCodec(
    val signer: (ByteArray, ByteArray) -> ByteArray,
    val verifier: (ByteArray, ByteArray, ByteArray) -> Unit
) {

    /**
     * Writes the low eight bits of the signing type's ordinal, a constant 1 and then the payload,
     * so a 10-byte payload yields a 12-byte frame. decodeSigningType reads that ordinal back from
     * byte 0.
     */
    @Throws(BixbyException::class)
    fun encodeTypedMessage(type: SigningType, payload: ByteArray): ByteArray {
        val errorContext = EncodedStrings.decode(-18144327599998L)
        try {
            val bufferSize = 2 + payload.size
            return ByteBuffer.wrap(ByteArray(bufferSize)).order(ByteOrder.LITTLE_ENDIAN).apply {
                put(type.ordinal.toUByte().toByte())
                put(1.toByte())
                put(payload)
                // This check fires only when fewer bytes were written than were allocated. Writing
                // too many makes put throw BufferOverflowException instead, and both cases are
                // wrapped below.
                if (position() != capacity()) throw IllegalStateException("Byte array wasn't used completely. Buffer size is $bufferSize.")
            }.array()
        } catch (e: Throwable) {
            // Any Throwable, including the size check, is rethrown as BixbyException with the
            // original as its cause, so callers handle only that one type.
            throw BixbyException(
                SettingsHelper.appendErrorDetails(-18238816880510L, StringBuilder(), errorContext, -18273176618878L, e, -18333306161022L),
                e
            )
        }
    }

    /**
     * Frames the payload behind the single tag byte 4, so a 5-byte payload becomes 6 bytes.
     */
    @Throws(BixbyException::class)
    fun encodeCommand(payload: ByteArray): ByteArray {
        val errorContext = EncodedStrings.decode(-17933874202494L)
        try {
            val bufferSize = 1 + payload.size
            return ByteBuffer.wrap(ByteArray(bufferSize)).order(ByteOrder.LITTLE_ENDIAN).apply {
                put(4.toByte())
                put(payload)
                if (position() != capacity()) throw IllegalStateException("Byte array wasn't used completely. Buffer size is $bufferSize.")
            }.array()
        } catch (e: Throwable) {
            throw BixbyException(
                SettingsHelper.appendErrorDetails(-18036953417598L, StringBuilder(), errorContext, -18071313155966L, e, -18131442698110L),
                e
            )
        }
    }

    /**
     * Writes the caller-chosen type byte, then command.code, then the payload. The size reserves
     * exactly one byte for the command code.
     */
    @Throws(BixbyException::class)
    fun encodeKeyedMessage(type: Byte, command: Command, payload: ByteArray): ByteArray {
        val errorContext = EncodedStrings.decode(-18548054525822L)
        try {
            val bufferSize = 2 + payload.size
            return ByteBuffer.wrap(ByteArray(bufferSize)).order(ByteOrder.LITTLE_ENDIAN).apply {
                put(type)
                put(command.code)
                put(payload)
                if (position() != capacity()) throw IllegalStateException("Byte array wasn't used completely. Buffer size is $bufferSize.")
            }.array()
        } catch (e: Throwable) {
            throw BixbyException(
                SettingsHelper.appendErrorDetails(-18638248839038L, StringBuilder(), errorContext, -18672608577406L, e, -18732738119550L),
                e
            )
        }
    }

    /**
     * Writes tag byte 3 and then concatenates both arrays, so their lengths are not recorded in
     * the frame.
     */
    @Throws(BixbyException::class)
    fun encodePair(first: ByteArray, second: ByteArray): ByteArray {
        val errorContext = EncodedStrings.decode(-17732010739582L)
        try {
            // The tag, first (the 16-byte IV of an encrypted frame), then second.
            val bufferSize = 1 + first.size + second.size
            return ByteBuffer.wrap(ByteArray(bufferSize)).order(ByteOrder.LITTLE_ENDIAN).apply {
                put(3.toByte())
                put(first)
                put(second)
                if (position() != capacity()) throw IllegalStateException("Byte array wasn't used completely. Buffer size is $bufferSize.")
            }.array()
        } catch (e: Throwable) {
            throw BixbyException(
                SettingsHelper.appendErrorDetails(-17826500020094L, StringBuilder(), errorContext, -17860859758462L, e, -17920989300606L),
                e
            )
        }
    }

    /**
     * Byte layout: 0-63 signature, 64 the constant 1, 65-80 origin, 81-84 sequence in
     * little-endian order (sequence 1 becomes 01 00 00 00), 85-100 destination, 101 command code,
     * then the payload. The 102 fixed bytes only add up if uuidBytes yields 16 bytes for each
     * UUID.
     */
    @Throws(BixbyException::class)
    fun encodeSignedMessage(
        key: ByteArray,
        origin: UUID,
        sequence: Int,
        destination: UUID,
        command: Command,
        payload: ByteArray
    ): ByteArray {
        val errorContext = EncodedStrings.decode(-18960371386238L)
        try {
            val message = ByteArray(102 + payload.size)
            ByteBuffer.wrap(message).order(ByteOrder.LITTLE_ENDIAN).apply {
                // 64-byte placeholder, overwritten by the signature below
                put(ByteArray(64))
                put(1.toByte())
                put(origin.uuidBytes())
                putInt(sequence)
                put(destination.uuidBytes())
                put(command.code)
                put(payload)
                if (position() != capacity()) throw IllegalStateException("Byte array wasn't used completely. Buffer size is ${message.size}.")
            }
            // Only bytes from index 64 onward are passed to signer, so the signature never covers
            // its own slot. The result is copied over the start of the zero placeholder.
            val signature = signer(message.sliceArray(64..message.lastIndex), key)
            signature.copyInto(message)
            return message
        } catch (e: Throwable) {
            throw BixbyException(
                SettingsHelper.appendErrorDetails(-19093515372414L, StringBuilder(), errorContext, -19127875110782L, e, -19188004652926L),
                e
            )
        }
    }

    /**
     * Reads only byte 0. An empty message makes sliceArray throw. A byte of 128 or more turns
     * negative after toInt and fails the entries lookup. Both errors surface as BixbyException.
     */
    @Throws(BixbyException::class)
    fun decodeSigningType(message: ByteArray): SigningType {
        val errorContext = EncodedStrings.decode(-20360530724734L)
        try {
            val buffer = ByteBuffer.wrap(message.sliceArray(0..0)).order(ByteOrder.LITTLE_ENDIAN)
            val signingTypeIndex = buffer.get().toInt()
            val signingType = SigningType.entries[signingTypeIndex]
            // The one-byte buffer is always fully consumed after get, so this check passes
            // whenever the lookup succeeded.
            if (buffer.position() != buffer.capacity()) throw IllegalStateException(EncodedStrings.decode(-20459314972542L) + buffer.capacity() + ".")
            return signingType
        } catch (e: Throwable) {
            throw BixbyException(
                SettingsHelper.appendErrorDetails(-20678358304638L, StringBuilder(), errorContext, -20712718043006L, e, -20772847585150L),
                e
            )
        }
    }

    /**
     * parseSigned decodes the frame first, and its type must be SENDER_SIGNED. Then the bytes from
     * index 66 to the end, the key and the parsed payload go to verifier, which reports failure by
     * throwing. The offset 66 equals a two-byte typed-message header plus the 64-byte signature
     * slot.
     */
    @Throws(BixbyException::class)
    fun decodeSenderSigned(message: ByteArray, key: ByteArray): SignedPacket {
        val errorContext = EncodedStrings.decode(-20785732487038L)
        try {
            val result = message.parseSigned()
            if (result.signingType != SigningType.SENDER_SIGNED) {
                throw IllegalStateException(EncodedStrings.decode(-20897401636734L) + result.signingType.name)
            }
            verifier(
                message.sliceArray(66..message.lastIndex),
                key,
                result.payload
            )
            // The packet is returned only if verifier returned normally.
            return result
        } catch (e: Throwable) {
            throw BixbyException(
                SettingsHelper.appendErrorDetails(-20991890917246L, StringBuilder(), errorContext, -21026250655614L, e, -21086380197758L),
                e
            )
        }
    }

    /**
     * parseUnsigned does the decoding. Any header other than UNSIGNED, including SENDER_SIGNED, is
     * rejected with its name in the message.
     */
    @Throws(BixbyException::class)
    fun decodeUnsigned(message: ByteArray): UnsignedPacket {
        val errorContext = EncodedStrings.decode(-20064177981310L)
        try {
            val parsing = message.parseUnsigned()
            if (parsing.header != SigningType.UNSIGNED) {
                throw IllegalStateException(EncodedStrings.decode(-20158667261822L) + parsing.header.name)
            }
            return parsing
        } catch (e: Throwable) {
            throw BixbyException(
                SettingsHelper.appendErrorDetails(-20253156542334L, StringBuilder(), errorContext, -20287516280702L, e, -20347645822846L),
                e
            )
        }
    }
}
