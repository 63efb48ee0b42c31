/*
 * Contract for objects that can convert themselves into an RxJava Maybe.
 */
package app.reactive.fuse;

import io.reactivex.rxjava3.core.Maybe;

public interface MaybeFusable<T> {

    Maybe<T> fuseToMaybe();

}
