/*
 * An Observable that emits Unit on each click of a view. Subscribing installs a listener that
 * forwards clicks to the observer, and disposing removes that listener.
 */
package ui.events

import android.view.View
import com.heapanalytics.android.internal.HeapInternal
import com.jakewharton.rxbinding4.internal.checkMainThread
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.Observer

internal class ViewClickObservable(
  private val view: View
) : io.reactivex.rxjava3.core.Observable<Unit>() {

  override fun subscribeActual(observer: Observer<in Unit>) {
    // Off the main thread, checkMainThread fails the observer and returns false, so no listener is
    // set.
    if (!checkMainThread(observer)) {
      return
    }
    val listener = ClickDisposable(view, observer)
    // onSubscribe runs before the listener is attached, so the observer can dispose before any
    // click arrives.
    observer.onSubscribe(listener)
    view.setOnClickListener(listener)
  }

  internal class ClickDisposable(
    private val view: View,
    private val observer: Observer<in Unit>
  ) : MainThreadDisposable(),
    View.OnClickListener {

      override fun onClick(
        v: View
      ) {
      HeapInternal.capture_android_view_View_OnClickListener_onClick(v);
        // Clicks that arrive after disposal are dropped.
        if (!isDisposed) {
          observer.onNext(Unit)
        }
      }

      override fun onDispose() {
        view.setOnClickListener(null)
      }
    }
}
