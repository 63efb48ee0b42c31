/*
 * Property with a second accessor that returns Unit and points back to its property.
 */
package reflect

interface PropertyHolder<V>: KCallableOwner<V> {
    interface PropertyGetter<V>: KCallableOwner.PropertyOwner<V>, KFunctionInfo<Unit>
    val getter2: PropertyGetter<V>
}
