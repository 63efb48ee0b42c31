/*
 * Lists the upload and download states of a file, each with an integer value.
 */
package us.zoom.contactscenter.data

enum class FileStatus(val value: Int) {
    DEFAULT(0),
    PREUPLOAD(1),
    UPLOADING(2),
    DOWNLOADING(3),
    SUCCESS(4),
    FAIL(5);
}
