package us.zoom.contactscenter.util

import android.widget.ImageView
import us.zoom.contactscenter.photopicker.ImageLoaderUtil as GlideLoader

/** Loads chat pictures from their local paths into image views, through the picker's loader. */
class ImageLoaderUtil private constructor() {
    fun load(view: ImageView, path: String, placeholder: Int) {
        GlideLoader.loadImage(view.context, view, path, placeholder, null)
    }

    fun cancel(view: ImageView) {
        GlideLoader.clear(view.context, view)
    }

    companion object {
        private val instance = ImageLoaderUtil()

        @JvmStatic
        fun getInstance(): ImageLoaderUtil = instance
    }
}
