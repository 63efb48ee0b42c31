/*
 * Disposes one Disposable when the Koin scope it was bound to closes.
 */
package app.core;

import io.reactivex.rxjava3.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

import org.koin.core.scope.Scope;
import org.koin.core.scope.ScopeCallback;

public final class DisposeOnScopeClose implements ScopeCallback {
  public final Disposable boundDisposable;
  public final Scope boundScope;

  public DisposeOnScopeClose(Scope scope, Disposable disposable) {
    this.boundScope = scope;
    this.boundDisposable = disposable;
  }

  @Override
  public void onScopeClose(Scope scope) {
    // The callback must fire for its own scope; any other scope throws IllegalStateException and
    // leaves the disposable undisposed.
    if (!Intrinsics.areEqual(this.boundScope, scope)) {
      throw new IllegalStateException("Check failed.");
    }
    this.boundDisposable.dispose();
  }
}
