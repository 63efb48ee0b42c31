package app.core;

import io.reactivex.rxjava3.functions.Function;

import kotlin.Triple;

/**
 * Puts two captured strings behind each value: x becomes (x, first, second). DispatchFunction2 5
 * builds it with the two stored keys SelectorMapper 9 decodes (either may be null), and the
 * account's profile becomes the triple SwitchFunction 12 unwraps. Kind 1 is the only kind a
 * caller passes.
 */
public final class StringPairMapper implements Function {
    public final String first;
    public final String second;
    public final int kind;

    public StringPairMapper(String first, String second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        return new Triple<>(value, this.first, this.second);
    }
}
