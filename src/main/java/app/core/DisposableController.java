/*
 * Base for controllers that own Rx subscriptions. Subclasses add them in start through
 * addDisposable, and dispose and isDisposed act on the shared CompositeDisposable.
 */
package app.core;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

public abstract class DisposableController implements Disposable {
    public final CompositeDisposable disposables;
    public boolean disposed;

    public DisposableController() {
        this.disposables = new CompositeDisposable();
    }

    public final void checkNotDisposed() {
        if(this.disposed) {
            this.disposables.isDisposed();
        }
    }

    public final void addDisposable(Disposable disposable) {
        this.checkNotDisposed();
        this.disposables.add(disposable);
    }

    @Override
    public final void dispose() {
        // After this, the composite disposes right away any subscription later passed to
        // addDisposable, so calling start again gives no live subscription.
        this.disposables.dispose();
    }

    public void start() {
        if(!this.disposed) {
            this.disposables.isDisposed();
        }
        // Subclasses call super.start() before adding their subscriptions; the flag is set on
        // every call.
        this.disposed = true;
    }

    @Override
    public final boolean isDisposed() {
        return this.disposables.isDisposed();
    }
}
