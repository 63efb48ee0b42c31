/*
 * Decodes SyncFlags by reading fields from the register one after another, so the order of reads
 * defines the layout. Of the twelve reads, eight values are kept and the rest only advance the
 * reader, so adding, removing or reordering any read shifts every field after it.
 */
package app.di

import app.bits.readFlag
import app.core.ShiftRegister16
import app.core.SyncFlags

object StatusHeaderParser : Function1<ShiftRegister16, SyncFlags> {
    override fun invoke(p1: ShiftRegister16): SyncFlags {
        val firstFlag = readFlag(p1)
        // An index past the enum's constants makes getOrNull return null and the !! throw, so an
        // unknown value fails the whole parse.
        val preferredPhy = LockState2::class.java.enumConstants!!
            .getOrNull(p1.shiftOut(2).toInt() and 0xffff)!!
        val appLayerVersion =
            SignalColor::class.java.enumConstants!!.getOrNull(p1.shiftOut(2).toInt() and 0xffff)!!
        // Unused fields are still read to advance the reader.
        readFlag(p1)
        val secondFlag = readFlag(p1)
        val thirdFlag = readFlag(p1)
        val fourthFlag = readFlag(p1)
        val fifthFlag = readFlag(p1)
        val sixthFlag = readFlag(p1)
        p1.shiftOut(3)
        readFlag(p1)
        readFlag(p1)
        return SyncFlags(
            firstFlag,
            preferredPhy,
            appLayerVersion,
            secondFlag,
            thirdFlag,
            fourthFlag,
            fifthFlag,
            sixthFlag
        )
    }
}
