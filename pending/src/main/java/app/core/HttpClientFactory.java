package app.core;

import app.core.wb_2;

import app.di.FlagEnabler;

import io.reactivex.rxjava3.core.Scheduler;

import java.util.Objects;

/**
 * Builds HTTP clients and holds the string-named keys used to look up shared values.
 */
public final class HttpClientFactory {

    /**
     * Each key is created from a string equal to its field name, so rename the field and the
     * string together.
     */
    public static final or.b_2 ACCESS_TOKEN_PREF = wb_2.b2("ACCESS_TOKEN_PREF");
    public static final or.b_2 HTTP_CLIENT = wb_2.b2("HTTP_CLIENT");
    public static final or.b_2 AUTHED_HTTP_CACHE = wb_2.b2("AUTHED_HTTP_CACHE");
    public static final or.b_2 LEVEL_AUTHED_HTTP_CLIENT = wb_2.b2("LEVEL_AUTHED_HTTP_CLIENT");
    public static final or.b_2 LEVEL_UNAUTHED_HTTP_CLIENT = wb_2.b2("LEVEL_UNAUTHED_HTTP_CLIENT");
    public static final or.b_2 USER_AGENT_STRING = wb_2.b2("USER_AGENT_STRING");
    public static final or.b_2 CLIENT_APP_ID_OBSERVABLE = wb_2.b2("CLIENT_APP_ID_OBSERVABLE");
    public static final or.b_2 LEVEL_HTTP_URL = wb_2.b2("LEVEL_HTTP_URL");
    public static final or.b_2 RELOGIN_SINGLE = wb_2.b2("RELOGIN_SINGLE");
    public static final or.b_2 GOOGLE_PLACES_SERVICE = wb_2.b2("GOOGLE_PLACES_SERVICE");
    public static final or.b_2 GOOGLE_TIME_ZONE_SERVICE = wb_2.b2("GOOGLE_TIME_ZONE_SERVICE");
    public static final or.b_2 DFU_PUBLIC_KEY_BYTES = wb_2.b2("DFU_PUBLIC_KEY_BYTES");
    public static final or.b_2 DFU_SIGNATURE_BYTES = wb_2.b2("DFU_SIGNATURE_BYTES");
    public static final or.b_2 CUSTOM_SERVER_BASE_URL_PREF = wb_2.b2("CUSTOM_SERVER_BASE_URL_PREF");

    /**
     * The client and base URL are passed straight to the builder, and the scheduler is passed to
     * the call adapter factory.
     */
    public static final au.t_2 createHttpClient(lq.t_2 client, lq.p_2 httpUrl, Scheduler retrofitScheduler) {
        au.t_2.b_2 builder = new au.t_2.b_2();
        builder.b(httpUrl);
        builder.d(client);
        // A null scheduler fails here with "scheduler == null" before any factory is created.
        Objects.requireNonNull(retrofitScheduler, "scheduler == null");
        bu.f_2 callAdapterFactory = new bu.f_2(retrofitScheduler, false);
        builder.e.add(callAdapterFactory);
        zp.a_2 json = wb_2.K0(null, FlagEnabler.INSTANCE, 1);
        lq.r_2 mediaType = mq.b_2.a("application/json");
        // The converter declares the "application/json" media type and uses the JSON instance
        // built just above.
        of.b_2 converterFactory = new of.b_2(mediaType, new of.d_2.a_2(json));
        builder.d.add(converterFactory);
        return builder.c();
    }
}
