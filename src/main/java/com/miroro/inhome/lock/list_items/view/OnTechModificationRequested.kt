/*
 * Forwards a modify request to onSlotSelected without passing the current appointment, unlike
 * ScheduledModificationRequested.
 */
package com.miroro.inhome.lock.list_items.view

internal class OnTechModificationRequested(
    private val presenter: OnTechInstallationScheduledItemDelegate,
) : Function0<Unit> {
    override fun invoke() {
        // Uses the callback's default argument
        presenter.callback.onSlotSelected()
    }
}
