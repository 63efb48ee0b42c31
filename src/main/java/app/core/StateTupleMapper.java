/*
 * Prepends a fixed state object to each incoming Quadruple, giving a Quintuple with the state
 * first and the four values after it in order.
 */
package app.core;

import io.reactivex.rxjava3.functions.Function;

public final class StateTupleMapper<T, R> implements Function {

    public final Object state;

    @Override
    public Object apply(Object t) {
        Quadruple quad = (Quadruple) t;
        return new Quintuple<>(state, quad.first, quad.second, quad.third, quad.fourth);
    }

    public StateTupleMapper(Object state) {
        this.state = state;
    }
}
