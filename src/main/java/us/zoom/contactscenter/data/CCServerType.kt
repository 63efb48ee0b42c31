/*
 * Maps the integer codes of the four server types to enum constants and back.
 */
package us.zoom.contactscenter.data

/**
 * Server type.
 */
enum class CCServerType(val value: Int) {
    CCServerWWW(0),
    CCServerGo(1),
    CCServerQA(2),
    CCServerDev(3);

    companion object {
        /**
         * Looks up the constant whose value matches, so fromValue(2) gives CCServerQA; any
         * unmatched code gives null.
         */
        fun fromValue(value: Int): CCServerType? {
            for (serverType in CCServerType.values()) {
                if (value == serverType.value) {
                    return serverType
                }
            }
            return null
        }
    }

}
