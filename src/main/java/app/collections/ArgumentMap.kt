package app.collections

import app.reflect.ABSENT_ARGUMENT
import app.reflect.ReflectiveAdapter
import java.util.AbstractMap

abstract class ArgumentMap<K, V> : AbstractMap<K, V>() {
    // Only the parameter-indexed map extends this class; entries holding the absent marker are left out.
    @Suppress("UNCHECKED_CAST")
    final override val entries: MutableSet<MutableMap.MutableEntry<K, V>>
        get() {
            // The cast throws ClassCastException for any other subclass.
            val argumentMap = this as ReflectiveAdapter.ParameterArgumentMap
            // The set is rebuilt on each access, pairing parameters with args by index in
            // parameter order.
            return argumentMap.parameters
                .mapIndexed { index, parameter ->
                    AbstractMap.SimpleEntry(parameter, argumentMap.args[index])
                }
                .filterTo(LinkedHashSet()) { it.value !== ABSENT_ARGUMENT }
                as MutableSet<MutableMap.MutableEntry<K, V>>
        }
}
