/*
 * Holds one shared, reassignable persistent map from String keys, which starts empty.
 */
package reflection

import kotlin.reflect.jvm.internal.pcollections.HashPMap

object EmptyMapHolder {
    @JvmField
    var EMPTY_MAP: HashPMap<String, Any> = HashPMap.empty()
}
