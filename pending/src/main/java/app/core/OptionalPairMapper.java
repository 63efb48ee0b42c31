package app.core;

import io.reactivex.rxjava3.functions.Function;

import kotlin.Pair;

/**
 * A present Optional holding a Pair maps to an Optional of the pair's first element; an empty one
 * stays EMPTY.
 */
public final class OptionalPairMapper<T, R> implements Function {
    @Override
    public Object apply(Object obj) {
        OptionalValue optionalValue = (OptionalValue) obj;
        OptionalValue result;
        if (optionalValue.isPresent) {
            OptionalValue companion = OptionalValue.Companion;
            Object value = optionalValue.value;
            dn.n_2.c(value);
            result = OptionalValue.of(((Pair) value).getFirst());
        } else {
            OptionalValue companion2 = OptionalValue.Companion;
            result = OptionalValue.EMPTY;
        }
        return result;
    }
}
