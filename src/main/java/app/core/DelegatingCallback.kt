/*
 * Puts eight callback interfaces in one class, and each method casts first and second to the
 * values it needs. Only the single-argument invoke uses kind, to pick the AnalyticsListener event.
 * The class reports ExoPlayer events to listeners, chains two Firebase deferred handlers and fails
 * a pending Bluetooth Single when a request fails. It also pads a camera toggle above the
 * navigation bar, routes menu clicks to a video fragment and forwards task results. A capture of
 * the wrong type throws ClassCastException when the method is called, not when the object is
 * built.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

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
import us.zoom.contactscenter.im.view.dialog.ContextMenuDialog
import us.zoom.contactscenter.fragment.MoreMenuItem
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import com.google.android.exoplayer2.decoder.DecoderCounters
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.util.FlagSet
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.inject.Deferred
import com.google.firebase.messaging.EnhancedIntentService
import com.google.firebase.inject.Provider
import no.nordicsemi.android.ble.Request
import no.nordicsemi.android.ble.callback.FailCallback

class DelegatingCallback(
    val first: Any?,
    val second: Any?,
    val kind: Int
) : FailCallback,
        OnSuccessListener<Any?>,
        ListenerSet.Event<Any>,
        ListenerSet.IterationFinishedEvent<Any>,
        Deferred.DeferredHandler<Any?>,
        OnCompleteListener<Any?>,
        OnApplyWindowInsetsListener,
        ContextMenuDialog.OnItemClickListener {

    override fun invoke(listener: Any, flags: FlagSet) {
        // The raw flags are wrapped with the collector's current event times, so each listener
        // gets all events of this iteration in one onEvents call.
        val collector = first as DefaultAnalyticsCollector
        val player = second as Player
        (listener as AnalyticsListener).onEvents(player, AnalyticsListener.Events(flags, collector.eventTimes))
    }

    override fun handle(provider: Provider<Any?>) {
        val firstHandler = first as Deferred.DeferredHandler<Any?>
        val secondHandler = second as Deferred.DeferredHandler<Any?>
        // The first handler always runs before the second, and an exception from the first stops
        // the second from running.
        firstHandler.handle(provider)
        secondHandler.handle(provider)
    }

    override fun onRequestFailed(bluetoothDevice: BluetoothDevice, status: Int) {
        val emitterRef = first as Ref.ObjectRef<SingleEmitter<*>?>
        val request = second as Request
        // The status reported by the BLE stack goes into the exception. A null reference or an
        // already terminated emitter drops the error.
        emitterRef.element?.tryOnError(BluetoothRequestException(request, status, null, 4))
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val activity = first as CameraViewActivity
        val binding = second as CameraViewBinding
        val resources: Resources = activity.resources
        // Example: if 40 dp converts to 120.0 px and the bottom inset is 48 px, the toggle gets
        // 168 px. Returning the insets unconsumed lets other views still use them.
        val offset = CoilImageLoaders.dpToPx(resources, 40.0f)
        val toggle: RadioGroup = binding.toggle
        ViewUtils.applyBottomInset(toggle, insets.systemWindowInsetBottom + offset.toInt())
        return insets
    }

    override fun invoke(listener: Any) {
        // Kinds 2, 3 and 4 pick the audio-enabled, downstream-format and tracks-changed events.
        // Every other kind, including 0 and 1, is treated as an audio sink error.
        when (kind) {
            2 -> {
                val eventTime = first as AnalyticsListener.EventTime
                val counters = second as DecoderCounters
                val analyticsListener = listener as AnalyticsListener
                // ExoPlayer 2.19.1's listener has no per-track-type decoder call any more.
                analyticsListener.onAudioEnabled(eventTime, counters)
            }
            3 -> {
                val eventTime = first as AnalyticsListener.EventTime
                val loadData = second as MediaLoadData
                (listener as AnalyticsListener).onDownstreamFormatChanged(eventTime, loadData)
            }
            4 -> {
                val eventTime = first as AnalyticsListener.EventTime
                val value = second as Tracks
                (listener as AnalyticsListener).onTracksChanged(eventTime, value)
            }
            else -> {
                val eventTime = first as AnalyticsListener.EventTime
                val error = second as Exception
                (listener as AnalyticsListener).onAudioSinkError(eventTime, error)
            }
        }
    }

    /**
     * The fragment receives the whole menu list together with the clicked view and position.
     */
    override fun onItemClick(view: View, position: Int) {
        (second as CCVideoFragment).onMoreItemClick(
            first as List<MoreMenuItem>,
            view,
            position
        )
    }

    /**
     * Passes the service, the original intent and the finished task in that order, matching the
     * listed parameter types.
     */
    override fun onComplete(task: Task<Any?>) {
        // Firebase Messaging's EnhancedIntentService finishes the intent once its task completes.
        Members.call(EnhancedIntentService::class.java, first as EnhancedIntentService, "lambda\$onStartCommand\$1\$EnhancedIntentService",
            arrayOf(Intent::class.java, Task::class.java), second as Intent, task)
    }

    override fun onSuccess(result: Any?) {
        // result must be null or a Void, since a non-null value of any other type throws
        // ClassCastException here.
        bo.app.h4_2.b(
            first as Context,
            second as List<*>,
            result as Void?
        )
    }
}
