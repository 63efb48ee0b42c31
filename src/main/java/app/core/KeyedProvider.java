/*
 * The constructor used decides which of two roles an instance serves. The first constructor stores
 * nine providers, and each call to get resolves eight of them and builds a new h from the results.
 * The session provider is passed on as a Lazy instead of being resolved. The second constructor
 * puts seven plain values (UUIDs, byte arrays and a cipher function) into the same fields and sets
 * fileProvider to Mode3.None. get casts every field to Provider, so it suits only the first form.
 * getKey reads keyProvider as a byte array.
 */
package app.core;

import app.di.Mode3;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.util.UUID;

public final class KeyedProvider implements Provider {
    public final Object splitProvider;
    public final Object statusProvider;
    public final Object progressProvider;
    public final Object extrasProvider;
    public Object fileProvider;
    public Object keyProvider;
    public final Object stateProvider;
    public final Object appDetailsProvider;
    public final Object sessionProvider;

    public KeyedProvider(Provider appDetailsProvider,Provider sessionProvider,Provider splitProvider,Provider statusProvider,Provider extrasProvider,Provider progressProvider,Provider key,Provider keyProvider,Provider fileProvider)
    {

        this.appDetailsProvider = appDetailsProvider;
        this.sessionProvider = sessionProvider;
        this.splitProvider = splitProvider;
        this.statusProvider = statusProvider;
        this.extrasProvider = extrasProvider;
        this.progressProvider = progressProvider;
        this.keyProvider = key;
        this.stateProvider = keyProvider;
        this.fileProvider = fileProvider;
    }

    public KeyedProvider(UUID nonce, byte[] iaSignature, byte[] deviceDetails, byte[] ia2Signature, UUID responseIa2id, byte[] responseNonce, Function1<? super byte[], byte[]> cipher) {

        this.appDetailsProvider = nonce;
        this.splitProvider = iaSignature;
        this.statusProvider = deviceDetails;
        this.extrasProvider = ia2Signature;
        this.sessionProvider = responseIa2id;
        this.progressProvider = responseNonce;
        this.stateProvider = cipher;
        this.fileProvider = Mode3.None;
    }

    /**
     * Returns keyProvider as a byte array. If it is null,
     * throwUninitializedPropertyAccessException throws, so the following throw is never reached.
     */
    public byte[] getKey() {

        byte[] local = (byte[]) keyProvider;

        if (local == null) {
            Intrinsics.throwUninitializedPropertyAccessException("key");
            throw null;
        }
        return local;
    }

    @Override
    public Object get() {
        // Every provider except the session provider is resolved on each get call, so whether each
        // call gets fresh objects depends on how those providers are scoped.
        Object appDetailsObject =  ((Provider) appDetailsProvider).get();
        // DoubleCheck.lazy wraps the session provider so that it is resolved at most once, on
        // first use by the created object, rather than here.
        Lazy sessionIdObject = DoubleCheck.lazy((Provider) sessionProvider);
        Object splitObject =  ((Provider) splitProvider).get();
        Object statusObject =  ((Provider) statusProvider).get();
        Object extrasObject =  ((Provider) extrasProvider).get();
        Object progressObject =  ((Provider) progressProvider).get();
        Object keyObject =  ((Provider) keyProvider).get();
        Object stateObject =  ((Provider) stateProvider).get();
        Object fileObject =  ((Provider) fileProvider).get();

        // The casts fix which provider feeds which constructor parameter, so reordering the fields
        // or the arguments fails at run time with ClassCastException.
        return new com.google.android.play.core.assetpacks.h((com.google.android.play.core.assetpacks.j_2) appDetailsObject, sessionIdObject,
                (com.google.android.play.core.assetpacks.g_2) splitObject, (com.google.android.play.core.assetpacks.r_2) statusObject,
                (com.google.android.play.core.assetpacks.l_2) extrasObject, (com.google.android.play.core.assetpacks.m_2) progressObject,
                (com.google.android.play.core.assetpacks.n_2) keyObject, (com.google.android.play.core.assetpacks.o_2) stateObject,
                (com.google.android.play.core.assetpacks.k_2) fileObject);
    }
}
