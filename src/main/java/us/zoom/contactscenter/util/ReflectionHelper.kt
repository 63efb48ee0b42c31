/*
 * Reaches into a Kotlin class's companion object by name at run time with kotlin-reflect. One
 * method reads a companion property. The other picks a companion function whose name, arity and
 * argument types fit, then calls it. Both return null when the class has no companion or nothing
 * matches, so a null result can also mean the member itself returned null.
 */
package us.zoom.contactscenter.util

import kotlin.reflect.KFunction
import kotlin.reflect.full.companionObject
import kotlin.reflect.full.companionObjectInstance
import kotlin.reflect.full.declaredMembers
import kotlin.reflect.full.isSupertypeOf
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.starProjectedType
import kotlin.reflect.full.withNullability

class ReflectionHelper {
    companion object {

        /**
         * Matches the first companion property with this name, inherited ones included, and reads
         * it on the companion instance.
         */
        fun getCompanionProperty(cls: Class<*>, name: String): Any? {
            val clazz = cls.kotlin
            val companion = clazz.companionObject ?: return null
            val companionInstance = clazz.companionObjectInstance
            for (prop in companion.memberProperties) {
                if (prop.name == name) {
                    return prop.call(companionInstance)
                }
            }
            return null
        }

        fun callCompanionFunction(cls: Class<*>, method: String, vararg args: Any?): Any? {
            val clazz = cls.kotlin
            val companion = clazz.companionObject ?: return null
            val companionInstance = clazz.companionObjectInstance
            // Only functions declared in the companion are tried, in reflection order, and the
            // first one whose parameters all accept the arguments is called.
            for (function in companion.declaredMembers.filterIsInstance<KFunction<*>>()) {
                val parameters = function.parameters
                if (function.name != method || parameters.size != args.size + 1) continue
                // the first parameter is the companion instance itself
                val allTypesMatch = parameters.subList(1, parameters.size).withIndex().all { (index, param) ->
                    val type = param.type
                    val arg = args[index]
                    // A null argument fits only a nullable parameter. A non-null one fits when its
                    // runtime class is a subtype of the parameter type: an Int passed to a Number?
                    // parameter matches, while a String passed to an Int parameter is skipped.
                    if (type.isMarkedNullable && arg == null) {
                        true
                    } else if (type.isMarkedNullable) {
                        type.withNullability(false).isSupertypeOf(arg!!::class.starProjectedType)
                    } else {
                        arg != null && type.isSupertypeOf(arg::class.starProjectedType)
                    }
                }
                if (allTypesMatch) {
                    return function.call(companionInstance, *args)
                }
            }
            return null
        }
    }
}
