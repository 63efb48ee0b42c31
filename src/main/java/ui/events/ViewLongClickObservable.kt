/*
 * An Observable that emits Unit on long clicks, but only those for which handled returns true;
 * those long clicks are consumed. For all others it returns false and leaves them to the view. An
 * exception thrown by handled becomes onError and ends the subscription.
 */
package ui.events

import android.view.View
import com.jakewharton.rxbinding4.internal.checkMainThread
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.Observer

internal class ViewLongClickObservable(
  private val view: View,
  private val handled: () -> Boolean
) : io.reactivex.rxjava3.core.Observable<Unit>() {

  override fun subscribeActual(observer: Observer<in Unit>) {
    if (!checkMainThread(observer)) {
      return
    }
    val listener = LongClickDisposable(view, handled, observer)
    observer.onSubscribe(listener)
    view.setOnLongClickListener(listener)
  }

  internal class LongClickDisposable(
    private val view: View,
    private val handled: () -> Boolean,
    private val observer: Observer<in Unit>
  ) : MainThreadDisposable(), View.OnLongClickListener {

    override fun onDispose() {
      view.setOnLongClickListener(null)
    }

    /**
     * Returns true only when an event was emitted, so a long click that is declined or fails is
     * not consumed.
     */
    override fun onLongClick(v: View): Boolean {
      if (!isDisposed) {
        try {
          if (handled()) {
            observer.onNext(Unit)
            return true
          }
        } catch (e: Exception) {
          // The error is passed on first, and then dispose removes the listener, so no further
          // long clicks are delivered.
          observer.onError(e)
          dispose()
        }
      }
      return false
    }
  }

}
