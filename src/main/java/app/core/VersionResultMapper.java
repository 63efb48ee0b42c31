/*
 * Pairs the UpdateDeviceVersionRequest that was sent with the ErrorOnlyResponse22 returned for it,
 * wrapped in a present OptionalValue. FirmwareUpdateSession maps each request's result through it.
 */
package app.core;

import app.di.ErrorOnlyResponse22;

import co.evmeto.network.server.data.UpdateDeviceVersionRequest;

import io.reactivex.rxjava3.functions.Function;

import kotlin.Pair;

public final class VersionResultMapper<T, R> implements Function {
    public final UpdateDeviceVersionRequest request;

    public VersionResultMapper(UpdateDeviceVersionRequest request) {
        this.request = request;
    }

    @Override
    public Object apply(Object o) {
        ErrorOnlyResponse22 response = (ErrorOnlyResponse22) o;
        OptionalValue empty = OptionalValue.EMPTY;
        Pair pair = new Pair(request, response);
        return new OptionalValue(pair);
    }
}
