package us.zoom.contactscenter.fragment

import us.zoom.contactscenter.data.UiElement
import us.zoom.contactscenter.data.event.EventHandler

class CCWaitingRoomEventHandler : EventHandler() {

    override fun onEvent(ui: UiElement) {
        // Events for other UI elements, or for a fragment not added to an activity, are dropped.
        if (ui is CCWaitingRoomFragment && ui.isAdded) {
            CCWaitingRoomFragment.refreshState(ui)
        }
    }

}
