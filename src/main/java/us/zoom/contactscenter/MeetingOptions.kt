/*
 * Mutable meeting parameters; only localVideoOn has a default, which is off.
 */
package us.zoom.contactscenter

data class MeetingOptions(
        var entryID: String,
        var userName: String,
        var tNumber: String,
        var sessionName: String,
        var localVideoOn: Boolean = false
)
