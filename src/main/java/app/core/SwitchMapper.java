/*
 * Wraps a Kotlin Function1 as an RxJava Function whose use depends on kind. Kind 0 rewrites an
 * Observable, kind 1 maps bytes to a Pair, and any other kind maps a Throwable.
 */
package app.core;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class SwitchMapper implements Function {

    public final int kind;
    public final Function1 transform;

    public SwitchMapper(Function1 transform, int kind) {
        this.kind = kind;
        this.transform = transform;
    }

    @Override
    public final Object apply(Object input) {
        switch (kind) {
            case 0: {
                Function1 function1 = this.transform;
                Observable observable = (Observable) input;
                // Filter only the first emission, then pass the rest through unchanged
                return observable.take(1L)
                        .filter(new FunctionPredicate(function1, 0))
                        .concatWith(observable);
            }

            case 1:
                // A non-Pair result from transform fails here with ClassCastException.
                return (Pair) this.transform.invoke((byte[]) input);

            default:
                // Every kind other than 0 and 1 lands here, so its input must be a Throwable.
                return this.transform.invoke((Throwable) input);
        }
    }
}
