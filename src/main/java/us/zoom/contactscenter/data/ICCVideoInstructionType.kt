/*
 * Pairs each instruction kind with an integer code.
 */
package us.zoom.contactscenter.data

enum class ICCVideoInstructionType(val value: Int) {
    ICCVideoInstructionTypeUnknown(0),
    ICCVideoInstructionTypeCollectInput(1),
    ICCVideoInstructionTypeSendMedia(2),
    ICCVideoInstructionTypeRouteTo(3);

    companion object {
        /**
         * For example, 3 yields ICCVideoInstructionTypeRouteTo and 9 yields null.
         */
        fun fromValue(value: Int): ICCVideoInstructionType? {
            return values().find { it.value == value }
        }
    }
}
