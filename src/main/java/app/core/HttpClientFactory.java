/*
 * Defines Koin string qualifiers that tell apart bindings of the same type, and builds Retrofit
 * instances. createHttpClient sets the base URL and the OkHttp client. It makes calls return
 * RxJava 3 types that subscribe on the given scheduler. It reads and writes JSON bodies with
 * kotlinx.serialization, using a Json set up by FlagEnabler.
 */
package app.core;

import app.di.FlagEnabler;

import com.jakewharton.retrofit2.converter.kotlinx.serialization.KotlinSerializationConverterFactory;

import io.reactivex.rxjava3.core.Scheduler;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import org.koin.core.qualifier.QualifierKt;
import org.koin.core.qualifier.StringQualifier;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

import java.util.Objects;

public final class HttpClientFactory {

    /**
     * Koin matches a named binding by this string, so a binding declared under one of these names
     * must be requested with the same qualifier.
     */
    public static final StringQualifier accessTokenPref = QualifierKt.named("ACCESS_TOKEN_PREF");
    public static final StringQualifier httpClient = QualifierKt.named("HTTP_CLIENT");
    public static final StringQualifier authedHttpCache = QualifierKt.named("AUTHED_HTTP_CACHE");
    public static final StringQualifier levelAuthedHttpClient = QualifierKt.named("LEVEL_AUTHED_HTTP_CLIENT");
    public static final StringQualifier levelUnauthedHttpClient = QualifierKt.named("LEVEL_UNAUTHED_HTTP_CLIENT");
    public static final StringQualifier userAgentString = QualifierKt.named("USER_AGENT_STRING");
    public static final StringQualifier clientAppIdObservable = QualifierKt.named("CLIENT_APP_ID_OBSERVABLE");
    public static final StringQualifier levelHttpUrl = QualifierKt.named("LEVEL_HTTP_URL");
    public static final StringQualifier reloginSingle = QualifierKt.named("RELOGIN_SINGLE");
    public static final StringQualifier googlePlacesService = QualifierKt.named("GOOGLE_PLACES_SERVICE");
    public static final StringQualifier googleTimeZoneService = QualifierKt.named("GOOGLE_TIME_ZONE_SERVICE");
    public static final StringQualifier dfuPublicKeyBytes = QualifierKt.named("DFU_PUBLIC_KEY_BYTES");
    public static final StringQualifier dfuSignatureBytes = QualifierKt.named("DFU_SIGNATURE_BYTES");
    public static final StringQualifier customServerBaseUrlPref = QualifierKt.named("CUSTOM_SERVER_BASE_URL_PREF");

    public static final Retrofit createHttpClient(OkHttpClient client, HttpUrl httpUrl, Scheduler retrofitScheduler) {
        Retrofit.Builder builder = new Retrofit.Builder();
        // Retrofit resolves relative endpoint paths against this URL, and it rejects a base URL
        // whose path does not end in '/'.
        builder.baseUrl(httpUrl);
        builder.client(client);
        // A null scheduler throws NullPointerException with this message before any call adapter
        // is added.
        Objects.requireNonNull(retrofitScheduler, "scheduler == null");
        // createWithScheduler makes each call subscribe on retrofitScheduler, so requests run
        // there rather than on the thread that subscribes.
        builder.addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(retrofitScheduler));
        // Copies the default Json settings and applies FlagEnabler as the builder action.
        Json json = JsonKt.Json(Json.Default, FlagEnabler.INSTANCE);
        // Request bodies are sent with the application/json media type.
        MediaType mediaType = MediaType.get("application/json");
        builder.addConverterFactory(KotlinSerializationConverterFactory.create(json, mediaType));
        return builder.build();
    }
}
