/*
 * Maps a server response to a present OptionalValue holding a Pair of the request this mapper was
 * built with and that response. Downstream code can therefore see which request produced which
 * response.
 */
package app.core;

import co.evmeto.network.server.data.UpdateDeviceStatesRequest;
import co.evmeto.network.server.data.UpdateDeviceStatesResponse;

import io.reactivex.rxjava3.functions.Function;

import kotlin.Pair;

public final class UpdateDeviceStatesMapper<T, R> implements Function {
    public final UpdateDeviceStatesRequest request;

    public UpdateDeviceStatesMapper(UpdateDeviceStatesRequest updateDeviceStatesRequest) {
        this.request = updateDeviceStatesRequest;
    }

    @Override
    public final Object apply(final Object obj) {
        // An input that is not an UpdateDeviceStatesResponse fails here with ClassCastException.
        return new OptionalValue<>(new Pair<>(this.request, (UpdateDeviceStatesResponse) obj));
    }
}
