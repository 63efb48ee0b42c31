/*
 * Material button whose default styling comes from the theme's materialButtonStyle attribute.
 */
package living.design.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton
import com.miroro.inhome.R

class Button @JvmOverloads constructor (context: Context, attrs: AttributeSet?) :
    MaterialButton(context, attrs, R.attr.materialButtonStyle) {

}
