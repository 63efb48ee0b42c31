/*
 * Holds two untyped slots whose meaning is set by the constructor. The slots can hold a Resources
 * object and a package name for string lookup, a log event builder with its options for byte
 * encoding, a file channel and lock guarding a file across processes, or a forwarding event sink.
 * Methods cast the slots to the types they need without checking kind, so a method called on a
 * holder built for another use throws ClassCastException; only toString and get branch on kind. A
 * lock holder comes from createCrossProcessLock and is freed by releaseLock, while the settings
 * branch of get shares a process-wide cache guarded by the SettingsCache class lock.
 */
package app.core;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.appboy.R;
import com.heapanalytics.android.internal.EventProtos;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import analytics.EventSink;
import app.camera4.RpcContinuations;
import barcode.model.EncoderRegistry;
import barcode.model.LoggingRuntime;
import barcode.model.ProtoEncoderConfig;
import barcode.model.ProtoWriter;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import oblanex.ContextProvider;
import oblanex.PackManager;
import deps.ComponentStates;
import deps.ValueProvider;
import encoding.ObjectEncoder;
import events.LogEventBuilder;
import json.JsonEncoderBuilder;
import json.JsonValueWriter;
import messaging.MessengerRpc;
import phenotype.FlagLoader;
import phenotype.SettingsCache;
import phenotype.SettingsObserver;
import phenotype.SettingsReader;
import telemetry.LogOptions;
import telemetry.LogOptionsSnapshot;
import telemetry.LogRecord;

/**
 * Multi-purpose holder whose behaviour depends on {@code kind}; {@code primary} and
 * {@code secondary} hold the values that the selected behaviour works on.
 */
public class TaggedHolder implements Continuation, FlagLoader, ValueProvider, EventSink {
    /**
     * Set once by a constructor. get treats 4 specially and toString treats 1; constructors fix 3,
     * 5 and 10, and createCrossProcessLock uses 9.
     */
    public final int kind;
    /**
     * Slots are mutable and typed Object; each method casts them to what its use expects.
     */
    public Object primary;
    public Object secondary;

    public TaggedHolder(int i) {
        this.kind = i;
        // Only kind 8 starts with values, two fresh AtomicIntegers; every other kind built here
        // leaves both slots null.
        if (i != 8) {
            return;
        }
        this.primary = new AtomicInteger();
        this.secondary = new AtomicInteger();
    }

    /** Opens the named file and locks it; returns null if that fails. */
    public static TaggedHolder createCrossProcessLock(Context context, String str) {
        FileChannel fileChannel = null;
        FileLock lock = null;
        try {
            // The lock file lives in the app's private files directory under the given name, and
            // the read-write RandomAccessFile creates it if it is absent.
            File file = new File(context.getFilesDir(), str);
            fileChannel = new RandomAccessFile(file, "rw").getChannel();
            // FileChannel.lock blocks until an exclusive lock on the whole file is granted. If
            // this same process already holds an overlapping lock, it throws
            // OverlappingFileLockException instead.
            lock = fileChannel.lock();
            // The channel goes in primary and the lock in secondary, the layout releaseLock
            // expects.
            return new TaggedHolder(fileChannel, lock, 9);
        } catch (IOException | Error | OverlappingFileLockException th) {
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", th);
            // Cleanup is best effort: a partly acquired lock and the open channel are each
            // released or closed, with their own failures ignored, so the file descriptor is not
            // left open.
            if (lock != null) {
                try {
                    lock.release();
                } catch (IOException ignored) {
                }
            }
            if (fileChannel != null) {
                try {
                    fileChannel.close();
                } catch (IOException ignored) {
                }
            }
            // Null means no lock is held and the error was only logged.
            return null;
        }
    }

    @Override
    public void onStatusChanged(boolean enabled) {
        // Forwards to the sink in secondary, which the EventSink constructor sets; with no sink,
        // the change is dropped.
        EventSink sink = (EventSink) this.secondary;
        if (sink != null) {
            sink.onStatusChanged(enabled);
        }
    }

    @Override
    public void onEvent(EventProtos.Message eventProtos$Message) {
        // Every event is logged at debug level before forwarding, even when no sink is present.
        Log.d("HeapPersist", "Saw event: " + eventProtos$Message);
        EventSink sink = (EventSink) this.secondary;
        if (sink != null) {
            sink.onEvent(eventProtos$Message);
        }
    }

    public String getResourceString(String str) {
        // Looks the name up as a string resource in the package held in secondary. getIdentifier
        // gives 0 when no such resource exists, and that becomes null here.
        int identifier = ((Resources) this.primary).getIdentifier(str, "string", (String) this.secondary);
        if (identifier == 0) {
            return null;
        }
        return ((Resources) this.primary).getString(identifier);
    }

    public void releaseLock() {
        // The lock is released before its channel is closed; failures are logged and not rethrown.
        try {
            ((FileLock) this.secondary).release();
            ((FileChannel) this.primary).close();
        } catch (IOException e) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
        }
    }

    /** Encodes the log event as protobuf bytes, or as UTF-8 JSON when {@code i} is 0. */
    public byte[] encodeLogBytes(int i, boolean flag) {
        ((LogOptions) this.secondary).jsonFormat = i == 0;
        ((LogOptions) this.secondary).optionEnabled = flag;
        LogEventBuilder eventBuilder = (LogEventBuilder) this.primary;
        LogOptions options = (LogOptions) this.secondary;
        // The snapshot is taken after both options are set, so the encoded record carries this
        // call's format and flag.
        eventBuilder.options = new LogOptionsSnapshot(options);
        try {
            // Creates the shared LoggingRuntime only once, under the class lock so that concurrent
            // callers cannot create two.
            synchronized (LoggingRuntime.class) {
                if (LoggingRuntime.instance == null) {
                    LoggingRuntime.instance = new LoggingRuntime();
                }
            }
            // Any non-zero i selects protobuf; for example, 1 and 2 both produce binary output.
            if (i != 0) {
                LogRecord record = new LogRecord((LogEventBuilder) this.primary);
                ProtoEncoderConfig encoderBuilder = new ProtoEncoderConfig();
                ((EncoderRegistry) EncoderRegistry.INSTANCE).configure(encoderBuilder);
                // The writer gets its own copies of the configured encoder maps.
                HashMap hashMap = new HashMap<>(encoderBuilder.encoders);
                HashMap hashMap2 = new HashMap<>(encoderBuilder.valueEncoders);
                ObjectEncoder<Object> fallbackEncoder = encoderBuilder.fallbackEncoder;
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                try {
                    // Output goes to memory; an IOException is ignored, and whatever bytes were
                    // written are returned.
                    new ProtoWriter(byteArrayOutputStream, hashMap, hashMap2, fallbackEncoder).write(record);
                } catch (IOException ignored) {
                }
                return byteArrayOutputStream.toByteArray();
            }
            LogRecord record2 = new LogRecord((LogEventBuilder) this.primary);
            JsonEncoderBuilder jsonBuilder = new JsonEncoderBuilder();
            ((EncoderRegistry) EncoderRegistry.INSTANCE).configure(jsonBuilder);
            // This is set after configure, so null fields are left out of the JSON whatever the
            // registry set.
            jsonBuilder.ignoreNullValues = true;
            StringWriter stringWriter = new StringWriter();
            try {
                JsonValueWriter jsonValueWriter = new JsonValueWriter(stringWriter, jsonBuilder.objectEncoders,
                        jsonBuilder.valueEncoders, jsonBuilder.fallbackEncoder, jsonBuilder.ignoreNullValues);
                jsonValueWriter.writeObject(record2, false);
                jsonValueWriter.finish();
                // finish and flush push buffered output into the StringWriter before it is read.
                jsonValueWriter.jsonWriter.flush();
            } catch (IOException ignored) {
            }
            // UTF-8 is a charset every Java platform must support, so the catch below is reached
            // only if that lookup fails.
            return stringWriter.toString().getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            throw new UnsupportedOperationException("Failed to covert logging to UTF-8 byte array", e);
        }
    }

    @Override
    public Object then(Task task) {
        // Continuation over the first request's task: primary is the RPC client and secondary the
        // original request bundle.
        MessengerRpc rpc = (MessengerRpc) this.primary;
        Bundle bundle = (Bundle) this.secondary;
        Objects.requireNonNull(rpc);
        if (task.isSuccessful()) {
            Bundle result = (Bundle) task.getResult();
            // A successful result containing the messenger key triggers a second send of the same
            // bundle, and that chained task replaces the original. Otherwise the original task,
            // failed or not, is returned unchanged.
            if (result != null && result.containsKey("google.messenger")) {
                // Runnable::run runs the continuation on whichever thread completes the request.
                task = rpc.sendRequest(bundle).continueWithTask(Runnable::run, RpcContinuations.RESULT_CONTINUATION);
            }
        }
        return task;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 1:
                // Kind 1 joins the two strings, so primary a and secondary b give a, b.
                return (String) this.primary + ", " + (String) this.secondary;
            default:
                return super.toString();
        }
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 4: {
                // Kind 4 reads one setting by key through the content provider and caches answers
                // process-wide.
                SettingsReader reader = (SettingsReader) this.primary;
                String key = (String) this.secondary;
                ContentResolver contentResolver = reader.context.getContentResolver();
                Uri uri = SettingsCache.CONTENT_URI;
                Object version;
                String value;
                synchronized (SettingsCache.class) {
                    // First use creates the cache and registers an observer on the content URI and
                    // its descendants.
                    if (SettingsCache.values == null) {
                        SettingsCache.invalidated.set(false);
                        SettingsCache.values = new HashMap<>();
                        SettingsCache.version = new Object();
                        contentResolver.registerContentObserver(SettingsCache.CONTENT_URI, true, new SettingsObserver());
                    } else if (SettingsCache.invalidated.getAndSet(false)) {
                        SettingsCache.values.clear();
                        SettingsCache.booleanValues.clear();
                        SettingsCache.intValues.clear();
                        SettingsCache.longValues.clear();
                        SettingsCache.floatValues.clear();
                        SettingsCache.version = new Object();
                    }
                    // The version is captured under the lock so that the later putIfCurrent is
                    // given the cache version the query started from.
                    version = SettingsCache.version;
                    boolean containsKey = SettingsCache.values.containsKey(key);
                    value = null;
                    // A cached key returns without a query, including keys cached with null, so a
                    // missing setting is not queried again until the cache is invalidated.
                    if (containsKey) {
                        String cached = (String) SettingsCache.values.get(key);
                        if (cached != null) {
                            value = cached;
                        }
                        return value;
                    }
                    int length = SettingsCache.prefixes.length;
                }
                // The query runs outside the class lock and passes the key only as a selection
                // argument.
                Cursor query = contentResolver.query(SettingsCache.CONTENT_URI, null, null, new String[]{key}, null);
                // If the resolver returns no cursor, null is returned and nothing is cached.
                if (query != null) {
                    try {
                        // With no row, null is cached for the key; otherwise column 1 supplies the
                        // value.
                        if (!query.moveToFirst()) {
                            SettingsCache.putIfCurrent(version, key, null);
                        } else {
                            String string = query.getString(1);
                            if (string != null && string.equals(null)) {
                                string = null;
                            }
                            SettingsCache.putIfCurrent(version, key, string);
                            if (string != null) {
                                value = string;
                            }
                        }
                    } finally {
                        // The cursor is closed in every case, including when caching throws.
                        query.close();
                    }
                }
                return value;
            }
            default: {
                // Other kinds obtain a PackManager from the provider in primary. Before returning
                // it, they set both extraction service components to enabled state 4, using the
                // context from secondary.
                Object provided = ((ValueProvider) this.primary).get();
                Context context = ((ContextProvider) this.secondary).getContext();
                PackManager packManager = (PackManager) provided;
                ComponentStates.setEnabledSetting(context.getPackageManager(),
                        new ComponentName(context.getPackageName(),
                        "com.google.android.play.core.oblanex.AssetPackExtractionService"), 4);
                ComponentStates.setEnabledSetting(context.getPackageManager(),
                        new ComponentName(context.getPackageName(),
                        "com.google.android.play.core.oblanex.ExtractionForegroundService"), 4);
                // The null check comes after the component changes, so those changes are applied
                // even when the provider returned null.
                Objects.requireNonNull(packManager, "Cannot return null from a non-@Nullable @Provides method");
                return packManager;
            }
        }
    }

    /**
     * Kind 5 serves encodeLogBytes: a fresh LogOptions goes in secondary and the builder in
     * primary.
     */
    public TaggedHolder(LogEventBuilder eventBuilder) {
        this.kind = 5;
        this.secondary = new LogOptions();
        this.primary = eventBuilder;
    }

    /**
     * Generic form, used for kinds whose slots the caller supplies, such as 1, 4 and 9.
     */
    public TaggedHolder(Object obj, Object obj2, int i) {
        this.kind = i;
        this.primary = obj;
        this.secondary = obj2;
    }

    /**
     * Kind 3 serves getResourceString. Primary is the context's Resources and secondary the
     * package name that owns a known string resource; a null context throws NullPointerException
     * with the message null reference.
     */
    public TaggedHolder(Context context) {
        this.kind = 3;
        Objects.requireNonNull(context, "null reference");
        this.primary = context.getResources();
        this.secondary = ((Resources) this.primary).getResourcePackageName(R.string.common_google_play_services_unknown_issue);
    }

    public TaggedHolder(EventSink sink) {
        // Kind 10 forwards events and status changes to the given sink, which may be null.
        this.kind = 10;
        this.primary = "HeapPersist";
        this.secondary = sink;
    }
}
