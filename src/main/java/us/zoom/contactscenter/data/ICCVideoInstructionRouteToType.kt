/*
 * Pairs each routing target with an integer code.
 */
package us.zoom.contactscenter.data

enum class ICCVideoInstructionRouteToType(val value: Int) {
    ICCVideoInstructionRouteToTypeUnkown(0),
    ICCVideoInstructionRouteToTypeQueue(1),
    ICCVideoInstructionRouteToTypeAgent(2),
    ICCVideoInstructionRouteToTypeFlow(3);

    companion object {
        /**
         * Returns the constant whose value equals the code; the codes are distinct, so at most one
         * matches, otherwise null.
         */
        fun fromValue(value: Int): ICCVideoInstructionRouteToType? {
            return values().find { it.value == value }
        }
    }
}
