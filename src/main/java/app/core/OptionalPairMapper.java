/*
 * Maps an optional that holds a kotlin Pair to an optional of the pair's first element, and turns
 * an empty optional into OptionalValue.EMPTY.
 */
package app.core;

import io.reactivex.rxjava3.functions.Function;

import kotlin.Pair;

public final class OptionalPairMapper<T, R> implements Function {
    @Override
    public Object apply(Object obj) {
        OptionalValue optionalValue = (OptionalValue) obj;
        OptionalValue result;
        if (optionalValue.isPresent()) {
            OptionalValue.Companion companion = OptionalValue.Companion;
            Object value = optionalValue.value;
            // If a present optional holds null, checkNotNull throws here before the cast to Pair
            // is tried.
            kotlin.jvm.internal.Intrinsics.checkNotNull(value);
            result = OptionalValue.of(((Pair) value).getFirst());
        } else {
            OptionalValue.Companion companion2 = OptionalValue.Companion;
            result = OptionalValue.EMPTY;
        }
        return result;
    }
}
