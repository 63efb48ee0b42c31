/*
 * A frame layout that inflates the error layout into itself on construction, so the inflated
 * content becomes its direct child.
 */
package app.home.access

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.miroro.inhome.R

class ErrorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {


    init {
        LayoutInflater.from(context).inflate(R.layout.error_layout, this, true)
    }
}
