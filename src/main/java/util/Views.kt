package util

import android.view.View
import androidx.annotation.IdRes
import app.core.DisposeOnDetachListener
import com.miroro.inhome.R
import io.reactivex.rxjava3.disposables.Disposable

/** The child view with that id, looked up once, on first use. */
fun <V : View> View.bindView(@IdRes id: Int): Lazy<V> = lazy(LazyThreadSafetyMode.NONE) { findViewById<V>(id) }

/** Disposes the subscription when the view is detached from its window (one listener a view). */
fun View.disposeOnDetach(disposable: Disposable) {
    val listener = getTag(R.id.dispose_on_detach) as DisposeOnDetachListener?
        ?: DisposeOnDetachListener().also {
            setTag(R.id.dispose_on_detach, it)
            addOnAttachStateChangeListener(it)
        }
    listener.disposables.add(disposable)
}
