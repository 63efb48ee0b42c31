/*
 * A single callback object that holds two untyped values, first and second, plus an integer kind,
 * and implements several unrelated callback interfaces. Each callback casts first and second to
 * the types it needs and forwards them, so an instance built for one callback throws
 * ClassCastException if it is used for another. Only attachCompleter and invoke branch on kind;
 * the other callbacks ignore it. Bluetooth failures become a BluetoothRequestException on an
 * emitter held in a Ref, and the track factory marks which video formats fit the viewport.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "CANNOT_OVERRIDE_INVISIBLE_MEMBER", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.core

import android.bluetooth.BluetoothDevice
import android.graphics.Point
import android.view.View
import androidx.camera.core.CameraX
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.Fragment
import app.ui.binding.FennoNixWelcomeBinding
import views.ViewUtils
import co.evmeto.bluetooth.BluetoothRequestException
import co.evmeto.sdk.ZalveRen
import com.google.android.exoplayer2.PlaybackException
import com.google.common.collect.ImmutableCollection
import com.google.common.collect.ImmutableList
import com.miroro.inhome.onboarding.fennonix.OnBoardingFennoNix
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe
import java.util.Arrays
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref
import no.nordicsemi.android.ble.Request
import us.zoom.contactscenter.fragment.CCImageContentFragment
import us.zoom.contactscenter.im.view.dialog.ContextMenuDialog
import us.zoom.contactscenter.im.view.dialog.ReactionContextMenuAdapter as MenuListAdapter
import app.upload.DialogStyle
import androidx.camera.core.impl.utils.executor.CameraXExecutors
import androidx.camera.core.impl.utils.futures.AsyncFunction
import androidx.camera.core.impl.utils.futures.FutureChain
import androidx.camera.core.impl.utils.futures.Futures
import androidx.camera.lifecycle.LifecycleCameraProviderImpl
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.decoder.DecoderCounters
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.exoplayer2.util.Util
import com.google.common.collect.CollectPreconditions
import no.nordicsemi.android.ble.callback.FailCallback
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import no.nordicsemi.android.ble.callback.InvalidRequestCallback

class ActionHandler(
  val first: Any?,
  val second: Any?,
  val kind: Int
) : FailCallback,
  InvalidRequestCallback,
  CallbackToFutureAdapter.Resolver<Any?>,
  SingleOnSubscribe<Any>,
  SynchronizationGuard.CriticalSection<Any?>,
  ListenerSet.Event<Any>,
  DefaultTrackSelector.TrackInfo.Factory<DefaultTrackSelector.VideoTrackInfo>,
  OnApplyWindowInsetsListener,
  ContextMenuDialog.OnItemClickListener {
  /**
   * Reports to the SingleEmitter held in the Ref with fixed status -6. A null Ref element skips
   * the report, and tryOnError does not throw once the emitter is disposed.
   */
  override fun onInvalidRequest() {
    ((first as Ref.ObjectRef<*>).element as SingleEmitter<*>?)
      ?.tryOnError(
        BluetoothRequestException(
          second as Request, -6, null, 4
        )
      )
  }

  /**
   * Returns one VideoTrackInfo per format in the group, in group order. Each entry is flagged by
   * whether its pixel count is within the smallest pixel count that still covers the viewport.
   */
  override fun create(index: Int, group: TrackGroup, support: IntArray): List<DefaultTrackSelector.VideoTrackInfo> {
    val parameters = first as DefaultTrackSelector.Parameters
    val mixedSupport = second as IntArray
    val ordering = DefaultTrackSelector.FORMAT_VALUE_ORDERING
    val rendererSupport = mixedSupport[index]
    val maxWidth = parameters.viewportWidth
    val maxHeight = parameters.viewportHeight
    val mayRotate = parameters.viewportOrientationMayChange
    // smallest pixel count among the formats that still cover the viewport
    var maxPixels = Int.MAX_VALUE
    // An unbounded viewport side leaves maxPixels at Int.MAX_VALUE, which later marks every track
    // as fitting.
    if (maxWidth != Int.MAX_VALUE && maxHeight != Int.MAX_VALUE) {
      for (trackIndex in 0 until group.length) {
        val format = group.formats[trackIndex]
        val width = format.width
        // Formats with non-positive width or height take no part in choosing the limit.
        if (width > 0) {
          val height = format.height
          if (height > 0) {
            val targetHeight: Int
            val targetWidth: Int
            // swap the viewport sides when format and viewport differ in orientation
            if (mayRotate && ((width > height) != (maxWidth > maxHeight))) {
              targetHeight = maxWidth
              targetWidth = maxHeight
            } else {
              targetWidth = maxWidth
              targetHeight = maxHeight
            }
            // Finds the largest size with the format's aspect ratio that fits the target,
            // comparing cross products instead of dividing. For example, a 1920x1080 format in a
            // 1280x720 viewport gives 1382400 on both sides, so the point is (1280,
            // ceil(1382400/1920) = 720).
            val scaledWidth = width * targetHeight
            val scaledHeight = height * targetWidth
            val point: Point
            if (scaledWidth >= scaledHeight) {
              point = Point(targetWidth, Util.ceilDivide(scaledHeight, width))
            } else {
              point = Point(Util.ceilDivide(scaledWidth, height), targetHeight)
            }
            val formatWidth = format.width
            val formatHeight = format.height
            val pixelCount = formatWidth * formatHeight
            // Allows 2% slack, so in the example above the format only needs to be at least
            // 1254x705. There 1920x1080 qualifies and sets maxPixels to 2073600.
            if (formatWidth >= (point.x * 0.98f).toInt() &&
              formatHeight >= (point.y * 0.98f).toInt() &&
              pixelCount < maxPixels
            ) {
              maxPixels = pixelCount
            }
          }
        }
      }
    }
    // Grows a plain array like an immutable-list builder, starting at capacity 4.
    CollectPreconditions.checkNonnegative(4, "initialCapacity")
    var elements = arrayOfNulls<Any>(4)
    var trackIndex = 0
    var count = 0
    while (trackIndex < group.length) {
      val format = group.formats[trackIndex]
      val width = format.width
      // A width or height of -1 means unknown, and such a track counts as fitting only when no
      // limit was found.
      val pixelCount = if (width != -1 && format.height != -1) {
        width * format.height
      } else {
        -1
      }
      val fitsViewport = maxPixels == Int.MAX_VALUE ||
          pixelCount != -1 && pixelCount <= maxPixels
      val item = DefaultTrackSelector.VideoTrackInfo(
        index, group, trackIndex, parameters, support[trackIndex], rendererSupport, fitsViewport
      )
      val newCount = count + 1
      // Enlarges the array only when the next element would not fit, using Guava's growth rule.
      if (elements.size < newCount) {
        elements = Arrays.copyOf(elements, ImmutableCollection.Builder.expandedCapacity(elements.size, newCount))
      }
      elements[count] = item
      trackIndex++
      count = newCount
    }
    return ImmutableList.asImmutableList(elements, count)
  }

  /**
   * kind 2 stores the completer so other code can complete or cancel the future later. Any other
   * kind starts CameraX initialization. The returned string is the future's debug tag.
   */
  override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
    when (kind) {
      2 -> {
        (first as AtomicReference<CallbackToFutureAdapter.Completer<Any?>>)
          .set(
            completer
          )
        return "${second as String?}-cancellation"
      }
      else -> {
        val provider = first as LifecycleCameraProviderImpl
        val cameraX = second as CameraX
        // The provider's lock is held while the chain is built and its listener is attached.
        synchronized(provider.lock) {
          // Starts cameraX.initializeFuture only after the previous shutdown future completes. The
          // direct executor runs each step on the completing thread.
          val chain = FutureChain
            .from(provider.cameraXShutdownFuture)
            .transformAsync(AsyncFunction { cameraX.initializeFuture }, CameraXExecutors.directExecutor())
          val callback = androidx.camera.lifecycle.d_2(provider, completer, cameraX)
          val executor = CameraXExecutors.directExecutor()
          val listener = Futures.CallbackListener(chain, callback)
          chain.mDelegate.addListener(listener, executor)
          return "ProcessCameraProvider-initializeCameraX"
        }
      }
    }
  }

  /**
   * Runs inside the synchronization guard's critical section and marks the given events as
   * recorded successfully. Nothing needs to be returned.
   */
  override fun execute(): Any? {
    (first as Uploader).eventStore.recordSuccess(second as Iterable<PersistedEvent>)
    return null
  }

  /**
   * Like onInvalidRequest, but for a CompletableEmitter, and it passes on the real failure status.
   */
  override fun onRequestFailed(device: BluetoothDevice, status: Int) {
    ((first as Ref.ObjectRef<*>).element as CompletableEmitter?)
      ?.tryOnError(
        BluetoothRequestException(
          second as Request, status, null, 4
        )
      )
  }

  /**
   * Sets the top bar's inset to the system window top inset plus 2 dp, converted with the
   * fragment's resources and truncated to an int. The insets are returned unconsumed.
   */
  override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
    val binding = first as FennoNixWelcomeBinding
    val fragment: Fragment = second as OnBoardingFennoNix
    ViewUtils.applyTopInset(
      binding.topBar, insets.systemWindowInsetTop + CoilImageLoaders.dpToPx(fragment.resources, 2.0f).toInt()
    )
    return insets
  }

  /**
   * Called by the ListenerSet once per listener. kind 6 reports that video was enabled, kind 7
   * reports changed audio attributes, and any other kind reports a player error.
   */
  override fun invoke(o: Any) {
    when (kind) {
      6 -> {
        val eventTime = first as AnalyticsListener.EventTime
        val counters = second as DecoderCounters
        val listener = o as AnalyticsListener
        // ExoPlayer 2.19.1's listener has no per-track-type decoder call any more.
        listener.onVideoEnabled(eventTime, counters)
      }
      7 -> (o as AnalyticsListener).onAudioAttributesChanged(
        first as AnalyticsListener.EventTime,
        second as AudioAttributes,
      )
      else -> (o as AnalyticsListener).onPlayerError(
        first as AnalyticsListener.EventTime,
        second as PlaybackException,
      )
    }
  }

  /**
   * Forwards the clicked position together with the adapter held in first to the fragment.
   */
  override fun onItemClick(view: View, position: Int) {
    (second as CCImageContentFragment).onMoreClicked(
      first as MenuListAdapter<DialogStyle>, position
    )
  }

  /**
   * Logs in with first and second as the two string arguments, in that order. The callback hands
   * the login result to the emitter as success.
   */
  override fun subscribe(emitter: SingleEmitter<Any>) {
    ZalveRen.login(first as String, second as String, emitter::onSuccess)
  }
}
