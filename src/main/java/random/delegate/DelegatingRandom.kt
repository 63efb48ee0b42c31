package random.delegate

import kotlin.random.Random

public abstract class DelegatingRandom : Random() {
    public abstract fun delegate(): java.util.Random
    
    /**
     * Only nextInt is forwarded to delegate(); other methods keep Random's own implementations.
     */
    public override fun nextInt(): Int = delegate().nextInt()
}
