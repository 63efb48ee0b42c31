package app.core;

import io.reactivex.rxjava3.disposables.Disposable;

import org.koin.core.scope.Scope;

public final class DisposeOnScopeClose implements pr.a_2 {
  public final Disposable boundDisposable;
  public final Scope boundScope;

  public DisposeOnScopeClose(Scope scope, Disposable disposable) {
    this.boundScope = scope;
    this.boundDisposable = disposable;
  }

  @Override
  public void a(Scope scope) {
    // Runs for the scope it was registered with. If the scope check fails, IllegalStateException
    // is thrown and nothing is disposed.
    if (!dn.n_2.a(this.boundScope, scope)) {
      throw new IllegalStateException("Check failed.");
    }
    this.boundDisposable.dispose();
  }
}
