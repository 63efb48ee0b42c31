/*
 * Stores settings indexed by id 0 to 9, with bit id of flags marking which ones were set; merge
 * copies only the other instance's marked values.
 */
package app.http2

class Settings2 {
    var flags: Int = 0
    val values = IntArray(10)

    /**
     * After set(7, 1048576), bit 128 is on and this returns 1048576; with bit 7 clear it returns
     * 65535.
     */
    val initialWindowSize: Int
        get() = if (flags and (1 shl 7) != 0) values[7] else 65535

    fun merge(other: Settings2) {
        for (i in 0..9) {
            if (other.flags and (1 shl i) != 0) {
                set(i, other.values[i])
            }
        }
    }

    operator fun set(id: Int, value: Int): Settings2 {
        if (id < 0 || id >= values.size)
            return this  // Discard unknown settings.

        flags = flags or (1 shl id)
        values[id] = value
        return this
    }
}
