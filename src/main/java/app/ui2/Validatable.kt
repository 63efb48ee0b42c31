/*
 * Contract for objects that can report whether they are valid.
 */
package app.ui2

interface Validatable<T> {
    fun isValid(): Boolean
}
