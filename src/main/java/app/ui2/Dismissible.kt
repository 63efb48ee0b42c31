/*
 * Contract for anything that can be dismissed with one call.
 */
package app.ui2

interface Dismissible {
    fun dismiss()
}
