package app.core;

import io.reactivex.rxjava3.functions.Predicate;

import kotlin.jvm.functions.Function1;

/** A Kotlin predicate function as an Rx Predicate (kind 0, the one its callers build). */
public final class FunctionPredicate implements Predicate {
    public final Function1 predicate;
    public final int kind;

    public FunctionPredicate(Function1 predicate, int kind) {
        this.predicate = predicate;
        this.kind = kind;
    }

    @Override
    public final boolean test(Object value) {
        return (Boolean) this.predicate.invoke(value);
    }
}
