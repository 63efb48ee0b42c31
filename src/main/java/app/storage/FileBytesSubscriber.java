/*
 * Serves several unrelated roles, picked by an integer type fixed at construction, with two
 * untyped slots whose meaning changes per role. As a Maybe source it reads a whole file into
 * bytes. As a task listener it removes a completion source from a registry's pending collection.
 * With type 2 it acts as a value pair with equality, hashing and text. Other constructors prepare
 * a concurrent map with a reference queue, a registry paired with a logger, or a value tagged with
 * its creating thread. Callers must use the constructor whose slots match the method they call,
 * since each method casts without checking.
 */
package app.storage;

import app.core.ApiErrors;
import app.core.FileRenamer;
import app.core.SettingsHelper;

import com.google.android.datatransport.Priority;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

import logging.Logger2;

import io.reactivex.rxjava3.core.MaybeEmitter;
import io.reactivex.rxjava3.core.MaybeOnSubscribe;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.ref.ReferenceQueue;
import java.util.concurrent.ConcurrentHashMap;

import androidx.core.util.Pair;

import re.ComponentRegistry;

import tb.CallbackRegistry;

import tasks.OnCompleteListener;
import tasks.Task;
import tasks.TaskCompletionSource;

import x9.ClearcutLogger;
import x9.DeviceInfoHolder;
import x9.LogEventOptions;
import x9.ScanControllerFactory;

/** Multi-purpose holder whose behaviour depends on {@link #type}. */

public class FileBytesSubscriber implements MaybeOnSubscribe, OnCompleteListener {
    /**
     * Only type 2 changes equals, hashCode and toString; subscribe and onComplete ignore the type
     * and rely on the slots alone.
     */
    public final int type;
    public Object primary;
    public Object secondary;


    /**
     * Type 3: a concurrent map with initial capacity 16, load factor 0.75 and concurrency level
     * 10, plus an empty reference queue.
     */
    public FileBytesSubscriber() {
        this.type = 3;
        this.primary = new ConcurrentHashMap<>(16, 0.75f, 10);
        this.secondary = new ReferenceQueue<>();
    }

    @Override
    public void onComplete(Task task) {
        CallbackRegistry registry = (CallbackRegistry) this.primary;
        TaskCompletionSource source = (TaskCompletionSource) this.secondary;
        // The removal runs under the registry's lock, so it does not race with other code holding
        // that lock on the pending collection.
        synchronized (registry.lock) {
            registry.pending.remove(source);
        }
    }

    public boolean equals(Object other) {
        switch(this.type) {
            case 2: {
                boolean isPair = other instanceof Pair;
                boolean result = false;
                // A type 2 instance equals any Pair or any other type 2 instance whose first and
                // second values match by equals, with null matching only null.
                if (isPair || (other instanceof FileBytesSubscriber && ((FileBytesSubscriber) other).type == 2)) {
                    Object first = isPair ? ((Pair) other).first : ((FileBytesSubscriber) other).primary;
                    Object primary = this.primary;
                    if (first == primary || (first != null && first.equals(primary))) {
                        Object second = isPair ? ((Pair) other).second : ((FileBytesSubscriber) other).secondary;
                        Object secondary = this.secondary;
                        if (second == secondary || (second != null && second.equals(secondary))) {
                            result = true;
                        }
                    }
                }
                return result;
            }
            default:
                return super.equals(other);
        }
    }

    public int hashCode() {
        switch(this.type) {
            case 2:
                Object first = this.primary;
                // The hash is the XOR of both slot hashes, with a null slot counting as 0; for
                // example, hashes 6 and 3 give 5. Equal pairs therefore get equal hashes.
                int hash = first == null ? 0 : first.hashCode();

                Object second = this.secondary;
                if (second != null) {
                    hash ^= second.hashCode();
                }

                return hash;
            default:
                return super.hashCode();
        }
    }

    /**
     * Expects primary to be a File and secondary a FileRenamer; a missing file completes empty
     * instead of erroring.
     */
    public void subscribe(@io.reactivex.rxjava3.annotations.NonNull MaybeEmitter emitter) {
        try {
            if (!((File)this.primary).exists()) {
                emitter.onComplete();
            } else {
                File file = (File)this.primary;
                InputStream inputStream = new FileInputStream(file);
                byte[] bytes;
                try {
                    // The buffer starts at the larger of 8192 and the stream's available estimate,
                    // so an empty file still gets 8192 bytes of capacity; read returns -1 at end
                    // of file, which ends the loop.
                    ByteArrayOutputStream buffer = new ByteArrayOutputStream(Math.max(8192, inputStream.available()));
                    byte[] content = new byte[8192];
                    for(int length = inputStream.read(content); length >= 0; length = inputStream.read(content)) {
                        buffer.write(content, 0, length);
                    }
                    bytes = buffer.toByteArray();
                    Intrinsics.checkNotNullExpressionValue(bytes, "buffer.toByteArray()");
                } catch (Throwable readError) {
                    try {
                        throw readError;
                    } catch (Throwable rethrown) {
                        CloseableKt.closeFinally(inputStream, readError);
                        throw rethrown;
                    }
                }
                // On success the stream is closed before the bytes are emitted.
                CloseableKt.closeFinally(inputStream, null);
                emitter.onSuccess(bytes);
            }
        } catch (Throwable error) {
            // A disposed emitter can no longer deliver errors, so the error is reported through a
            // logger tagged with the FileRenamer's path instead.
            if (emitter.isDisposed()) {
                Logger2.tag(((FileRenamer)this.secondary).path).report(error);
            } else {
                emitter.onError(error);
            }
        }
    }

    public String toString() {
        switch(this.type) {
            case 2:
                // Formats as Pair{first second}, with a null slot shown as null.
                StringBuilder builder = SettingsHelper.startBuilder("Pair{");
                builder.append(String.valueOf(this.primary));
                builder.append(" ");
                builder.append(String.valueOf(this.secondary));
                builder.append("}");
                return builder.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Both slots stay null until assigned through the public fields.
     */
    public FileBytesSubscriber(int type) {
        this.type = type;
    }

    /**
     * Stores both slots as given; with type 2 this makes a value pair.
     */
    public FileBytesSubscriber(Object first, Object second, int type) {
        this.type = type;
        this.primary = first; this.secondary = second;

    }

    /**
     * Type 0: pairs the registry with a logger built for the common log source.
     */
    public FileBytesSubscriber(ComponentRegistry registry) {
        this.type = 0;
        ClearcutLogger logger;
        synchronized (DeviceInfoHolder.class) {

            Boolean enableFirelog = Boolean.TRUE;
            Priority priority = Priority.VERY_LOW;
            Integer firelogEventType = 0;
            // Clearcut logging is on only when common is among the enabled names.
            Boolean enableClearcut = Boolean.valueOf(DeviceInfoHolder.enabledNames.contains("common"));
            String missing = "";
            // Each null setting adds its name to missing; any name there makes the constructor
            // throw an IllegalStateException listing them.
            if (enableClearcut == null) {
                missing = missing + " enableClearcut";
            }

            if (enableFirelog == null) {
                missing = String.valueOf(missing).concat(" enableFirelog");
            }

            if (firelogEventType == null) {
                missing = String.valueOf(missing).concat(" firelogEventType");
            }
            if (missing.isEmpty()) {
                LogEventOptions options = new LogEventOptions("common", enableClearcut, true, priority, firelogEventType);
                synchronized (DeviceInfoHolder.class) {
                    // The shared factory is created lazily under the class lock, so later calls
                    // reuse it.
                    if (DeviceInfoHolder.factory == null) {
                        DeviceInfoHolder.factory = new ScanControllerFactory(0);
                    }
                    logger = (ClearcutLogger)DeviceInfoHolder.factory.create(options);
                }
            } else {
                throw new IllegalStateException(missing.length() != 0 ? "Missing required properties:".concat(missing) : new String("Missing required properties:"));
            }
        }
        this.primary = registry;
        this.secondary = logger;
    }

    /**
     * Type 6: keeps a value together with the thread that created this holder.
     */
    public FileBytesSubscriber(Object value) {
        this.type = 6;
        this.primary = value;
        this.secondary = Thread.currentThread();
    }
}
