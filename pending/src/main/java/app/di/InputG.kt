/*
 * Holds two cached values, each built on first read. The first read of disposables swaps the
 * default uncaught exception handler for a LoggingExceptionHandler that wraps the previous one.
 * That same first read also adds a Disposable built from ActionRunner2 to the bag.
 */
package app.di

import app.core.ActionRunner2
import app.core.LoggingExceptionHandler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Lazily created process-wide instances.
 */
object InputG {
  val disposables: CompositeDisposable by lazy {
    CompositeDisposable().also { bag ->
      val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
      Thread.setDefaultUncaughtExceptionHandler(LoggingExceptionHandler(previousHandler))
      bag.add(
        Disposable.fromAction(
          ActionRunner2(previousHandler, 2),
        ),
      )
    }
  }

  /**
   * Built on first read by invokeThenDispose with these three arguments; later reads return the
   * same Disposable.
   */
  val defaultErrorMapper: Disposable by lazy {
    invokeThenDispose(CrashlyticsTree(), TimberPlantFunction, UprootTreeReference)
  }
}
