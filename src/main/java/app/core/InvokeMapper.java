/*
 * Adapts a Kotlin function into an RxJava mapping step, with kind choosing how its result is
 * shaped: kind 1 expects a Single and converts it to an Observable, kind 0 is handled below, and
 * any other kind returns the function's result as is.
 */
package app.core;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

import kotlin.jvm.functions.Function1;

public final class InvokeMapper implements Function {
    public final int kind;
    public final Function1 transform;

    public InvokeMapper(Function1 function1, int i) {
        this.kind = i;
        this.transform = function1;
    }

    @Override // io.reactivex.rxjava3.functions.Function
    public final Object apply(Object t) {
        switch (this.kind) {
            case 0:
                // Emits the first item, then continues with the transformed stream.
                Observable it = (Observable) t;
                Function1 function1 = this.transform;
                // take(1) subscribes to the source, and a stream the function builds from the same
                // source subscribes again once that first item is out, so a cold source starts
                // over.
                return it.take(1L).concatWith((ObservableSource) function1.invoke(it));
            case 1:
                Object result = this.transform.invoke(t);
                return ((Single) result).toObservable();
            default:
                return this.transform.invoke(t);
        }
    }
}
