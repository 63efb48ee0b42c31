/*
 * Maps p to p·numerator/denominator in float. For example, 1 and 2 map 0.8 to 0.4.
 */
package app.di

class ScaleProgressMapper(
    private val numerator: Long,
    private val denominator: Long,
) : Function1<Number, Float> {

    override fun invoke(p1: Number): Float {
        return p1.toFloat() * numerator / denominator
    }
}
