/*
 * Read-only property without a receiver, callable as a no-argument function.
 */
package reflect

interface GetterProperty<V>: KCallableOwner<V>, Function0<V> {
    interface Getter<V>: KCallableOwner.Getter<V>, Function0<V>
    override fun getGetter(): Getter<V>
    fun get(): V
}
