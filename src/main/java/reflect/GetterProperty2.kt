/*
 * Read-only property read from a receiver of type T, callable as a one-argument function.
 */
package reflect

interface GetterProperty2<T, V>: KCallableOwner<V>, Function1<T, V> {
    interface Getter<T, V>: KCallableOwner.Getter<V>, Function1<T, V>
    override fun getGetter(): Getter<T, V>
    operator fun get(thisRef: T): V
}
