/*
 * Holds a tip's title and its optional message, which defaults to null.
 */
package us.zoom.contactscenter.video.view

data class TipItem(val title: String?,
                   val message: String? = null)
