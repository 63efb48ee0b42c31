/*
 * Callback that removes key from commandScope's pending collection each time it is invoked.
 */
package app.di

import app.core.CommandScope

class RemoveEntryAction(val commandScope: CommandScope, val key: kotlin.String) : () -> Unit {
    override fun invoke(): Unit {
        commandScope.pending.remove(key)
    }
}
