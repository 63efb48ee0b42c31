/*
 * Pairs each chat message type with an integer code.
 */
package us.zoom.contactscenter.data

enum class ICCIMMsgType(val value: Int) {
    ICCIMMsgTypeUnknown(0),
    ICCIMMsgTypeSystem(1),
    ICCIMMsgTypeBot(2),
    ICCIMMsgTypeAgent(3),
    ICCIMMsgTypeAction(4),
    ICCIMMsgTypeFile(5);

    companion object {
        /**
         * Linear search that returns null for codes outside 0 to 5, while 0 yields
         * ICCIMMsgTypeUnknown.
         */
        fun fromValue(value: Int): ICCIMMsgType? {
            return values().find { it.value == value }
        }
    }
}
