package com.miroro.inhome.lock.list_items.view

internal class FennoNixInstallationListItemBind10Schedule(
    private val delegate: FennoNixScheduledItemDelegate,
) : Function0<Unit> {
    /**
     * Asks for a new slot with no state (a reschedule); the cancel confirmation instead passes the
     * formatted appointment time to onScheduleSelected.
     */
    override operator fun invoke() {
        delegate.callback.onSlotSelected()
    }
}
