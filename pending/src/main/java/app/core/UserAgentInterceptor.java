package app.core;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Sets the User-Agent to a fixed value on every request. URL, method, body and tags are carried
 * over unchanged.
 */
public final class UserAgentInterceptor implements lq.q_2 {
    public final String userAgent;

    public UserAgentInterceptor(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public lq.y_2 intercept(lq.q_2.a_2 chain) {
        lq.u_2 request = chain.e();
        Objects.requireNonNull(request);
        new LinkedHashMap<>();
        lq.p_2 url = request.a_5;
        String method = request.b;
        lq.x_2 body = request.d;
        Map tags = request.e.isEmpty() ? new LinkedHashMap<>() : kotlin.collections.b_2.Q0(request.e);
        lq.o_2.a_2 headers = request.c.e();
        String value = this.userAgent;
        dn.n_2.f(value, "value");
        Objects.requireNonNull(headers);
        CoilImageLoaders.checkHeaderName("User-Agent");
        CoilImageLoaders.checkHeaderValue(value, "User-Agent");
        // Existing values are removed first, so exactly one User-Agent header is sent.
        headers.f("User-Agent");
        CoilImageLoaders.addHeaderLenient(headers, "User-Agent", value);
        if (url == null) {
            throw new IllegalStateException("url == null".toString());
        }
        lq.o_2 newHeaders = headers.d();
        lq.o_2 emptyHeaders = mq.f_2.a_5;
        Map tagMap;
        // An empty tag map becomes the shared empty map. Otherwise an unmodifiable copy is taken,
        // so later edits to tags don't reach the request.
        if (tags.isEmpty()) {
            tagMap = kotlin.collections.b_2.F0();
        } else {
            tagMap = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
            dn.n_2.e(tagMap, "{\n    Collections.unmodi\u2026(LinkedHashMap(this))\n  }");
        }
        return chain.b(new lq.u_2(url, method, newHeaders, body, tagMap));
    }
}
