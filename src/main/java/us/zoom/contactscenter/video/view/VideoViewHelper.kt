package us.zoom.contactscenter.video.view

import us.zoom.contactscenter.fragment.CCVideoBaseFragment

/** Share actions of the call screen's views. */
object VideoViewHelper {
    /** A share asked for from outside the toolbar goes the toolbar's Share way. */
    fun handleShareAction(fragment: CCVideoBaseFragment) {
        fragment.onClickShare()
    }
}
