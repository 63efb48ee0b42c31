/*
 * An OkHttp interceptor that adds the token from the PreferenceRelay to every outgoing request.
 * When the stored token is empty, the request passes through unchanged. Otherwise the interceptor
 * builds a copy with the same URL, method, body and tags, and with headers in which every existing
 * AccessToken value is replaced by a single one holding the token.
 */
package app.core;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.Util;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AccessTokenInterceptor implements Interceptor {
    public final PreferenceRelay tokenStore;
    
    public AccessTokenInterceptor(PreferenceRelay preferenceRelay) {
        this.tokenStore = preferenceRelay;
    }
    
    @Override
    public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        // The token is read on every call, so a token saved after construction applies to the next
        // request. load must not return null, because length is called on its result.
        String token = this.tokenStore.load();
        Request request = chain.request();
        if (token.length() > 0) {
            // Rebuilds the request with its AccessToken header replaced by the stored token
            Objects.requireNonNull(request);
            new LinkedHashMap<>();
            HttpUrl url = request.url();
            String method = request.method();
            RequestBody body = request.body();
            Map tags;
            // The tags are copied into a mutable map and later frozen as an unmodifiable copy, so
            // the new request does not share the original's tag map.
            if (request.getTags$okhttp().isEmpty()) {
                tags = new LinkedHashMap<>();
            } else {
                tags = MapsKt.toMutableMap(request.getTags$okhttp());
            }
            Headers.Builder headersBuilder = request.headers().newBuilder();
            Objects.requireNonNull(headersBuilder);
            // removeAll comes before add so that exactly one AccessToken header remains; add on
            // its own would append a second value.
            headersBuilder.removeAll("AccessToken");
            headersBuilder.add("AccessToken", token);
            if (url == null) {
                throw new IllegalStateException("url == null".toString());
            }
            Headers headers = headersBuilder.build();
            Headers emptyHeaders = Util.EMPTY_HEADERS;
            Map immutableTags;
            if (tags.isEmpty()) {
                immutableTags = MapsKt.emptyMap();
            } else {
                immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
                Intrinsics.checkNotNullExpressionValue(immutableTags, "{\n    Collections.unmodi\u2026(LinkedHashMap(this))\n  }");
            }
            request = new Request(url, method, headers, body, immutableTags);
        }
        // This proceeds with the rebuilt request when a token was present, and with the original
        // request otherwise.
        return chain.proceed(request);
    }
}
