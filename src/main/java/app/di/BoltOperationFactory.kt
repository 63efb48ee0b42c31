/*
 * Parses a packet header by reading two 4-bit fields from the BitReader and mapping each one to an
 * enum constant. The result code and lock source are combined with the opcode and sequence given
 * at construction.
 */
package app.di

import app.core.BitReader
import app.core.PacketHeader

class BoltOperationFactory : Function1<BitReader, PacketHeader> {
    private val opcode: Short
    private val sequence: Int

    constructor(opcode: Short, sequence: Int) {
        this.opcode = opcode
        this.sequence = sequence
    }

    override fun invoke(r: BitReader): PacketHeader {
        // Each 4-bit field holds the ordinal of the enum constant.
        val resultBits = r.readBits(4)
        // A value from 0 to 15 past the enum's last ordinal gives null from getOrNull, and the
        // non-null cast then throws.
        var resultCode = ResultCode::class.java.enumConstants!!.getOrNull(resultBits.toInt() and 0xff) as ResultCode
        val sourceBits = r.readBits(4)
        var lockSource = LockSource2::class.java.enumConstants!!.getOrNull(sourceBits.toInt() and 0xff) as LockSource2
        return PacketHeader(opcode, sequence, resultCode, lockSource)
    }
}
