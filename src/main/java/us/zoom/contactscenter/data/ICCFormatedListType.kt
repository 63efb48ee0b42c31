/*
 * Lists the list styles of formatted content with their integer codes and converts codes back to
 * enum constants.
 */
package us.zoom.contactscenter.data

/*
List type for formatted content.
 */
enum class ICCFormatedListType(val value: Int) {
    ICCFormatedListNone(0),
    ICCFormatedListOrdered(1),
    ICCFormatedListBullet(2);

    companion object {
        /**
         * Searches the constants for a matching value, so fromValue(1) gives
         * ICCFormatedListOrdered; any code outside 0 to 2 gives null.
         */
        fun fromValue(value: Int): ICCFormatedListType? {
            for (listType in ICCFormatedListType.values()) {
                if (value == listType.value) {
                    return listType
                }
            }
            return null
        }
    }

}
