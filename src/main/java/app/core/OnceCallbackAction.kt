/*
 * Action that reports false to the callback only while the shared flag is set. It clears the flag
 * first, so repeat runs do nothing.
 */
package app.core

import io.reactivex.rxjava3.functions.Action
import kotlin.jvm.internal.Ref

class OnceCallbackAction(
    private val hasCalledBackRef: Ref.BooleanRef,
    private val callback: (Boolean) -> Unit
) : Action {
    override fun run() {
        if (hasCalledBackRef.element) {
            hasCalledBackRef.element = false

            callback.invoke(false)
        }
    }
}
