package app.reflect

import app.collections.ArgumentMap
import kotlin.reflect.KParameter

/** Marks a constructor parameter that the JSON held no value for; such entries are left out of the argument map. */
@JvmField
val ABSENT_ARGUMENT = Any()

/**
 * moshi-kotlin's reflective Kotlin adapter as the tree names it (the served one keeps its argument map's
 * fields and its absent marker private): here only its parameter-indexed argument map, which ArgumentMap serves.
 */
class ReflectiveAdapter {
    class ParameterArgumentMap(val parameters: List<KParameter>, val args: Array<Any?>) : ArgumentMap<KParameter, Any?>()
}
