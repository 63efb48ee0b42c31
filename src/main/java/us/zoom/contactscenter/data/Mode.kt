/*
 * Enumerates two modes, CHAT and VIDEO, with no numeric codes.
 */
package us.zoom.contactscenter.data

enum class Mode {
    CHAT, VIDEO
}
