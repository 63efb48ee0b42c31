package app.core

import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer

/**
 * In no file: the context the SDK's crash reports carry, as Crashlytics custom keys, and the
 * merged steps StartupCoordinator sets and clears it with (kind 0 each, the only kind it uses):
 * the environment's key is cleared when the coordinator is disposed, the observed name and the
 * signed-in user's id (the account token Single) are set while watched and cleared when the
 * watch ends.
 */
object LogContext {
    private val crashlytics by lazy { FirebaseCrashlytics.getInstance() }

    fun set(key: String, value: String) = crashlytics.setCustomKey(key, value)
}

class LogContextReleaseAction(private val context: LogContext, private val kind: Int) : Action {
    override fun run() = context.set("environment", "")
}

class LogContextConsumer(private val context: LogContext, private val kind: Int) : Consumer<String> {
    override fun accept(name: String) = context.set("name", name)
}

class LogContextDisposeAction(private val context: LogContext, private val kind: Int) : Action {
    override fun run() = context.set("name", "")
}

class PendingLogContextConsumer(private val context: LogContext, private val kind: Int) : Consumer<String> {
    override fun accept(value: String) = context.set("userId", value)
}

class PendingLogContextDisposeAction(private val context: LogContext, private val kind: Int) : Action {
    override fun run() = context.set("userId", "")
}
