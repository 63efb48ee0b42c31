package app.core

import app.di.StartDfuRequest
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.EnumSet

/**
 * Writes the StartDFU payload. The layout is not given by the code: little-endian, fields in
 * constructor order as PacketCodec writes its commands, the update types as one bit each (by
 * ordinal) and each byte array after its 4-byte length (-1 for none).
 */
object DfuEncoding {

    @JvmStatic
    fun toUpdateTypes(types: Set<StartDfuRequest.UpdateType>): Set<StartDfuRequest.UpdateType> =
        if (types.isEmpty()) EnumSet.noneOf(StartDfuRequest.UpdateType::class.java) else EnumSet.copyOf(types)

    @JvmStatic
    fun encode(payload: EncryptedPayload): ByteArray {
        val out = ByteArrayOutputStream()
        val version = payload.version
        out.write(byteArrayOf(version.typeCode, version.payload, version.version))
        out.write(ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort(version.length).array())
        out.write(version.keyType?.ordinal ?: -1)
        out.write(version.keyFormat?.ordinal ?: -1)
        out.write(if (version.subtype) 1 else 0)
        writeBytes(out, version.encrypted)
        out.write(payload.packetType.toInt())
        out.write(payload.updateTypes.fold(0) { bits, type -> bits or (1 shl type.ordinal) })
        writeBytes(out, payload.firmwareData)
        writeBytes(out, payload.initData)
        return out.toByteArray()
    }

    private fun writeBytes(out: ByteArrayOutputStream, bytes: ByteArray?) {
        out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(bytes?.size ?: -1).array())
        if (bytes != null) out.write(bytes)
    }
}
