/*
 * A frame layout for home access without a device. On construction it inflates its layout, wires
 * one button to an OptionClickListener and exposes the address text for callers to fill.
 */
package app.home.access

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import app.chat.ui.OptionClickListener
import com.miroro.inhome.R

class HomeAccessView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * This is assigned in init after inflation, so it is ready once the constructor returns.
     */
    val addressText: TextView

    companion object {
        const val UNSET = 0
    }

    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.home_access_without_device_layout, this, true)
            view.findViewById<Button>(R.id.btn_shop_walmart).setOnClickListener(OptionClickListener(context, 7))
            addressText = view.findViewById(R.id.address)

    }
}
