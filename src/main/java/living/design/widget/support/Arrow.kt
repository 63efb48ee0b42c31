/*
 * Names three arrow positions: centered, left and right.
 */
package living.design.widget.support

enum class Arrow {
    CENTER,
    LEFT,
    RIGHT
}
