/*
 * Maps p to (offset + padding + p·scale)/divisor. For example, 10, 20, 70 and 100 map 1 to 1.0.
 */
package app.di

class RangeProgressMapper(
    private val offset: Long,
    private val padding: Long,
    private val scale: Long,
    private val divisor: Long,
) : Function1<Number, Float> {

    override fun invoke(p1: Number): Float {
        return (offset + padding + p1.toFloat() * scale) / divisor
    }

}
