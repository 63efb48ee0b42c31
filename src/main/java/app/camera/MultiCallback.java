/*
 * One class stands in for several unrelated callback interfaces. Each method casts the two
 * captured slots to what its own case needs, and kind chooses the body in the methods that have
 * more than one. It covers a CameraX option copier, a transport event-store query, CameraX init
 * and surface completers, a dropped-event recorder, a registry dispatch, Firebase Messaging task
 * continuations, a success relay and two Single sources. Several bodies reach private or
 * package-private library members by name through Members, so they depend on those members keeping
 * their names and signatures. A kind paired with the wrong slot types fails only at call time,
 * with a ClassCastException.
 */
package app.camera;

import app.core.Members;
import app.core.MultiKindAdapter;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;

import androidx.camera.core.CameraX;
import androidx.camera.core.impl.Config;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.media.TestAudioDeviceHelperImpl;

import bo.app.h4_2;

import co.evmeto.sdk.ZalveRen;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.miroro.inhomekit.BleDriver;
import com.miroro.inhomekit.fennonix.commands.CertificateUpload;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import com.google.android.gms.common.util.PlatformVersion;


import com.google.firebase.messaging.FcmBroadcastProcessor;

import com.google.android.datatransport.runtime.TransportContext;

import app.analytics.Registry;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;

import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;

import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.Unit;

public final class MultiCallback implements Config.OptionMatcher, CallbackToFutureAdapter.Resolver, SynchronizationGuard.CriticalSection, SingleOnSubscribe, ListenerSet.Event, OnSuccessListener, Continuation {
    // Selects which of the captured bodies a callback runs
    public final int kind;
    public final Object first;
    public final Object second;

    public MultiCallback(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Kind 0, the capture-request option copier of ConfigDelegate.Builder.fromConfig: each matched
     * option goes into the builder with its priority and value.
     */
    @Override
    public final boolean onOptionMatched(Config.Option<?> option) {
        ConfigDelegate.Builder builder = (ConfigDelegate.Builder) this.first;
        Config config = (Config) this.second;
        // Returning true keeps the search going, so every remaining option under the prefix is
        // copied as well.
        builder.mutableConfig.insertOption((Config.Option<Object>) option, config.getOptionPriority(option), config.retrieveOption(option));
        return true;
    }

    /**
     * Answers whether any event row exists for the captured transport context. An unknown context
     * gives false without querying events at all, and otherwise LIMIT 1 stops at the first
     * matching row.
     */
    public final Object apply(Object obj) {
        SQLiteEventStore eventRepository = (SQLiteEventStore) this.first;
        TransportContext eventContext = (TransportContext) this.second;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        Long contextId = (Long) Members.reach(eventRepository, "getTransportContextId", database, eventContext);
        if (contextId == null) {
            return Boolean.FALSE;
        }
        // The store's package-private tryWithCursor with Cursor::moveToNext: a row or none, the cursor closed.
        Cursor cursor = ((SQLiteDatabase) Members.reach(eventRepository, "getDb")).rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()});
        try {
            return cursor.moveToNext();
        } finally {
            cursor.close();
        }
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (this.kind) {
            case 1:
                CameraX cameraX = (CameraX) this.first;
                Context context = (Context) this.second;
                Executor executor = (Executor) Members.reach(cameraX, "mCameraExecutor");
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // CameraX's private initAndRetryRecursively, first attempt: it runs on that executor.
                Members.reach(cameraX, "initAndRetryRecursively", executor, elapsedRealtime, 1, context, completer);
                // The returned string only labels the future, for example in its toString.
                return "CameraX initInternal";
            default:
                ((AtomicReference) this.first).set(completer);
                return ((String) this.second) + "-Surface";
        }
    }

    @Override
    public final Object execute() {
        Uploader session = (Uploader) this.first;
        Map map = (Map) this.second;
        // This fails at once if no Uploader was captured, before any entry is recorded.
        Objects.requireNonNull(session);
        // Each entry maps a log source name to its drop count; for example {"a"→3} records 3
        // dropped events for source a, with reason INVALID_PAYLOD.
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            ((ClientHealthMetricsStore) Members.reach(session, "clientHealthMetricsStore")).recordLogEventDropped(((Integer) entry.getValue()).intValue(), LogEventDropped.Reason.INVALID_PAYLOD, (String) entry.getKey());
        }
        return null;
    }

    @Override
    public final void invoke(Object obj) {
        // As a ListenerSet event, each registered listener, cast to Registry, is handed the same
        // captured key and value.
        Registry.Key key = (Registry.Key) this.first;
        TestAudioDeviceHelperImpl value = (TestAudioDeviceHelperImpl) this.second;
        ((Registry) obj).handle(key, value);
    }

    @Override
    public final Object then(Task task) {
        switch (this.kind) {
            case 8: {
                Context context = (Context) this.first;
                Intent intent = (Intent) this.second;
                // Firebase Messaging's FcmBroadcastProcessor: its private lock and bindToMessagingService,
                // reached through Members by their real names. The fallback's continuation answers 403
                // (MultiKindAdapter's then does for every kind; the name DEFAULT is set nowhere).
                Object lock = Members.get(FcmBroadcastProcessor.class, null, "lock");
                // The code falls back to binding the messaging service only on Android O or later
                // and only when the task's result is 402; otherwise the original task is passed
                // through unchanged. Runnable::run runs the continuation on whichever thread
                // completes the bound task.
                return (PlatformVersion.isAtLeastO() && ((Integer) task.getResult()).intValue() == 402) ? ((Task) Members.call(FcmBroadcastProcessor.class, null, "bindToMessagingService",
                        new Class<?>[]{Context.class, Intent.class}, context, intent)).continueWith(Runnable::run, MultiKindAdapter.KIND_0) : task;
            }
            default: {
                // Firebase Messaging's package-private RequestDeduplicator and its getTokenRequests.
                Object scanControllerFactory = Members.type("com.google.firebase.messaging.RequestDeduplicator").cast(this.first);
                String key = (String) this.second;
                // The finished key is removed while holding the deduplicator's monitor, and the
                // task itself is returned, so callers still see its result or failure.
                synchronized (scanControllerFactory) {
                    ((Map) Members.get(Members.type("com.google.firebase.messaging.RequestDeduplicator"), scanControllerFactory, "getTokenRequests")).remove(key);
                }
                return task;
            }
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        h4_2.a((Context) this.first, (List) this.second, (Void) obj);
    }

    @Override
    public final void subscribe(SingleEmitter singleEmitter) {
        switch (this.kind) {
            case 4:
                // ZalveRen.createServiceAccount's Single.create body: the callback form's result is emitted.
                ZalveRen.INSTANCE.createServiceAccount((UUID) this.first, (String) this.second, result -> {
                    singleEmitter.onSuccess(result);
                    return Unit.INSTANCE;
                });
                return;
            default:
                // CertificateUpload.execute's Single.create body, which execute holds in place.
                singleEmitter.setDisposable(((CertificateUpload) this.first).execute((BleDriver) this.second).subscribe(value -> singleEmitter.onSuccess(value), error -> singleEmitter.onError((Throwable) error)));
                return;
        }
    }
}
