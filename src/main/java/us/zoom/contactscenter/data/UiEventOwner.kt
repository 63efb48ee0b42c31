package us.zoom.contactscenter.data

/**
 * A screen that UI events are run against: the owner a [us.zoom.contactscenter.data.event.UiEventAction] gets.
 */
interface UiEventOwner
