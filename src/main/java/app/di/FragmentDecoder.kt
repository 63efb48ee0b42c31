package app.di

import kotlin.jvm.internal.Ref

/**
 * Strips the leading fragment type byte and checks it against the previous one.
 * The flag is false for types 109 and 54, true for types 42 and 23.
 */
internal class FragmentDecoder(
    private val previousType: Ref.ObjectRef<Byte?>,
) : (ByteArray) -> Pair<ByteArray, Boolean> {
    /**
     * An empty array throws IndexOutOfBoundsException when the type byte is read.
     */
    override fun invoke(p1: ByteArray): Pair<ByteArray, Boolean> {
        val length = p1.size
        val bs1 = p1.sliceArray(1 until length)
        // Pair of previous and current type. Valid steps: start→109 or 42, 42→23 or 54, 23→23 or
        // 54.
        val pair: Pair<Any?, Byte> = previousType.element to p1[0]
        val z =
            if (pair != (null to 109.toByte()) &&
                pair != (42.toByte() to 54.toByte()) &&
                pair != (23.toByte() to 54.toByte())
            ) {
                when {
                    pair == (null to 42.toByte()) || pair == (42.toByte() to 23.toByte()) || pair == (23.toByte() to 23.toByte()) -> {
                        true
                    }

                    else -> {
                        // Any other step throws IllegalStateException. A step after 109 or 54 is
                        // never valid.
                        error(
                            "Unexpected fragment type: ${p1[0]}",
                        )
                    }
                }
            } else {
                false
            }
        // Only a valid type is stored. Example: 42, 23, 23, 54 gives true, true, true, false.
        previousType.element = p1[0]
        return Pair(bs1, z)
    }
}
