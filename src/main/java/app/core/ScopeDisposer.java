/*
 * Starts a DisposableController and registers a callback that disposes it when the given Koin
 * scope closes.
 */
package app.core;

import org.koin.core.scope.Scope;

public final class ScopeDisposer {
  public static final void bindDisposable(Scope scope, DisposableController disposableController) {
    disposableController.start();
    DisposeOnScopeClose disposeOnScopeClose = new DisposeOnScopeClose(scope, disposableController);
    scope.registerCallback(disposeOnScopeClose);
  }
}
