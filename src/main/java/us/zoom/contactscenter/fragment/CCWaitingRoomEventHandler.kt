/*
 * Calls refreshAfterPermission on the given UI owner only when it is a CCWaitingRoomFragment that
 * is currently added, and otherwise does nothing.
 */
package us.zoom.contactscenter.fragment

import us.zoom.contactscenter.data.UiEventOwner as UiElement
import us.zoom.contactscenter.data.event.UiEventAction

class CCWaitingRoomEventHandler : UiEventAction {

    override fun run(ui: UiElement) {
        if (ui is CCWaitingRoomFragment && ui.isAdded) {
            ui.refreshAfterPermission()
        }
    }

}
