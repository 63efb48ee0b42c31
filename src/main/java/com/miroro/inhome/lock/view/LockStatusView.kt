/*
 * Vertical status block that inflates its own layout and fills three text lines from plain
 * strings: a label, a state and a last-updated note. The low-battery icon is exposed so callers
 * can manage it directly.
 */
package com.miroro.inhome.lock.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.miroro.inhome.R
import com.miroro.inhome.core.models.extensions.setVisible

class LockStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val lockLabel: TextView
    private val lockState: TextView
    private val lockInformation: TextView
    val lowBattery: ImageView

    init {
        orientation = VERTICAL
        val view = LayoutInflater.from(context)
            .inflate(R.layout.lock_status, this, true)
        lockLabel = view.findViewById(R.id.lockLabel)
        lockState = view.findViewById(R.id.lockState)
        lockInformation = view.findViewById(R.id.lockInformation)
        lowBattery = view.findViewById(R.id.lowBattery)
    }

    fun setLabel(label: String) {
        lockLabel.text = label
    }

    fun setLastUpdatedEvent(label: String?) {
        // Visibility follows whether label is non-null, and the text is set in both cases.
        lockInformation.setVisible(label != null)
        lockInformation.text = "Last updated $label"
    }

    fun setState(state: String) {
        // Only the first character is upper-cased, so "locked" becomes "Locked".
        lockState.text = state.capitalize()
    }
}
