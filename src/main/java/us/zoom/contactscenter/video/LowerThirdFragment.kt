package us.zoom.contactscenter.video

import androidx.fragment.app.Fragment

/** The lower-third setting screen's content; it tells its host when the user is done with it. */
class LowerThirdFragment : Fragment() {
    fun interface FinishListener {
        fun onFinish(ok: Boolean)
    }

    private var finishListener: FinishListener? = null

    fun setFinishListener(listener: FinishListener?) {
        finishListener = listener
    }
}
