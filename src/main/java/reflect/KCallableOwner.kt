/*
 * Base property contract: a KCallable that exposes a getter, and that getter points back to its
 * property.
 */
package reflect

import kotlin.reflect.KCallable

interface KCallableOwner<V>: KCallable<V> {
    interface PropertyOwner<V> {
        val property:KCallableOwner<V>
    }
    interface Getter<V>: PropertyOwner<V>, KFunctionInfo<V>
    fun getGetter(): Getter<V>
}
