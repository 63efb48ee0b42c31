/*
 * Minimum scale value; it is private, so other files cannot reference it.
 */
package us.zoom.contactscenter.video.view

private const val MIN_SCALE: Float = 0.75f
