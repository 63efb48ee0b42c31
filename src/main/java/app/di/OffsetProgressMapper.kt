/*
 * Maps progress p to (offset + p·factor)/divisor. For example, offset 50, factor 50 and divisor
 * 100 map 0.5 to 0.75.
 */
package app.di

class OffsetProgressMapper(
    private val offset: Long,
    private val factor: Long,
    private val divisor: Long,
) : Function1<Number, Float> {

    override fun invoke(p1: Number): Float {
        return (offset + p1.toFloat() * factor) / divisor
    }

}
