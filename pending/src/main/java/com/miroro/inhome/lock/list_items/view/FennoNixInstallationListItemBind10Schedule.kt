package com.miroro.inhome.lock.list_items.view

internal class FennoNixInstallationListItemBind10Schedule(
    private val delegate: FennoNixScheduledItemDelegate,
) : Function0<Unit> {
    /**
     * Calls onScheduleSelected with no argument, unlike the cancel confirmation, which passes the
     * formatted appointment time.
     */
    override operator fun invoke() {
        delegate.callback.onScheduleSelected()
    }
}
