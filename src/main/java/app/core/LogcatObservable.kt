/*
 * Streams the main logcat buffer line by line into an Observable, either following new output or
 * dumping it once. It also forwards its boolean to ExoPlayer player listeners as one of two
 * events, chosen by kind.
 */
package app.core

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.util.ListenerSet
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import io.reactivex.rxjava3.disposables.Disposable
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import kotlin.jvm.internal.Ref

class LogcatObservable(
    val enabled: Boolean,
    val kind: Int
) : ObservableOnSubscribe<String>, ListenerSet.Event<Any> {

    override fun invoke(o: Any) {
        val b = enabled
        // Kind 1 reports a shuffle-mode change, and any other kind reports a skip-silence change.
        // Both carry enabled.
        when (kind) {
            1 -> {
                (o as Player.Listener).onShuffleModeEnabledChanged(b)
            }
            else -> {
                (o as Player.Listener).onSkipSilenceEnabledChanged(b)
            }
        }
    }

    override fun subscribe(a1: ObservableEmitter<String>) {
        // Without -d logcat keeps streaming new lines instead of dumping and exiting
        val command = "logcat -b main" + if (enabled) "" else " -d"
        val exec: Process = Runtime.getRuntime().exec(command)
        val bufferedReader = BufferedReader(InputStreamReader(exec.inputStream))
        val objectRef = Ref.ObjectRef<ObservableEmitter<String>?>()
        objectRef.element = a1
        a1.setDisposable(Disposable.fromAction(ActionRunner(objectRef, exec, 0)))
        // The loop ends when readLine returns null at the end of output, or after an IOException
        // is reported. A terminated emitter ignores the onComplete that follows an error.
        while (true) {
            val readLine = try {
                bufferedReader.readLine()
            } catch (e: IOException) {
                objectRef.element?.tryOnError(e)
                null
            } ?: break
            objectRef.element?.onNext(readLine)
        }
        objectRef.element?.onComplete()
    }
}
