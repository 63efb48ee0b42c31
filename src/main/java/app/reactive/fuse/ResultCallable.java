/*
 * A Callable whose call() is redeclared without a throws clause, so callers need no
 * checked-exception handling.
 */
package app.reactive.fuse;

import java.util.concurrent.Callable;

public interface ResultCallable<T> extends Callable<T> {

    @Override
    T call();

}
