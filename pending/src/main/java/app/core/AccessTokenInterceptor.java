package app.core;

import http.Headers;
import http.HttpUrl;
import http.Interceptor;
import http.Request;
import http.RequestBody;
import http.Response;
import httputil.Util;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import runtime.Intrinsics;

/**
 * Puts the stored token into the AccessToken header of every outgoing request before passing it
 * down the chain.
 */
public final class AccessTokenInterceptor implements Interceptor {
    public final PreferenceRelay tokenStore;
    
    public AccessTokenInterceptor(PreferenceRelay preferenceRelay) {
        this.tokenStore = preferenceRelay;
    }
    
    @Override
    public Response intercept(Interceptor.Chain chain) {
        String token = this.tokenStore.load();
        Request request = chain.request();
        // An empty stored token sends the request on unchanged, with whatever AccessToken header
        // it already had.
        if (token.length() > 0) {
            // Rebuilds the request with its AccessToken header replaced by the stored token
            Objects.requireNonNull(request);
            new LinkedHashMap<>();
            HttpUrl url = request.url;
            String method = request.method;
            RequestBody body = request.body;
            Map tags;
            if (request.tags.isEmpty()) {
                tags = new LinkedHashMap<>();
            } else {
                tags = kotlin.collections.b_2.Q0(request.tags);
            }
            Headers.Builder headersBuilder = request.headers.newBuilder();
            Objects.requireNonNull(headersBuilder);
            HeaderUtils.checkHeaderName("AccessToken");
            HeaderUtils.checkHeaderValue(token, "AccessToken");
            // Removing first keeps exactly one AccessToken header, so a value set by the caller is
            // replaced rather than sent twice.
            headersBuilder.removeAll("AccessToken");
            HeaderUtils.addHeaderLenient(headersBuilder, "AccessToken", token);
            if (url == null) {
                throw new IllegalStateException("url == null".toString());
            }
            Headers headers = headersBuilder.build();
            Headers emptyHeaders = Util.EMPTY_HEADERS;
            Map immutableTags;
            if (tags.isEmpty()) {
                immutableTags = kotlin.collections.b_2.F0();
            } else {
                immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
                Intrinsics.checkNotNullExpressionValue(immutableTags, "{\n    Collections.unmodi\u2026(LinkedHashMap(this))\n  }");
            }
            // URL, method, body and tags carry over as they were; only the headers differ from the
            // incoming request.
            request = new Request(url, method, headers, body, immutableTags);
        }
        return chain.proceed(request);
    }
}
