package us.zoom.contactscenter.data

/**
 * Source retention means the compiler discards the annotation, so it is not visible at runtime.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class OperationType {
    companion object {
        val ZERO: Int = 0
        val ONE: Int = 1
        val TWO: Int = 2
    }
}
