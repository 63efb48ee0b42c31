/*
 * Writable property without a receiver that adds a setter accessor and set(value).
 */
package reflect

interface MutableProperty<V>: GetterProperty<V>, PropertyHolder<V> {
    interface MutableSetter<V>: PropertyHolder.PropertyGetter<V>, Function1<V, Unit>
    val setter: MutableSetter<V>
    fun set(value: V)
}
