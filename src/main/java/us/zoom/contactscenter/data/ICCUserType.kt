/*
 * Pairs each user role with an integer code.
 */
package us.zoom.contactscenter.data

enum class ICCUserType(val value: Int) {
    ICCUserTypeUnknown(0),
    ICCUserTypeAgent(1),
    ICCUserTypeCustomer(2),
    ICCUserTypeSupervisor(3),
    ICCUserTypeBot(4);

    companion object {
        /**
         * A code of 5 or a negative code returns null rather than ICCUserTypeUnknown.
         */
        fun fromValue(value: Int): ICCUserType? {
            return values().find { it.value == value }
        }
    }
}
