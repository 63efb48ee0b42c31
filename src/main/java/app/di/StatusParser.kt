package app.di

import app.core.BitReader
import app.core.CrcFramedPacket
import app.core.readFlag

/**
 * The advertisement's status byte, low bits first: the bolt's two-bit state, the battery light's
 * two-bit colour, then one flag, in the order CrcFramedPacket holds them.
 */
object StatusParser : (BitReader) -> CrcFramedPacket {
    override fun invoke(reader: BitReader): CrcFramedPacket = with(reader) {
        val bolt = LockState2::class.java.enumConstants!!.getOrNull(readBits(2).toInt() and 0xFF)!!
        val battery = SignalColor::class.java.enumConstants!!.getOrNull(readBits(2).toInt() and 0xFF)!!
        CrcFramedPacket(bolt, battery, readFlag())
    }
}
