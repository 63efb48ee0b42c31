package app.core

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.view.View
import android.widget.RadioGroup
import databinding.CameraViewBinding
import co.evmeto.bluetooth.BluetoothRequestException
import com.miroro.inhome.alcohol_delivery.CameraViewActivity
import io.reactivex.rxjava3.core.SingleEmitter
import kotlin.jvm.internal.Ref
import views.ViewUtils
import us.zoom.contactscenter.fragment.CCVideoFragment
import us.zoom.contactscenter.im.view.dialog.ccido

/**
 * Implements several single-method callback interfaces at once. Each method casts `first` and
 * `second` to the types it needs, so a mismatched pair fails with ClassCastException only when
 * that method is called. `kind` is read only by `invoke`.
 */
class DelegatingCallback(
    val first: Any?,
    val second: Any?,
    val kind: Int
) : hq.c_2,
        ka.e_2<Any?>,
        w8.o_2.a_2<Any?>,
        w8.o_2.b_2<Any?>,
        hd.a_2.a_3<Any?>,
        ka.c_2<Any?>,
        o1.t_2,
        ccido.ccifor {

    override fun a(listener: Any?, flags: w8.j_2) {
        val collector = first as c7.z_2
        val player = second as com.google.android.exoplayer2.w_2
        (listener as c7.b_2).v(player, c7.b_2.b_3(flags, collector.e))
    }

    override fun b(provider: hd.b_2<Any?>) {
        val firstHandler = first as hd.a_2.a_3<Any?>
        val secondHandler = second as hd.a_2.a_3<Any?>
        // Both handlers get the same provider, the first one before the second.
        firstHandler.b(provider)
        secondHandler.b(provider)
    }

    override fun e(bluetoothDevice: BluetoothDevice, status: Int) {
        val emitterRef = first as Ref.ObjectRef<SingleEmitter<*>?>
        val request = second as no.nordicsemi.android.ble.e0_2
        // A null element means the emitter is already gone, so the error is dropped. tryOnError
        // also drops it if the emitter is disposed.
        emitterRef.element?.tryOnError(BluetoothRequestException(request, status))
    }

    override fun f(view: View, insets: o1.q0_2): o1.q0_2 {
        val activity = first as CameraViewActivity
        val binding = second as CameraViewBinding
        val resources: Resources = activity.resources
        // This fixed offset is added to the bottom inset and truncated to Int. For example, an
        // inset of 48 and an offset of 105.0 give a padding of 153.
        val offset = ApiErrors.toPixels(resources, 40.0f)
        val toggle: RadioGroup = binding.toggle
        ViewUtils.applyBottomInset(toggle, insets.d() + offset.toInt())
        // The insets are returned unchanged, so they are not consumed here.
        return insets
    }

    override fun invoke(listener: Any?) {
        when (kind) {
            2 -> {
                val eventTime = first as c7.b_2.a_2
                val counters = second as e7.e_2
                val analyticsListener = listener as c7.b_2
                analyticsListener.x(eventTime, counters)
                // Kind 2 hands the same counters to two listener methods, `x` first and then `c`
                // with 1.
                analyticsListener.c(eventTime, 1, counters)
            }
            3 -> {
                val eventTime = first as c7.b_2.a_2
                val loadData = second as b8.j_2
                (listener as c7.b_2).q0(eventTime, loadData)
            }
            4 -> {
                val eventTime = first as c7.b_2.a_2
                val value = second as com.google.android.exoplayer2.f0_2
                (listener as c7.b_2).P(eventTime, value)
            }
            else -> {
                val eventTime = first as c7.b_2.a_2
                val error = second as Exception
                (listener as c7.b_2).l0(eventTime, error)
            }
        }
    }

    override fun ccido(view: View, position: Int) {
        CCVideoFragment.q(
            first as List<*>,
            second as CCVideoFragment,
            view,
            position
        )
    }

    override fun g(task: ka.g_2<Any?>) {
        nd.i_2.a(first as nd.i_2, second as Intent, task)
    }

    override fun onSuccess(result: Any?) {
        bo.app.h4_2.b(
            first as Context,
            second as List<*>,
            result as Void?
        )
    }
}
