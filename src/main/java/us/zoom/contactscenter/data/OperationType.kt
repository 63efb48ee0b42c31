/*
 * Groups the integer codes for photo, camera and file operations.
 */
package us.zoom.contactscenter.data

@Retention(AnnotationRetention.SOURCE)
annotation class OperationType {
    companion object {
        val photo: Int = 0
        val camera: Int = 1
        val file: Int = 2
    }
}
