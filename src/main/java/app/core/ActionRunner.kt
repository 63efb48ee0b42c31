/*
 * An RxJava Action picked by caseNumber. Case 0 clears the shared reference in target and then
 * destroys the Process in argument; any other number calls target as a function on argument.
 */
package app.core

import io.reactivex.rxjava3.functions.Action
import kotlin.jvm.internal.Ref

class ActionRunner(
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
    @JvmField val caseNumber: Int
) : Action {

    override fun run() {
        when (caseNumber) {

            0 -> {
                (target as Ref.ObjectRef<Any?>).element = null
                (argument as Process).destroy()
            }

            else -> (target as (Any?) -> Any?).invoke(argument)
        }
    }
}
