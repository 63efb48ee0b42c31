/*
 * Function metadata: a KCallable that also reports external, infix, inline, operator and suspend
 * modifiers.
 */
package reflect

import kotlin.reflect.KCallable

interface KFunctionInfo<R>: KCallable<R>, Function<R> {
    fun isExternal():Boolean
    fun isInfix():Boolean
    fun isInline():Boolean
    fun isOperator():Boolean
    override val isSuspend: Boolean
}
