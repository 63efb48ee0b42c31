package app.core

import android.bluetooth.BluetoothDevice
import android.graphics.Point
import android.view.View
import androidx.camera.core.CameraX
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.Fragment
import app.ui.binding.FennoNixWelcomeBinding
import app.ui.setTopInset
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
import us.zoom.contactscenter.im.view.dialog.ccido
import us.zoom.contactscenter.im.view.dialog.cciif

/**
 * The constructor arguments are cast to whatever the called method expects, so arguments that
 * don't match that method throw ClassCastException. Only c and invoke branch on kind.
 */
class ActionHandler(
  val first: Any?,
  val second: Any?,
  val kind: Int
) : hq.c_2,
  hq.d_2,
  CallbackToFutureAdapter.b_2<Any?>,
  SingleOnSubscribe<Any?>,
  y6.a_2.a_3<Any?>,
  w8.o_2.a_2<Any?>,
  t8.f_2.h.a_2<t8.f_2.i_2>,
  o1.t_2,
  ccido.ccifor {
  /**
   * The emitter may be null. tryOnError does not raise if it is already disposed.
   */
  override fun a() {
    ((first as Ref.ObjectRef<*>).element as SingleEmitter<*>?)
      ?.tryOnError(
        BluetoothRequestException(
          second as no.nordicsemi.android.ble.e0_2, -6
        )
      )
  }

  override fun b(index: Int, group: b8.r_2, support: IntArray): List<t8.f_2.i_2> {
    val parameters = first as t8.f_2.d_2
    val mixedSupport = second as IntArray
    val ordering = t8.f_2.i
    val rendererSupport = mixedSupport[index]
    val maxWidth = parameters.i
    val maxHeight = parameters.j
    val mayRotate = parameters.k
    // smallest pixel count among the formats that still cover the viewport
    var maxPixels = Int.MAX_VALUE
    // If either viewport side is unbounded, maxPixels stays Int.MAX_VALUE and every track is
    // marked as fitting below.
    if (maxWidth != Int.MAX_VALUE && maxHeight != Int.MAX_VALUE) {
      for (trackIndex in 0 until group.a_5) {
        val format = group.d[trackIndex]
        val width = format.q
        // Formats with a non-positive width or height never set the limit.
        if (width > 0) {
          val height = format.r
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
            val scaledWidth = width * targetHeight
            val scaledHeight = height * targetWidth
            val point: Point
            if (scaledWidth >= scaledHeight) {
              point = Point(targetWidth, w8.g0_2.g(scaledHeight, width))
            } else {
              point = Point(w8.g0_2.g(scaledWidth, height), targetHeight)
            }
            val formatWidth = format.q
            val formatHeight = format.r
            val pixelCount = formatWidth * formatHeight
            // Allows a 2% shortfall per side: a point x of 1280 needs a width of at least 1254,
            // since 1280 × 0.98 = 1254.4.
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
    ac.e_2.b(4, "initialCapacity")
    var elements = arrayOfNulls<Any>(4)
    var trackIndex = 0
    var count = 0
    while (trackIndex < group.a_5) {
      val format = group.d[trackIndex]
      val width = format.q
      // An unknown side (-1) gives -1, which fits only when there is no pixel limit.
      val pixelCount = if (width != -1 && format.r != -1) {
        width * format.r
      } else {
        -1
      }
      val fitsViewport = maxPixels == Int.MAX_VALUE ||
          pixelCount != -1 && pixelCount <= maxPixels
      val item = t8.f_2.i_2(
        index, group, trackIndex, parameters, support[trackIndex], rendererSupport, fitsViewport
      )
      val newCount = count + 1
      // Grows the array before writing past its end. It starts with a capacity of 4.
      if (elements.size < newCount) {
        elements = Arrays.copyOf(elements, ImmutableCollection.b_2.a(elements.size, newCount))
      }
      elements[count] = item
      trackIndex++
      count = newCount
    }
    // Only the first count entries are used. Any unused capacity is ignored.
    return ImmutableList.o(elements, count)
  }

  override fun c(completer: CallbackToFutureAdapter.a_2<Any?>): Any? {
    when (kind) {
      // Stores the completer so the future can be completed from elsewhere. The returned string
      // only labels the future.
      2 -> {
        (first as AtomicReference<CallbackToFutureAdapter.a_2<Any?>>)
          .set(
            completer
          )
        return "${second as String?}-cancellation"
      }
      else -> {
        val provider = first as androidx.camera.lifecycle.e_2
        val cameraX = second as CameraX
        // Chaining and listener registration happen under the provider's lock.
        synchronized(provider.a_5) {
          val chain = f0.d_2
            .b(provider.c)
            .e(androidx.camera.lifecycle.b_2(cameraX), CoilImageLoaders.directExecutor())
          val callback = androidx.camera.lifecycle.d_2(provider, completer, cameraX)
          val executor = CoilImageLoaders.directExecutor()
          val listener = f0.f_2.d_2(chain, callback)
          chain.a_5.a(listener, executor)
          return "ProcessCameraProvider-initializeCameraX"
        }
      }
    }
  }

  override fun d(): Any? {
    (first as w6.h).c.y(second as Iterable<Nothing>)
    return null
  }

  /**
   * The emitter may be null. tryOnError does not raise if it is already disposed, and the
   * callback's status is passed through.
   */
  override fun e(device: BluetoothDevice, status: Int) {
    ((first as Ref.ObjectRef<*>).element as CompletableEmitter?)
      ?.tryOnError(
        BluetoothRequestException(
          second as Request, status
        )
      )
  }

  override fun f(view: View, insets: o1.q0_2): o1.q0_2 {
    val binding = first as FennoNixWelcomeBinding
    val fragment: Fragment = second as OnBoardingFennoNix
    OnBoardingFennoNix.defaultValue
    // The top bar's inset is the value from insets plus 2 dp converted to pixels and truncated to
    // an int.
    binding.topBar.setTopInset(
      insets.g() + CoilImageLoaders.dpToPx(fragment.resources, 2.0f).toInt()
    )
    return insets
  }

  override fun invoke(o: Any?) {
    when (kind) {
      6 -> {
        val eventTime = first as c7.b_2.a_2?
        val counters = second as e7.e_2?
        val listener = o as c7.b_2
        // Kind 6 makes two listener calls, in this order, with the same event time and counters.
        listener.r(eventTime, counters)
        listener.c(eventTime, 2, counters)
      }
      7 -> (o as c7.b_2).u0(
        first as c7.b_2.a_2?,
        second as com.google.android.exoplayer2.audio.a_2?,
      )
      else -> (o as c7.b_2).f(
        first as c7.b_2.a_2?,
        second as PlaybackException?,
      )
    }
  }

  override fun ccido(view: View?, position: Int) {
    CCImageContentFragment.g(
      first as cciif?, second as CCImageContentFragment?, view, position
    )
  }

  override fun subscribe(emitter: SingleEmitter<Any?>) {
    ZalveRen.a(first as String, second as String, emitter)
  }
}
