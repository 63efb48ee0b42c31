/*
 * Lazily splits data into packets of at most agreedMtu bytes. Each packet is a marker byte
 * (single, first, last or middle) followed by up to agreedMtu - 1 data bytes. Empty data yields no
 * packets.
 */
package app.di

fun fragmented(agreedMtu: Short, data: ByteArray): Sequence<ByteArray> = sequence {
    check(2 <= agreedMtu)

    var offset = 0
    val minLast = data.size
    val max = agreedMtu - 1

    while (offset < minLast) {
        // Example: with agreedMtu 4 and 5 bytes, the packets are '*' plus bytes 0..2, then '6'
        // plus bytes 3..4.
        var last = offset + max
        if (last > minLast) {
            last = minLast
        }

        val packet = ByteArray(last - offset + 1).apply {
            // first byte marks the fragment's position in the message
            this[0] = when {
                offset == 0 && last == minLast -> 'm'
                offset == 0 -> '*'
                last == minLast -> '6'
                else -> '\u0017'
            }.code.toByte()
            data.copyInto(this, 1, offset, last)
        }
        yield(packet)
        offset = last
    }
}
