package app.core

import android.content.res.Resources
import android.view.Surface
import android.view.View
import android.widget.RelativeLayout
import androidx.camera.core.SurfaceRequest
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.Fragment
import co.evmeto.bluetooth.BluetoothRequestException
import com.google.common.collect.ImmutableList
import com.miroro.inhome.onboarding.OnBoardingInstallationLevel
import io.reactivex.rxjava3.core.CompletableEmitter
import no.nordicsemi.android.ble.Request
import onboarding.InstallationLevelBinding
import views.ViewUtils
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref

/**
 * `kind` is read only in `c`. A value of 1 selects the completer-capture branch, and every other
 * value selects the surface branch.
 */
class AdapterCallback(
    val first: Any?,
    val second: Any?,
    val kind: Int
) : hq.d_2,
        CallbackToFutureAdapter.b_2<Any?>,
        w8.o_2.a_2<Any?>,
        t8.f_2.h.a_2<t8.f_2.g_2>,
        o1.t_2 {

    override fun a() {
        val emitterRef = first as Ref.ObjectRef<CompletableEmitter?>
        val request = second as Request
        // A null element means the emitter is already gone, so the error is dropped.
        emitterRef.element?.tryOnError(BluetoothRequestException(request, -6))
    }

    override fun b(rendererIndex: Int, group: b8.r_2, support: IntArray): List<t8.f_2.g_2> {
        val parameters = first as t8.f_2.d_2
        val language = second as String
        val builder = ImmutableList.builder<t8.f_2.g_2>()
        var index = 0
        // One entry is added per index below group.a_5, and each one reads support[index]. A
        // shorter `support` array throws ArrayIndexOutOfBoundsException.
        while (index < group.a_5) {
            builder.add(t8.f_2.g_2(rendererIndex, group, index, parameters, support[index], language))
            index++
        }
        return builder.build()
    }

    override fun c(completer: CallbackToFutureAdapter.a_2<Any?>): Any? {
        when (kind) {
            1 -> {
                val completerRef = first as AtomicReference<Any?>
                val name = second as String
                // The completer is stored so it can be completed later, outside this call. The
                // returned string only labels the future, for example "camera" gives
                // "camera-status".
                completerRef.set(completer)
                val sb = StringBuilder()
                sb.append(name)
                sb.append("-status")
                return sb.toString()
            }
            else -> {
                val textureView = first as androidx.camera.view.e_2
                val surface = second as Surface
                b0.f0_2.a("TextureViewImpl", "Surface set on Preview.")
                val surfaceRequest: SurfaceRequest = textureView.h
                // The surface goes to the request held by the texture view, and the completer is
                // wrapped into the result callback.
                surfaceRequest.a(surface, ApiErrors.executor(), k0.m_2(completer, 0))
                return "provideSurface[request=${textureView.h} surface=$surface]"
            }
        }
    }

    override fun f(view: View, insets: o1.q0_2): o1.q0_2 {
        val binding = first as InstallationLevelBinding
        val fragment: Fragment = second as OnBoardingInstallationLevel
        val topBar: RelativeLayout = binding.topBar
        val top = insets.g()
        val resources: Resources = fragment.resources
        ViewUtils.applyTopInset(
            topBar,
            top + ApiErrors.toPixels(resources, 2.0f).toInt()
        )
        // The insets are returned unchanged, so they are not consumed here.
        return insets
    }

    override fun invoke(listener: Any?) {
        (listener as c7.b_2).W(first as c7.b_2.a_2, second as String)
    }
}
