/*
 * Implements five unrelated callback interfaces in one class, and each method reads its captured
 * values from first and second by cast. Only attachCompleter looks at kind. Invalid Bluetooth
 * requests fail a pending Completable, and text tracks are listed one per group index. Completers
 * are either parked in a reference or tied to a camera surface. The top bar is padded for the
 * status bar, and audio-decoder release events are forwarded. A mismatched pair of captures throws
 * ClassCastException when the method runs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "CANNOT_OVERRIDE_INVISIBLE_MEMBER", "EXPOSED_FUNCTION_RETURN_TYPE")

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
import com.miroro.inhome.onboarding.databinding.FragmentOnboardingInstallationLevelBinding as InstallationLevelBinding
import views.ViewUtils
import androidx.camera.core.Logger
import androidx.camera.core.impl.utils.executor.CameraXExecutors
import androidx.camera.view.TextureViewImplementation
import androidx.core.util.Consumer
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.util.ListenerSet
import no.nordicsemi.android.ble.callback.InvalidRequestCallback
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref

class AdapterCallback(
    val first: Any?,
    val second: Any?,
    val kind: Int
) : InvalidRequestCallback,
        CallbackToFutureAdapter.Resolver<Any?>,
        ListenerSet.Event<Any>,
        DefaultTrackSelector.TrackInfo.Factory<DefaultTrackSelector.TextTrackInfo>,
        OnApplyWindowInsetsListener {

    override fun onInvalidRequest() {
        val emitterRef = first as Ref.ObjectRef<CompletableEmitter?>
        val request = second as Request
        // The emitter is read through the shared reference at call time. When the reference is
        // null nothing happens, and tryOnError does not throw if the emitter has already
        // terminated.
        emitterRef.element?.tryOnError(BluetoothRequestException(request, -6, null, 4))
    }

    override fun create(rendererIndex: Int, group: TrackGroup, support: IntArray): List<DefaultTrackSelector.TextTrackInfo> {
        val parameters = first as DefaultTrackSelector.Parameters
        val language = second as String
        val builder = ImmutableList.builder<DefaultTrackSelector.TextTrackInfo>()
        var index = 0
        // One entry is added per index below group.length, and each one reads support[index]. A
        // shorter `support` array throws ArrayIndexOutOfBoundsException.
        while (index < group.length) {
            builder.add(DefaultTrackSelector.TextTrackInfo(rendererIndex, group, index, parameters, support[index], language))
            index++
        }
        return builder.build()
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        when (kind) {
            // Kind 1 parks the completer so the future can be finished elsewhere later. The
            // returned string becomes the future's debug tag, so a name of "scan" gives
            // "scan-status".
            1 -> {
                val completerRef = first as AtomicReference<Any?>
                val name = second as String
                completerRef.set(completer)
                val sb = StringBuilder()
                sb.append(name)
                sb.append("-status")
                return sb.toString()
            }
            else -> {
                val textureView = first as TextureViewImplementation
                val surface = second as Surface
                Logger.d("TextureViewImpl", "Surface set on Preview.")
                val surfaceRequest: SurfaceRequest = textureView.mSurfaceRequest
                // The completer is set with the SurfaceRequest result when CameraX reports it, on
                // the reporting thread, because the executor is direct.
                surfaceRequest.provideSurface(surface, CameraXExecutors.directExecutor(), Consumer(completer::set))
                return "provideSurface[request=${textureView.mSurfaceRequest} surface=$surface]"
            }
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val binding = first as InstallationLevelBinding
        val fragment: Fragment = second as OnBoardingInstallationLevel
        val topBar: View = binding.welcomeContainer
        val top = insets.systemWindowInsetTop
        val resources: Resources = fragment.resources
        // Example: a 24 px status bar and 2 dp converting to 4.0 px give 28 px, and toInt drops
        // any fraction.
        ViewUtils.applyTopInset(
            topBar,
            top + CoilImageLoaders.dpToPx(resources, 2.0f).toInt()
        )
        // The insets are returned unconsumed, so other views still receive them.
        return insets
    }

    /**
     * Forwards the decoder-released event, with first as the event time and second as the decoder
     * name.
     */
    override fun invoke(listener: Any) {
        (listener as AnalyticsListener).onAudioDecoderReleased(first as AnalyticsListener.EventTime, second as String)
    }
}
