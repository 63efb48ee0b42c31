/*
 * Builds a DialogMode from a mode index 0 to 10, together with message, cancelable, download
 * action and action flag. The matching base constant from toMode is passed as the fourth argument.
 */
package us.zoom.contactscenter.fragment

import us.zoom.contactscenter.im.view.dialog.DialogMode

/**
 * hasAction must be non-null, because the !! throws NullPointerException during construction when
 * it is null.
 */
class DialogModeExtended(mode: Int, message: String, cancelable: Int, downloadAction: Int, hasAction: Boolean?) :
    DialogMode(mode, message, cancelable, toMode(mode), downloadAction, hasAction!!) {
    companion object{
        /**
         * These eleven constants match the indexes toMode recognises, one for one.
         */
        const val MODE_ZERO = 0
        const val MODE_ONE = 1
        const val MODE_TWO = 2
        const val MODE_THREE = 3
        const val MODE_FOUR = 4
        const val MODE_FIVE = 5
        const val MODE_SIX = 6
        const val MODE_SEVEN = 7
        const val MODE_EIGHT = 8
        const val MODE_NINE = 9
        const val MODE_TEN = 10

        // Maps a mode index to the base dialog's value, -1 when unknown.
        private fun toMode(mode: Int): Int = when(mode){
            // For example, mode 7 maps to EXTENDED_SEVEN, while 11 or -1 map to -1 and the raw
            // mode is still passed first to the base.
            0 -> DialogMode.EXTENDED_ZERO
            1 -> DialogMode.EXTENDED_ONE
            2 -> DialogMode.EXTENDED_TWO
            3 -> DialogMode.EXTENDED_THREE
            4 -> DialogMode.EXTENDED_FOUR
            5 -> DialogMode.EXTENDED_FIVE
            6 -> DialogMode.EXTENDED_SIX
            7 -> DialogMode.EXTENDED_SEVEN
            8 -> DialogMode.EXTENDED_EIGHT
            9 -> DialogMode.EXTENDED_NINE
            10 -> DialogMode.EXTENDED_TEN
            else -> -1
        }
        }
}
