/*
 * Pairs each input-collection kind with an integer code.
 */
package us.zoom.contactscenter.data

enum class ICCVideoCollectInputType(val value: Int) {
    ICCVideoCollectInputTypeUnknown(0),
    ICCVideoCollectInputTypeQuickReply(1),
    ICCVideoCollectInputTypeTextInput(2);

    companion object {
        /**
         * Returns null for codes outside 0 to 2, while 0 maps to the Unknown constant.
         */
        fun fromValue(value: Int): ICCVideoCollectInputType? {
            return values().find { it.value == value }
        }
    }
}
