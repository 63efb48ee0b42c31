package us.zoom.contactscenter.video.view

import android.view.View

import androidx.viewpager2.widget.ViewPager2

import kotlin.math.abs

class ScalePageTransformer : ViewPager2.PageTransformer {

    override fun transformPage(view: View, position: Float) {
        val pageWidth = view.width
        when {
            // Only alpha is set here; translation, depth and scale keep their earlier values.
            position < -1 -> { // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.alpha = 0f
            }
            position <= 0 -> { // [-1,0]
                // Use the default slide transition when moving to the left page
                view.alpha = 1f
                // Reset everything the (0,1] branch changes, or a page moving left would keep that
                // offset, depth and scale.
                view.translationX = 0f
                view.translationZ = 0f
                view.scaleX = 1f
                view.scaleY = 1f
            }
            // Offsetting by -width*position pins the page in place while the pager slides it, so
            // it fades and shrinks beneath.
            position <= 1 -> { // (0,1]
                // Fade the page out.
                view.alpha = 1 - position

                // Counteract the default slide transition
                view.translationX = pageWidth * -position
                // Move it behind the left page
                view.translationZ = -1f

                // Scale the page down (between MIN_SCALE and 1)
                val scaleFactor = (1 - abs(position)) * 0.25f + 0.75f
                // Position 0.5 gives (1-0.5)*0.25+0.75 = 0.875; position 1 gives 0.75.
                view.scaleX = scaleFactor
                view.scaleY = scaleFactor
            }
            else -> { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.alpha = 0f
            }
        }
    }
}
