/*
 * Exposes a stream of String names through observeName.
 */
package app.core;

import io.reactivex.rxjava3.core.Observable;

public interface NameSource {
    Observable<String> observeName();
}
