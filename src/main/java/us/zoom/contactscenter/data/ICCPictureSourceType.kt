/*
 * Pairs each picture source kind with an integer code, which fromValue converts back.
 */
package us.zoom.contactscenter.data

enum class ICCPictureSourceType(val value: Int) {
    ICCPictureSourceTypeUnknown(0),
    ICCPictureSourceTypeName(1),
    ICCPictureSourceTypePersonalPicture(2),
    ICCPictureSourceTypePhoto(3);

    companion object {
        /**
         * A code such as 4 matches no constant and yields null.
         */
        fun fromValue(value: Int): ICCPictureSourceType? {
            return values().find { it.value == value }
        }
    }
}
