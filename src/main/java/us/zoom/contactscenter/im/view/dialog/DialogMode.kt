package us.zoom.contactscenter.im.view.dialog

/**
 * A dialog's mode, as `fragment.DialogModeBasic` and `DialogModeExtended` (its only callers, from
 * which it is written) give it: the mode asked for, the message, a third value (the basic mode's
 * title, the extended mode's cancel setting), the mode's style ([BASIC_ZERO].. or
 * [EXTENDED_ZERO].., -1 for a mode that has none), and for an extended mode its download action
 * and whether it has an action.
 */
open class DialogMode(
    val mode: Int,
    val message: String,
    val value: Int,
    val style: Int,
    val downloadAction: Int = 0,
    val hasAction: Boolean = false
) {
    companion object {
        const val BASIC_ZERO = 0
        const val BASIC_ONE = 1
        const val BASIC_TWO = 2
        const val BASIC_THREE = 3
        const val EXTENDED_ZERO = 10
        const val EXTENDED_ONE = 11
        const val EXTENDED_TWO = 12
        const val EXTENDED_THREE = 13
        const val EXTENDED_FOUR = 14
        const val EXTENDED_FIVE = 15
        const val EXTENDED_SIX = 16
        const val EXTENDED_SEVEN = 17
        const val EXTENDED_EIGHT = 18
        const val EXTENDED_NINE = 19
        const val EXTENDED_TEN = 20
    }
}
