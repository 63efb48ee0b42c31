/*
 * Tells images apart from all other files, each with an integer value.
 */
package us.zoom.contactscenter.data

enum class FileType(val value: Int) {
    IMAGE(0),
    OTHER(1);
}
