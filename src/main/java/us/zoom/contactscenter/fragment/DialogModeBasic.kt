/*
 * Builds a DialogMode from a mode index 0 to 3, passing the index, message and title resource,
 * followed by the matching base constant.
 */
package us.zoom.contactscenter.fragment

import us.zoom.contactscenter.im.view.dialog.DialogMode

/**
 * titleRes defaults to 0 when no title resource is given.
 */
class DialogModeBasic(message: String, mode: Int, titleRes: Int = 0) :
    DialogMode(mode, message, titleRes, toMode(mode)) {
    companion object {
        /**
         * These constants equal the indexes that toMode recognises.
         */
        const val MODE_ZERO = 0
        const val MODE_ONE = 1
        const val MODE_TWO = 2
        const val MODE_TERTIARY = 3

        // Maps a mode index to the base dialog's value, -1 when unknown.
        private fun toMode(mode: Int): Int =
            when (mode) {
                // For example, mode 2 gives BASIC_TWO, while mode 5 gives -1 and is still passed
                // as the first argument.
                0 -> DialogMode.BASIC_ZERO
                1 -> DialogMode.BASIC_ONE
                2 -> DialogMode.BASIC_TWO
                3 -> DialogMode.BASIC_THREE
                else -> -1
            }

    }
}
