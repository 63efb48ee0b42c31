/*
 * Runs one of four deferred calls, chosen by the branch number fixed at construction, so one
 * Runnable type can carry different callbacks. The untyped target and three arguments are cast to
 * each call's types only inside run, so a wrong pairing fails there with a ClassCastException.
 * Branch 2 measures two radio buttons, sizes an underline to the checked one and subscribes to
 * later selection changes.
 */
package app.ui.tasks

import android.content.BroadcastReceiver
import android.content.Intent
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatRadioButton
import app.instructions.PageSelectionConsumer
import bo.app.o_2
import bo.app.y_2
import com.jakewharton.rxbinding4.widget.checkedChanges
import com.miroro.inhome.R
import com.miroro.inhome.core.models.extensions.addToBag
import com.miroro.inhome.delivery.FulfillmentsFragment
import kotlin.jvm.internal.Ref
import us.zoom.contactscenter.CCTypingIndicatorInfo
import us.zoom.contactscenter.fragment.CCChatFragment

class CallbackTask(val target: Any?, val arg1: Any?, val arg2: Any?, val arg3: Any? , val branch : Int) : Runnable
{
    override fun run() {
        when(branch) {
            // The target must be a CaptureCallbackHolder; the three arguments go to its callback
            // unchanged.
            0 -> with(target as CaptureCallbackHolder) {  callback.onCaptureCompleted(arg1 as CameraCaptureSession? , arg2 as CaptureRequest?, arg3 as  TotalCaptureResult?) }
            1 -> o_2.b.a(target as o_2.b? ,arg1 as Intent?, arg2 as y_2?, arg3 as BroadcastReceiver.PendingResult?)
            2 -> with(target as FulfillmentsFragment) {
                val currentMap = arg1 as MutableMap<Int?, Int?>
                val currentWidth = arg2 as Ref.IntRef
                val currentSelectedRadioButtonMap = arg3 as MutableMap<Int?, AppCompatRadioButton?>
                val lp = binding!!.underline.layoutParams
                currentMap.put(R.id.pastPage, binding!!.pastPage.measuredWidth)
                currentMap.put(R.id.currentPage, binding!!.currentPage.measuredWidth)
                // Missing map entries count as 0; widths 120 and 80 give currentWidth 200.
                currentWidth.element = (currentMap[R.id.pastPage] ?: 0) +
                        (currentMap[R.id.currentPage] ?: 0)
                currentSelectedRadioButtonMap.put(R.id.pastPage, binding!!.pastPage)
                currentSelectedRadioButtonMap.put(R.id.currentPage, binding!!.currentPage)
                // The underline takes the width stored under the checked button's id; any id not
                // in the map gives 0.
                lp.width = currentMap[binding!!.currentDeliveryPage.checkedRadioButtonId] ?: 0
                binding!!.underline.layoutParams = lp
                val layoutParams1: ViewGroup.LayoutParams = binding!!.underline.getLayoutParams()
                // Equal consecutive emissions are dropped before reaching PageSelectionConsumer,
                // which gets both maps, the width holder and the underline params; the
                // subscription is added to disposeBag.
                binding!!.currentDeliveryPage.checkedChanges()
                    .distinctUntilChanged()
                    .subscribe(PageSelectionConsumer(this, currentMap,currentWidth,currentSelectedRadioButtonMap,layoutParams1)).addToBag(disposeBag)
            }
            else -> CCChatFragment.refreshForTypingIndicator(target  as CCChatFragment? ,arg1 as CCTypingIndicatorInfo? , arg2 as String? , arg3 as String?)
        }
    }
}
