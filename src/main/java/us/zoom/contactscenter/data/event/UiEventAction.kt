package us.zoom.contactscenter.data.event

import us.zoom.contactscenter.data.UiEventOwner

/**
 * A piece of UI work posted to a screen's [UiEventManager]; it runs against the screen itself.
 */
interface UiEventAction {
    fun run(ui: UiEventOwner)
}
