package reflect

/**
 * Adds modifier flags to KCallable, each reporting whether the function has that modifier.
 */
interface KFunctionInfo<R>: KCallable<R>, Function<R> {
    fun isExternal():Boolean
    fun isInfix():Boolean
    fun isInline():Boolean
    fun isOperator():Boolean
    override fun isSuspend(): Boolean
}
