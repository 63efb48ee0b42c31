/*
 * Reads flag settings from a bit stream: two flags, a 3-bit hardware index, one flag that is
 * skipped, then two more flags. The order of the reads must match the layout.
 */
package app.di

import app.core.BitReader
import app.core.FlagSettings
import app.core.readFlag

object ResponseParser : (BitReader) -> FlagSettings {
    override fun invoke(reader: BitReader): FlagSettings = with(reader) {
        val first = readFlag()
        val second = readFlag()
        // The 3 bits select a HardwareCodename by position. An index with no matching constant
        // gives null, and the cast then fails.
        val productId = HardwareCodename::class.java.enumConstants.getOrNull(readBits(3).toInt() and 0xFF) as HardwareCodename
        readFlag()
        FlagSettings(first, second, productId, readFlag(), readFlag())
    }
}
