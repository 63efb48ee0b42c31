/*
 * Pairs each connection state with an integer code.
 */
package us.zoom.contactscenter.data

enum class IMStatus(val value: Int) {
    IMStatusNone(0),
    IMStatusConnecting(1),
    IMStatusConnected(2),
    IMStatusDisconnected(3);

    companion object {
        /**
         * Codes outside 0 to 3 give null, not IMStatusNone.
         */
        fun fromValue(value: Int): IMStatus? {
            return values().find { it.value == value }
        }
    }
}
