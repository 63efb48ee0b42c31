/*
 * A step is either one identified by an Int id or the single Empty2 object.
 */
package app.prefs

sealed class Step {
    data class Each(val id: Int): Step()
    object Empty2: Step()
}
