/*
 * Supplies an Rx source that is built only when get() is called, with the branch picked by kind.
 * Kinds 0 and 1 read a FirmwareSession's session relay. If its current pair holds a
 * SingleIdRequest, that request is emitted as is. Otherwise the next value of the session's time
 * counter goes to UserDataMapper (kind 0) or ConnectionStepFunction (kind 1). Any other kind
 * treats the source as a BleDeviceProxy and builds a Completable from the first value of its
 * device relay.
 */
package app.core;

import app.di.BleDeviceProxy;
import app.di.FirmwareSession;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Supplier;

import kotlin.Pair;

public final class DeferredSource implements Supplier {

    /**
     * kind selects the branch in get(), and source must be the type that branch casts to, or get()
     * fails with ClassCastException.
     */
    public final int kind;
    public final Object source;

    public DeferredSource(DisposableController source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object get() {
        EncryptedRequest.SingleIdRequest cachedRequest;
        switch (kind) {
            case 0: {
                FirmwareSession session = (FirmwareSession) source;
                OptionalValue optionalSession = session.sessionRelay.getValue();
                // The relay must already hold an OptionalValue, or checkNotNull throws. An empty
                // OptionalValue just leads to the counter path.
                kotlin.jvm.internal.Intrinsics.checkNotNull(optionalSession);
                Pair sessionPair = (Pair) optionalSession.value;
                EncryptedRequest request = sessionPair == null ? null : (EncryptedRequest) sessionPair.getSecond();
                cachedRequest = request instanceof EncryptedRequest.SingleIdRequest
                        ? (EncryptedRequest.SingleIdRequest) request
                        : null;
                // getAndIncrement runs only when no cached request exists, so each fallback call
                // uses up one value. For example, a counter at 5 emits 5 and leaves 6.
                return cachedRequest != null
                        ? Single.just(cachedRequest)
                        : Single.just(Long.valueOf(session.timeCounter.getAndIncrement()))
                        .flatMap(new UserDataMapper(session, 0));
            }

            case 1: {
                FirmwareSession fwSession = (FirmwareSession) source;
                OptionalValue optionalFwSession = fwSession.sessionRelay.getValue();
                kotlin.jvm.internal.Intrinsics.checkNotNull(optionalFwSession);
                Pair fwSessionPair = (Pair) optionalFwSession.value;
                EncryptedRequest fwRequest = fwSessionPair == null ? null : (EncryptedRequest) fwSessionPair.getSecond();
                cachedRequest = fwRequest instanceof EncryptedRequest.SingleIdRequest
                        ? (EncryptedRequest.SingleIdRequest) fwRequest
                        : null;
                // Same lookup as kind 0, but the counter value goes to ConnectionStepFunction with
                // mode 2.
                return cachedRequest != null
                        ? Single.just(cachedRequest)
                        : Single.just(Long.valueOf(fwSession.timeCounter.getAndIncrement()))
                        .flatMap(new ConnectionStepFunction(fwSession, 2));
            }

            default: {
                BleDeviceProxy device = (BleDeviceProxy) source;
                // firstOrError fails if the relay completes without a value. doOnSubscribe runs
                // BleDeviceConsumer before that value arrives, and the Completable finishes when
                // DelayOrConnectFunction's Completable does.
                return device.deviceRelay
                        .firstOrError()
                        .doOnSubscribe(new BleDeviceConsumer(device, 0))
                        .flatMap(new DeviceSwitchFunction(device, 6))
                        .flatMapCompletable(new DelayOrConnectFunction(device, 1));
            }
        }
    }
}
