/*
 * Sets up logging when the coordinator starts, but only if the environment's label flag is set. It
 * passes a CrashlyticsTree with the plant and uproot references to invokeThenDispose. It registers
 * a LogContext release action unless the id equals one fixed value, and it feeds LogContext the
 * names emitted by the name source. PendingStringWatcher does the same for the single string its
 * source gives. Each of these is held with addDisposable, so it ends when the controller's
 * disposables are disposed.
 */
package app.di

import app.core.DisposableController
import app.core.EnvironmentResolver.Environment
import app.core.NameSource as EnvironmentManager
import app.core.LogContext
import app.core.LogContextConsumer
import app.core.LogContextDisposeAction
import app.core.LogContextReleaseAction
import app.core.PendingLogContextConsumer
import app.core.PendingLogContextDisposeAction
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable

internal class StartupCoordinator(
    private val settings: Environment,
    private val environment: EnvironmentManager,
) : DisposableController() {
    override fun start() {
        super.start()

        // With the flag off, start does only the base controller's work.
        if (settings.label) {
            addDisposable(
                invokeThenDispose(CrashlyticsTree(), PlantTreeReference, UprootTreeReference),
            )
            val logContext = LogContext
            if (settings.id != "256B4960-D04A-4A01-BEBD-23F528E92855") {
                val name = settings.displayName
                // Disposable.fromAction runs the release action only when this disposable is
                // disposed, not at this point.
                addDisposable(Disposable.fromAction(LogContextReleaseAction(logContext, 0)))
            }
            // doOnDispose hands the log context back when the subscription is disposed, pairing
            // the consumer's updates with a release.
            addDisposable(
                environment
                    .observeName()
                    .doOnDispose(LogContextDisposeAction(logContext, 0))
                    .subscribe(LogContextConsumer(logContext, 0)),
            )
        }
    }

    inner class PendingStringWatcher(
        private val source: Single<String>,
    ) : DisposableController() {
        override fun start() {
            super.start()

            val logContext = LogContext
            // subscribe gets only a success consumer, so an error from source goes to RxJava's
            // global error handler.
            addDisposable(
                source
                    .doOnDispose(PendingLogContextDisposeAction(logContext, 0))
                    .subscribe(PendingLogContextConsumer(logContext, 0)),
            )
        }
    }
}
