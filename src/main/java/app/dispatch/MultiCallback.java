/*
 * Bundles many unrelated callback bodies into one class: each instance pairs a target object with
 * an int kind, and each method reads the target as the type its body needs, switching on kind
 * where one method serves several bodies. The bodies include an HTTP upload for the data-transport
 * backend, cleanup of an event store, window-inset handling for fragments, ExoPlayer listener
 * events, Play Services task continuations and activity results. Members reaches non-public
 * fields, methods and constructors of library classes. No state is shared between calls. The
 * caller must build each instance with a kind and target that match the method that will be
 * called, or the casts throw ClassCastException.
 */
package app.dispatch;

import android.bluetooth.BluetoothGattCharacteristic;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultCallback;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.core.Members;
import app.core.ConfigUtils;
import app.camera3.ActionRunnable;
import app.config2.DescriptorHolder;
import app.crashlytics.BreadcrumbHandler;
import app.crashlytics.BreadcrumbHandlerFallback;
import app.crashlytics.BreadcrumbSource;
import app.scanner.BarcodeDateAnalyzer;
import push.notifications.InAppReviewHelper;
import views.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import co.evmeto.sdk.ZalveRenLockLayout;

import android.content.Context;
import com.google.android.datatransport.cct.internal.LogResponse;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.logging.Logging;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.text.SubtitleDecoderFactory;
import com.google.android.exoplayer2.text.SubtitleExtractor;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.common.util.concurrent.ListenableFuture;
import com.heapanalytics.android.internal.HeapThreadFactory;
import com.google.firebase.abt.AbtException;
import com.google.firebase.abt.FirebaseABTesting;
import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;
import com.miroro.inhome.authentication.authorization.EnterVerificationCodeFragment;
import com.miroro.inhome.lock.LockFragment;
import com.miroro.inhome.onboarding.TroubleConnectingFragment;
import com.miroro.inhome.scanner.model.DocumentData;
import com.miroro.inhome.scanner.model.DocumentReaderError;
import com.miroro.inhome.settings.GenericSettingsFragment;

import io.reactivex.rxjava3.functions.Predicate;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.contactscenter.fragment.CCChatFragment;

public final class MultiCallback implements com.google.android.datatransport.runtime.retries.Function, CallbackToFutureAdapter.Resolver, Predicate, SynchronizationGuard.CriticalSection,
        ListenerSet.Event, ExtractorsFactory, BreadcrumbSource, Continuation, gd.a_2.a_3, lf.d_2.a_2, io.reactivex.functions.Predicate, OnApplyWindowInsetsListener,
        OnCompleteListener, OnSuccessListener, ActivityResultCallback {
    // Selects which of the bundled callback bodies runs.
    public final int kind;
    /**
     * The object the chosen body works on. Its required type depends on which method runs and, for
     * switched methods, on kind. A mismatch only shows up as a ClassCastException at the cast
     * inside that body.
     */
    public final Object target;

    /**
     * The argument order is target first, then kind. Both fields are final, so an instance serves
     * exactly one body for its whole life.
     */
    public MultiCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object apply(Object object) {
        // Kind 3 performs the data-transport HTTP request, and any other kind runs the event-store
        // cursor body. The outer catch sends every throwable, checked ones such as IOException
        // included, out through rethrow unchanged, because this override declares no checked
        // exceptions.
        try {
            switch (this.kind) {
                case 3:
                    // transport-backend-cct's package-private CctTransportBackend and its HttpRequest.
                    Object backend = this.target;
                    Object request = object;
                    // Fails fast with a NullPointerException before any network work if no backend
                    // was supplied.
                    Objects.requireNonNull(backend);
                    Logging.i("CctTransportBackend", "Making request to: %s", Members.get(CCT_REQUEST, request, "url"));
                    // The url is read from the request object by reflection, here and again in the
                    // log line above, and the connection is opened only after the log is written.
                    HttpURLConnection connection = (HttpURLConnection) ((URL) Members.get(CCT_REQUEST, request, "url")).openConnection();
                    // The connect timeout is 30000 ms, or 30 s. The read timeout comes from the
                    // backend's readTimeout.
                    connection.setConnectTimeout(30000);
                    // The boxed readTimeout is unboxed, so a null value would throw a
                    // NullPointerException here.
                    connection.setReadTimeout((Integer) Members.get(CCT_BACKEND, backend, "readTimeout"));
                    connection.setDoOutput(true);
                    // Redirects are not followed automatically, so a 301, 302 or 307 reaches the
                    // status check below and is returned to the caller with its Location instead.
                    connection.setInstanceFollowRedirects(false);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.8"));
                    // Declares the gzip encoding that the GZIPOutputStream below actually
                    // produces, so the server decompresses the body.
                    connection.setRequestProperty("Content-Encoding", "gzip");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept-Encoding", "gzip");
                    String str = (String) Members.get(CCT_REQUEST, request, "apiKey");
                    // The API-key header is sent only when the request carries a key. A null key
                    // simply leaves the header out.
                    if (str != null) {
                        connection.setRequestProperty("X-Goog-Api-Key", str);
                    }
                    // The nested blocks close streams the way try-with-resources would: the gzip
                    // stream closes before the raw stream, and any close error is attached as
                    // suppressed to the error that is already propagating.
                    try {
                        OutputStream outputStream = connection.getOutputStream();
                        try {
                            OutputStream outputStream2 = new GZIPOutputStream(outputStream);
                            try {
                                ((DataEncoder) Members.get(CCT_BACKEND, backend, "dataEncoder")).encode(Members.get(CCT_REQUEST, request, "requestBody"), new BufferedWriter(new OutputStreamWriter(outputStream2)));
                            } catch (Throwable writeError) {
                                try {
                                    outputStream2.close();
                                } catch (Throwable closeError) {
                                    writeError.addSuppressed(closeError);
                                }
                                throw writeError;
                            }
                            // Closing the gzip stream finishes the compressed body before the raw
                            // output stream is closed and the response is read.
                            outputStream2.close();
                        } catch (Throwable streamError) {
                            if (outputStream != null) {
                                try {
                                    outputStream.close();
                                } catch (Throwable closeError) {
                                    streamError.addSuppressed(closeError);
                                }
                            }
                            throw streamError;
                        }
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    } catch (ConnectException | UnknownHostException e) {
                        // Connection failures are not thrown. They become a response with code
                        // 500, no redirect URL and a wait of 0 ms. This catch is checked before
                        // the IOException catch below, so ConnectException never reaches it.
                        Logging.e("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                        return httpResponse(500, null, 0L);
                    } catch (EncodingException | IOException e2) {
                        // Encoder failures and any other IOException while writing become a
                        // code-400 response with no redirect and a wait of 0.
                        Logging.e("CctTransportBackend", "Couldn't encode request, returning with 400", e2);
                        return httpResponse(400, null, 0L);
                    }
                    // Errors from here on are outside the catch blocks above, so they leave
                    // through the outer catch and rethrow instead of becoming a 400 or 500
                    // response.
                    int responseCode = connection.getResponseCode();
                    Logging.i("CctTransportBackend", "Status Code: %d", responseCode);
                    Logging.d("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"));
                    Logging.d("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"));
                    // Only 301, 302 and 307 count as redirects. For example, a 308 falls into the
                    // non-200 branch and is returned with a null URL.
                    if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                        if (responseCode != 200) {
                            // For any status other than 200, the response body is not read. Only
                            // the code is passed on, with a wait of 0.
                            return httpResponse(responseCode, null, 0L);
                        }
                        Object response;
                        InputStream inputStream = connection.getInputStream();
                        try {
                            InputStream responseStream;
                            // The body is decompressed only when the server says it is
                            // gzip-encoded. Otherwise the raw stream is parsed as is.
                            if ("gzip".equals(connection.getHeaderField("Content-Encoding"))) {
                                responseStream = new GZIPInputStream(inputStream);
                            } else {
                                responseStream = inputStream;
                            }
                            try {
                                // The JSON body is parsed as a LogResponse, and its
                                // nextRequestWaitMillis becomes the third field of the returned
                                // response.
                                response = httpResponse(responseCode, null, LogResponse.fromJson(new BufferedReader(new InputStreamReader(responseStream))).getNextRequestWaitMillis());
                            } catch (Throwable readError) {
                                if (responseStream != null) {
                                    try {
                                        responseStream.close();
                                    } catch (Throwable closeError) {
                                        readError.addSuppressed(closeError);
                                    }
                                }
                                throw readError;
                            }
                            if (responseStream != null) {
                                responseStream.close();
                            }
                        } catch (Throwable streamError) {
                            if (inputStream != null) {
                                try {
                                    inputStream.close();
                                } catch (Throwable closeError) {
                                    streamError.addSuppressed(closeError);
                                }
                            }
                            throw streamError;
                        }
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        return response;
                    } else {
                        // The redirect target comes from the Location header. The wait is 0
                        // because the redirect body is not read.
                        return httpResponse(responseCode, new URL(connection.getHeaderField("Location")), 0L);
                    }
                default:
                    // Any kind other than 3 reads the target as an SQLiteEventStore and the input
                    // as a Cursor.
                    SQLiteEventStore backend2 = (SQLiteEventStore) this.target;
                    Cursor cursor = (Cursor) object;
                    Objects.requireNonNull(backend2);
                    // Reads from the cursor's current position to its end. For each row, the int
                    // in column 0 and the string in column 1 are recorded as a drop with reason
                    // MESSAGE_TOO_OLD. The cursor is not closed here, and the method returns null.
                    while (cursor.moveToNext()) {
                        int i = cursor.getInt(0);
                        String string = cursor.getString(1);
                        backend2.recordLogEventDropped(i, LogEventDropped.Reason.MESSAGE_TOO_OLD, string);
                    }
                    return null;
            }
        } catch (Throwable error) {
            // Rethrows the original throwable, whether checked or unchecked, without wrapping it.
            throw rethrow(error);
        }
    }

    @Override
    public void registerBreadcrumbHandler(BreadcrumbHandler analyticsConnector) {
        // Both steps run under the proxy's monitor. While the source is still the fallback, the
        // handler is also stored in breadcrumbHandlerList. In every case it is registered on
        // whatever source is current.
        AnalyticsDeferredProxy proxy = (AnalyticsDeferredProxy) this.target;
        synchronized (proxy) {
            if (proxy.breadcrumbSource instanceof BreadcrumbHandlerFallback) {
                proxy.breadcrumbHandlerList.add(analyticsConnector);
            }
            proxy.breadcrumbSource.registerBreadcrumbHandler(analyticsConnector);
        }
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Links the completer to the target future through Futures' private propagateTransform
        // with the identity function, so the completer receives the future's outcome as is. The
        // direct executor runs that step on whichever thread finishes the future.
        ListenableFuture future = (ListenableFuture) this.target;
        // CameraX Futures.nonCancellationPropagating: its private propagateTransform and IDENTITY_FUNCTION.
        Members.call(Futures.class, null, "propagateTransform", new Class<?>[]{boolean.class, ListenableFuture.class,
                androidx.arch.core.util.Function.class, CallbackToFutureAdapter.Completer.class, java.util.concurrent.Executor.class},
                false, future, Members.get(Futures.class, null, "IDENTITY_FUNCTION"), completer, CameraXExecutors.directExecutor());
        // CallbackToFutureAdapter uses this return value only as a debug label in the resulting
        // future's toString.
        return "nonCancellationPropagating[" + future + "]";
    }

    @Override
    public Object execute() {
        // The Uploader's private clientHealthMetricsStore is reset.
        ((ClientHealthMetricsStore) Members.reach((Uploader) this.target, "clientHealthMetricsStore")).resetClientMetrics();
        return null;
    }

    @Override
    public void onComplete(Task task) {
        InAppReviewHelper helper = (InAppReviewHelper) this.target;
        Intrinsics.checkNotNullParameter(helper, "this$0");
        Intrinsics.checkNotNullParameter(task, "<anonymous parameter 0>");
        Object[] arr = new Object[0];
        timber.log.Timber.d("Review Complete", arr);
        Function0<Unit> function0 = helper.getCompleteCallback();
        // The completion callback is optional. When none is set, only the log line is written.
        if (function0 != null) {
            function0.invoke();
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Kind 18 serves the verification-code screen, kind 19 the lock screen, and every other
        // kind the trouble-connecting screen. Each branch returns the insets unchanged after
        // adjusting one view.
        switch (this.kind) {
            case 18:
                EnterVerificationCodeFragment verificationFragment = (EnterVerificationCodeFragment) this.target;
                Intrinsics.checkNotNullParameter(verificationFragment, "this$0");
                Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(insets, "insets");
                AppBarLayout appbar = verificationFragment.getBinding().appbar;
                ConfigUtils.bindAppBar(appbar, "binding.appbar", insets, appbar);
                return insets;
            case 19:
                LockFragment lockFragment = (LockFragment) this.target;
                Intrinsics.checkNotNullParameter(lockFragment, "this$0");
                Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(insets, "insets");
                RelativeLayout relativeLayout = lockFragment.getBinding().topBarContainer;
                Intrinsics.checkNotNullExpressionValue(relativeLayout, "binding.topBarContainer");
                // Only the top system-window inset is passed on, so the top bar's spacing follows
                // the status-bar height.
                ViewUtils.applyInset(relativeLayout, insets.getSystemWindowInsetTop());
                return insets;
            default:
                TroubleConnectingFragment troubleFragment = (TroubleConnectingFragment) this.target;
                Intrinsics.checkNotNullParameter(troubleFragment, "this$0");
                Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(insets, "insets");
                // Another version's app bar: the build's fragment has its top container there.
                View topContainer = troubleFragment.getBinding().topContainer;
                ConfigUtils.bindAppBar(topContainer, "binding.topContainer", insets, topContainer);
                return insets;
        }
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        return createExtractors();
    }

    /**
     * Builds a label from the target characteristic's UUID, in the form
     * gatt.writeCharacteristic(<uuid>).
     */
    public String h() {
        BluetoothGattCharacteristic characteristic = (BluetoothGattCharacteristic) this.target;
        StringBuilder builder = new StringBuilder("gatt.writeCharacteristic(");
        builder.append(characteristic.getUuid());
        builder.append(")");
        return builder.toString();
    }

    @Override
    public Extractor[] createExtractors() {
        Format format = (Format) this.target;
        Extractor[] extractors = new Extractor[1];
        SubtitleDecoderFactory factory = SubtitleDecoderFactory.DEFAULT;
        // DefaultMediaSourceFactory's private UnknownSubtitlesExtractor, built by reflection.
        extractors[0] = factory.supportsFormat(format) ? new SubtitleExtractor(factory.createDecoder(format), format)
                : (Extractor) Members.construct(Members.type("com.google.android.exoplayer2.source.DefaultMediaSourceFactory$UnknownSubtitlesExtractor"),
                        new Class<?>[]{Format.class}, format);
        return extractors;
    }

    @Override
    public void invoke(Object obj) {
        // Called once per registered listener. Kinds 7, 8 and 9 notify a Player.Listener, and any
        // other kind hands an AnalyticsListener to the library helper together with the stored
        // event time.
        switch (this.kind) {
            case 7:
                // ExoPlayer's package-private PlaybackInfo: its playbackParameters.
                Object state = this.target;
                Player.Listener listener = (Player.Listener) obj;
                // The playback parameters are read from the state object again for each listener,
                // not captured when the event is created.
                listener.onPlaybackParametersChanged((PlaybackParameters) Members.reach(state, "playbackParameters"));
                return;
            case 8:
                MediaMetadata mediaMetadata = (MediaMetadata) this.target;
                Player.Listener listener2 = (Player.Listener) obj;
                listener2.onMediaMetadataChanged(mediaMetadata);
                return;
            case 9:
                Metadata metadata = (Metadata) this.target;
                ((Player.Listener) obj).onMetadata(metadata);
                return;
            default:
                AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.target;
                com.google.android.exoplayer2.analytics.b_2.s((AnalyticsListener) obj, eventTime);
                return;
        }
    }

    public void j(Throwable th) {
        DescriptorHolder owner = (DescriptorHolder) this.target;
        com.heapanalytics.android.internal.c_2 instance = com.heapanalytics.android.internal.q_2.a_5;
        // Any exception while preparing the telemetry is logged as a warning and not rethrown. For
        // example, a null throwable fails at toString and ends in that warning. Failures on the
        // started thread are not caught here.
        try {
            Log.i("Heap", th.toString());
            JSONObject telemetry = com.heapanalytics.android.internal.q_2.b(th);
            Log.i("Heap", telemetry.toString());
            // Sending happens on a new thread from HeapThreadFactory, so this method returns
            // without waiting for it.
            new HeapThreadFactory().newThread(new ActionRunnable(owner, telemetry, 13)).start();
        } catch (Exception e) {
            Log.w("Heap", "Thrown exception when logging telemetry", e);
        }
    }

    public Object k() {
        SQLiteDatabase database = (SQLiteDatabase) this.target;
        // Opens a transaction on the target database and returns null. As with any SQLiteDatabase
        // transaction, it stays open until endTransaction is called on the same thread.
        database.beginTransaction();
        return null;
    }

    @Override
    public Object then(Task task) {
        // Kind 13 forwards a task's outcome into a TaskCompletionSource. Any other kind finishes
        // activating Remote Config and returns a Boolean.
        switch (this.kind) {
            case 13:
                TaskCompletionSource source = (TaskCompletionSource) this.target;
                if (task.isSuccessful()) {
                    source.setResult(task.getResult());
                    return null;
                }
                Exception exception = task.getException();
                // A failed task is expected to carry an exception. A null exception throws a
                // NullPointerException here instead of failing the source.
                Objects.requireNonNull(exception);
                source.setException(exception);
                return null;
            default:
                // FirebaseRemoteConfig's private fetchedConfigsCache and firebaseAbt, ConfigCacheClient's
                // cachedContainerTask and storageClient, ConfigStorageClient's context and fileName.
                FirebaseRemoteConfig remoteConfig = (FirebaseRemoteConfig) this.target;
                Objects.requireNonNull(remoteConfig);
                // The Boolean result reports only whether the task succeeded. It stays true even
                // when the result is null or updating the experiments fails.
                boolean z = true;
                if (task.isSuccessful()) {
                    ConfigCacheClient cache = (ConfigCacheClient) Members.get(FirebaseRemoteConfig.class, remoteConfig, "fetchedConfigsCache");
                    synchronized (cache) {
                        // Replacing the cached task with one already completed with null, and
                        // deleting the backing file, both under the owning object's lock, clears
                        // the fetched config after activation.
                        Members.set(ConfigCacheClient.class, cache, "cachedContainerTask", Tasks.forResult(null));
                    }
                    ConfigStorageClient storage = (ConfigStorageClient) Members.get(ConfigCacheClient.class, cache, "storageClient");
                    synchronized (storage) {
                        ((Context) Members.get(ConfigStorageClient.class, storage, "context")).deleteFile((String) Members.get(ConfigStorageClient.class, storage, "fileName"));
                    }
                    if (task.getResult() != null) {
                        JSONArray jSONArray = ((ConfigContainer) task.getResult()).getAbtExperiments();
                        FirebaseABTesting abt = (FirebaseABTesting) Members.get(FirebaseRemoteConfig.class, remoteConfig, "firebaseAbt");
                        // Without an A/B testing instance, the experiments are skipped without any
                        // log.
                        if (abt != null) {
                            try {
                                List<Map<String, String>> experiments = (List<Map<String, String>>) Members.call(FirebaseRemoteConfig.class, null, "toExperimentInfoMaps", new Class<?>[]{JSONArray.class}, jSONArray);
                                abt.replaceAllExperiments(experiments);
                            } catch (IllegalStateException e) {
                                // Members.call carries toExperimentInfoMaps' JSONException as the cause.
                                Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e);
                            } catch (AbtException e2) {
                                // A failed experiment update is only logged as a warning, and the
                                // method still returns true.
                                Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e2);
                            }
                        }
                    } else {
                        Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
                    }
                } else {
                    z = false;
                }
                return z;
        }
    }

    @Override
    public void onSuccess(Object obj) {
        ((BarcodeDateAnalyzer) this.target).onBarcodes((List) obj);
    }

    @Override
    public boolean test(Object obj) {
        // The same body serves both the RxJava 2 and RxJava 3 Predicate. Kind 2 filters
        // lock-layout state changes, and any other kind matches a UUID.
        switch (this.kind) {
            case 2:
                // Another version's state filter; the build's layout has it in place in onAttachedToWindow.
                ZalveRenLockLayout layout = (ZalveRenLockLayout) this.target;
                // Passes only while state changes are enabled and the locked relay's current value
                // is false.
                return layout.getStateChangesEnabled() && !layout.getLockedRelay().getValue();
            default:
                UUID uuid = (UUID) this.target;
                // Matches when the pair's first element equals the target UUID. equals is called
                // on that element, so a pair with a null first throws a NullPointerException.
                return ((UUID) ((androidx.core.util.Pair) obj).first).equals(uuid);
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        // Kind 23 delivers a camera-permission grant as a Boolean. Any other kind delivers the
        // list of picked photos.
        switch (this.kind) {
            case 23:
                ((GenericSettingsFragment) this.target).onCameraPermissionResult((Boolean) obj);
                return;
            default:
                CCChatFragment.onPhotosPicked((CCChatFragment) this.target, (List) obj);
                return;
        }
    }

    /**
     * Both classes are resolved once, when MultiCallback is initialized, and are shared by every
     * instance.
     */
    private static final Class<?> CCT_BACKEND = Members.type("com.google.android.datatransport.cct.CctTransportBackend");
    private static final Class<?> CCT_REQUEST = Members.type("com.google.android.datatransport.cct.CctTransportBackend$HttpRequest");

    // CctTransportBackend's package-private HttpResponse.
    private static Object httpResponse(int code, URL redirectUrl, long nextRequestMillis) {
        // Builds the backend's response through its (int, URL, long) constructor. For example, a
        // connection failure yields httpResponse(500, null, 0L).
        return Members.construct(Members.type("com.google.android.datatransport.cct.CctTransportBackend$HttpResponse"),
                new Class<?>[]{int.class, URL.class, long.class}, code, redirectUrl, nextRequestMillis);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so no check happens and the throwable leaves unchanged. This
        // line always throws, and the RuntimeException return type only lets callers write throw
        // rethrow(e).
        throw (T) thrown;
    }
}
