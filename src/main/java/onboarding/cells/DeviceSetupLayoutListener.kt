/*
 * Acts as a one-shot layout listener that preselects a device type once its view has laid out. It
 * detaches itself, then finds the radio button tagged with the given tag in the fragment's item
 * list. It checks that button, records the selection in the fragment's view model and enables the
 * next button.
 */
package onboarding.cells

import android.view.View
import android.widget.RadioButton
import com.miroro.inhome.onboarding.deliveryQuestion.DeviceSetupFragment

class DeviceSetupLayoutListener(
    private val fragment: DeviceSetupFragment,
    private val tag: String,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // Removed first, so that later layout passes do not check and select the button again.
        view.removeOnLayoutChangeListener(this)
        val button = fragment.binding.items.findViewWithTag<RadioButton>(tag)
        // When no view carries the tag, nothing changes and the next button keeps its state.
        button?.let {
            it.isChecked = true
            fragment.viewModel.selectDeviceType(tag)
            fragment.binding.next.isEnabled = true
        }
    }
}
