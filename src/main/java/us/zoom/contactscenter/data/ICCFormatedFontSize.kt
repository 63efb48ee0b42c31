/*
 * Lists the font sizes for formatted content with their integer codes and converts codes back to
 * enum constants.
 */
package us.zoom.contactscenter.data

/*
 Font size for formatted content.
 */
enum class ICCFormatedFontSize(val value: Int) {
    ICCFormatedFontSizeDefault(0),
    ICCFormatedFontSizeSmall(1),
    ICCFormatedFontSizeLarge(2);

    companion object {
        /**
         * Searches the constants in order for a matching value, so fromValue(2) gives
         * ICCFormatedFontSizeLarge; any other code gives null.
         */
        fun fromValue(value: Int): ICCFormatedFontSize? {
            for (fontSize in ICCFormatedFontSize.values()) {
                if (value == fontSize.value) {
                    return fontSize
                }
            }
            return null
        }
    }

}
