/*
 * Pairs each quick-reply kind with an integer code.
 */
package us.zoom.contactscenter.data

enum class ICCIMQuickReplyType(val value: Int) {
    ICCIMQuickReplyTypeUnkown(0),
    ICCIMQuickReplyTypeButton(1),
    ICCIMQuickReplyTypeCard(2);

    companion object {
        /**
         * Returns null for any code other than 0, 1 or 2.
         */
        fun fromValue(value: Int): ICCIMQuickReplyType? {
            return values().find { it.value == value }
        }
    }
}
