/*
 * Supplies a Single for a firmware session. It reuses the DualIdRequest stored in the session
 * relay when there is one; otherwise it takes the next value of the session's time counter and
 * maps it through DeviceFetchFunction kind 0.
 */
package app.core;

import app.di.FirmwareSession;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Supplier;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class CachedSingleSupplier implements Supplier {
    public final FirmwareSession controller;

    public CachedSingleSupplier(FirmwareSession controller) {
        this.controller = controller;
    }

    @Override
    public final Object get() {
        EncryptedRequest request;
        FirmwareSession session = this.controller;
        // The relay must already hold an OptionalValue, or checkNotNull throws. An empty
        // OptionalValue only leads to a null pair and so to the fetch path.
        OptionalValue value = (OptionalValue)session.sessionRelay.getValue();
        Intrinsics.checkNotNull(value);
        Pair pair = (Pair)value.value;
        Single single = null;
        if(pair == null) {
            request = null;
        }
        else {
            request = (EncryptedRequest)pair.getSecond();
        }
        EncryptedRequest.DualIdRequest dualIdRequest = request instanceof EncryptedRequest.DualIdRequest ? ((EncryptedRequest.DualIdRequest)request) : null;
        if(dualIdRequest != null) {
            single = Single.just(dualIdRequest);
        }
        // getAndIncrement returns the current count and advances it, so successive fetches get
        // distinct numbers, for example 5 and then 6.
        return single == null ? Single.just(Long.valueOf(session.timeCounter.getAndIncrement())).flatMap((io.reactivex.rxjava3.functions.Function) new DeviceFetchFunction(session, 0)) : single;
    }
}
