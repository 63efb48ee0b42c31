/*
 * Immutable state of one keypad code cell: its code text plus hide and animate flags.
 */
package app.home.access

data class KeypadCodeViewModel(
    val code: String,
    val hide: Boolean,
    val animate: Boolean
)
