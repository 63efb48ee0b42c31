package app.core;

import app.di.ErrorInfo;

import co.evmeto.network.server.data.UpdateLastOperationEventRequest;

import io.reactivex.rxjava3.functions.Function;

import kotlin.Pair;

/**
 * Pairs each ErrorInfo result with the request that produced it and wraps the pair in a OptionalValue
 * for the stream.
 */
public final class RequestPairer<T, R> implements Function {
    public final UpdateLastOperationEventRequest request;

    public RequestPairer(UpdateLastOperationEventRequest updateLastOperationEventRequest) {
        this.request = updateLastOperationEventRequest;
    }

    @Override
    public final Object apply(Object obj) {
        ErrorInfo errorInfo = (ErrorInfo) obj;
        Pair pair = new Pair<>(this.request, errorInfo);
        return new OptionalValue<>(pair);
    }
}
