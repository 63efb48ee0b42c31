/*
 * Writable property on a receiver of type T. Its getter2 is a two-argument function that takes the
 * receiver and the value.
 */
package reflect

interface MutableProperty2<T, V>: GetterProperty2<T, V>, PropertyHolder<V> {
    interface MutableSetter<T, V>: PropertyHolder.PropertyGetter<V>, Function2<T, V, Unit>
    override val getter2: MutableSetter<T, V>
    fun setValue(thisRef: T, value: V)
}
