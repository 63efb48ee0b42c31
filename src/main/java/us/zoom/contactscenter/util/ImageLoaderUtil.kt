package us.zoom.contactscenter.util

import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads chat pictures from their local paths into image views. */
class ImageLoaderUtil private constructor() {
    fun load(view: ImageView, path: String, placeholder: Int) {
        Glide.with(view).load(path).placeholder(placeholder).into(view)
    }

    fun cancel(view: ImageView) {
        Glide.with(view).clear(view)
    }

    companion object {
        private val instance = ImageLoaderUtil()

        @JvmStatic
        fun getInstance(): ImageLoaderUtil = instance
    }
}
