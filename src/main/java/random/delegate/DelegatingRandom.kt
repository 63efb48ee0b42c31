package random.delegate

import kotlin.random.Random

public abstract class DelegatingRandom : Random() {
    public abstract fun delegate(): java.util.Random
    
    /**
     * Only nextInt is forwarded to delegate(); other methods keep Random's own implementations,
     * which draw on nextBits: the upper bitCount bits of one nextInt.
     */
    public override fun nextInt(): Int = delegate().nextInt()

    public override fun nextBits(bitCount: Int): Int = nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)
}
