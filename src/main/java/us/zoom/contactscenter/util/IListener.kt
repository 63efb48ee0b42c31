package us.zoom.contactscenter.util

/**
 * Marker for the listeners a [ListenerRegistry] holds.
 */
interface IListener
