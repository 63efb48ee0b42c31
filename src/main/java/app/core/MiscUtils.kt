package app.core

/** Small collection helpers the app calls from Kotlin and Java. */
object MiscUtils {
    /** The given elements, in order, as a read-only list. */
    @JvmStatic
    fun <T> listOfElements(vararg elements: T): List<T> = elements.toList()
}
