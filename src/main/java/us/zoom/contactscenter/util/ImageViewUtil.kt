package us.zoom.contactscenter.util

import android.widget.ImageView
import us.zoom.contactscenter.R

/** Shared image-view settings: the background shown behind an image that can't be loaded. */
class ImageViewUtil private constructor() {
    fun setDefaultBackground(view: ImageView) {
        view.setBackgroundResource(R.color.zm_grey_for_background)
    }

    companion object {
        private val instance = ImageViewUtil()

        @JvmStatic
        fun getInstance(): ImageViewUtil = instance
    }
}
