/*
 * A fixed source whose state stream emits false once and then completes, and whose name stream
 * never emits or completes.
 */
package app.core;

import io.reactivex.rxjava3.core.Observable;

public final class EmptyBluetoothStates implements NameSource, BooleanStateSource {

  @Override
  public Observable<Boolean> observeState() {
    return Observable.just(false);
  }

  @Override
  public Observable<String> observeName() {
    return Observable.never();
  }
}
