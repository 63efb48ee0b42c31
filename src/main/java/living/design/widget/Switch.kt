/*
 * SwitchCompat subclass with no added behavior, built from a context and attributes.
 */
package living.design.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat

public class Switch @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : SwitchCompat(context, attrs)
