package app.di

import app.core.CommandScope

class RemoveEntryAction(val commandScope: CommandScope, val key: kotlin.String) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke(): Unit {
        // Nothing is removed until invoke runs, and then only this key is affected.
        commandScope.pending.remove(key)
    }
}
