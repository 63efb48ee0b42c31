/*
 * Pairs the Params that were sent with the ErrorOnlyResponse2 returned for them, wrapped in a
 * present OptionalValue, so downstream knows which settings a response answers.
 */
package app.core;

import app.di.ErrorOnlyResponse2;

import io.reactivex.rxjava3.functions.Function;

import kotlin.Pair;

public final class UpdateResultMapper<T, R> implements Function {
    public final DeviceSettingsSession.Params params;

    public UpdateResultMapper(DeviceSettingsSession.Params params) {
        this.params = params;
    }

    @Override
    public Object apply(Object o) {
        ErrorOnlyResponse2 response = (ErrorOnlyResponse2) o;
        OptionalValue empty = OptionalValue.EMPTY;
        Pair pair = new Pair(params, response);
        return new OptionalValue(pair);
    }
}
