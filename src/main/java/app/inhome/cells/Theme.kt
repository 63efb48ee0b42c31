/*
 * A closed set of four themes, each a stateless singleton object.
 */
package app.inhome.cells

sealed class Theme {
    object Primary : Theme()
    object Secondary : Theme()
    object Tertiary : Theme()
    object Inverse : Theme()
}
