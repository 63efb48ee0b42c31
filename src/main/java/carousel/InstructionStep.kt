package carousel

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** One page of an instructions carousel: its picture and text; the intro page's text is its heading. */
class InstructionStep(@DrawableRes val image: Int, @StringRes val text: Int, val isIntro: Boolean = false)
