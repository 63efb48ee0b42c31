package app.core

import io.reactivex.rxjava3.functions.Function

/**
 * In no file: SwitchFunction 4's triggers carry no value, only the signal that one came.
 */
object ValueMappers {
    @JvmField val toSignal = Function<Any, Unit> { }
}
