/*
 * Declares one method that returns an Observable stream of Boolean values.
 */
package app.core;

import io.reactivex.rxjava3.core.Observable;

public interface BooleanStateSource {
    Observable<Boolean> observeState();
}
