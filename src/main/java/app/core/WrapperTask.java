/*
 * Multi-purpose task whose behaviour depends on the constructor used and the type code it stores.
 * Two untyped fields, primary and secondary, hold whatever that role needs, and each method casts
 * them back. Calling a method on an instance built for another role therefore fails with a
 * ClassCastException or a NullPointerException. The roles include a hex decoder (type 13), a
 * carousel page list (type 11), a logging serializer (type 5), a flag reader, an upload-completion
 * handler, a registry configurer, an asset-pack session updater (type 9) and a provider builder
 * (every other type in execute).
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.SystemClock;

import com.google.android.gms.common.util.DefaultClock;
import com.google.android.play.core.assetpacks.c_2;
import com.google.android.play.core.assetpacks.i_2;
import com.google.android.play.core.assetpacks.j_2;
import com.google.android.play.core.assetpacks.n_2;
import com.miroro.inhome.R;

import app.carousel.CarouselItem;
import oblanex.inject.Lazies;
import oblanex.inject.Provider;
import oblanex.internal.ChunkState;
import oblanex.internal.PackServiceClient;
import oblanex.internal.PackState;
import oblanex.internal.SessionOperation;
import oblanex.internal.SessionState;
import oblanex.internal.SliceState;
import barcode.model.EncoderRegistry;
import barcode.model.LogEvent;
import barcode.model.LogEventBuilder;
import barcode.model.LoggingOptions;
import barcode.model.LoggingOptionsBuilder;
import barcode.model.LoggingRuntime;
import barcode.model.ProtoEncoderConfig;
import barcode.model.ProtoWriter;
import binding.Definition;
import binding.RegistryConfigurer;
import encoding.ObjectEncoder;
import grouping.ItemGroup;
import jsonencoding.JsonEncoderConfig;
import jsonencoding.JsonObjectWriter;
import measurement.EventStore;
import measurement.LongPreference;
import measurement.NetworkMonitor;
import measurement.UploadCallback;
import measurement.UploadManager;
import phenotype.ConfigLoader;
import phenotype.FlagDefinition;
import phenotype.FlagResolver;
import registry.DefinitionRegistry;
import kotlin.jvm.internal.Intrinsics;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public class WrapperTask implements FlagResolver, RegistryConfigurer, UploadCallback, SessionOperation, Provider {
    /**
     * The contents and type of primary and secondary depend on the constructor: for example a
     * decoding table, a Context, a flag definition or a session manager.
     */
    public Object primary;
    public Object secondary;

    /**
     * Role code. The int constructor uses it to choose the initial field contents, and execute
     * branches on it (9 versus any other value).
     */
    public final int type;

    /**
     * Type 5 logging role: primary is the event builder and secondary is the options builder that
     * serializeLog fills in.
     */
    public WrapperTask(LogEventBuilder encoder) {
        this.type = 5;
        this.primary = encoder;
        this.secondary = new LoggingOptionsBuilder();
    }

    // Decodes hex text into bytes, skipping whitespace between digits.
    public int writeHex(String hexString, OutputStream out) throws IOException {
        // Trailing whitespace is cut first, so once the loop has skipped leading whitespace at
        // least one non-whitespace character is left to read.
        int length = hexString.length();
        while (length > 0 && isWhitespace(hexString.charAt(length - 1)))
            length--;
        int j = 0;
        for (int i = 0; i < length; ) {
            while (i < length && isWhitespace(hexString.charAt(i)))
                i++;
            // secondary must be the 128-entry table built by the type-13 constructor. A
            // character's code indexes it directly and yields 0 to 15, or -1 for a non-hex
            // character.
            byte highNibble = ((byte[])this.secondary)[hexString.charAt(i++)];
            while (i < length && isWhitespace(hexString.charAt(i)))
                i++;
            byte lowNibble = ((byte[])this.secondary)[hexString.charAt(i++)];
            // Valid values 0 to 15 never set the sign bit, so any -1 makes the OR negative: 'a'
            // with 'G' gives 10 | -1 = -1 and the input is rejected.
            if ((highNibble | lowNibble) < 0)
                throw new IOException("invalid characters encountered in Hex string");
            // Example: "3 f" gives 3 and 15, and 3 << 4 | 15 = 0x3F = 63 is written as one byte.
            out.write(highNibble << 4 | lowNibble);
            j++;
        } 
        // Returns the number of bytes written, which is one per digit pair.
        return j;
    }

    /**
     * Only these four characters count as whitespace; form feed and Unicode spaces are not
     * skipped, unlike with Character.isWhitespace.
     */
    public static boolean isWhitespace(char c) {
        return (c == '\n' || c == '\r' || c == '\t' || c == ' ');
    }

    /**
     * Type 11 carousel role: primary keeps the Context, and secondary receives five pages built
     * from string resources. The first page has its own title and the other four share the
     * how-it-works title.
     */
    public WrapperTask(Context context) {
        this.type = 11;
        this.primary = context;

        CarouselItem[] carouselItems = new CarouselItem[5];
        String string1 = context.getString(R.string.your_todos_done_better);
        // Kotlin's null check throws with the given expression text if a resource lookup returns
        // null.
        Intrinsics.checkNotNullExpressionValue(string1, "context.getString(R.string.your_todos_done_better)");
        String string2 = ((Context)this.primary).getString(R.string.in_home_is_ready_to_deliver);
        Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.stri\u2026home_is_ready_to_deliver)");
        carouselItems[0] = new CarouselItem(string1, string2, 2131230832);
        string1 = ((Context)this.primary).getString(R.string.how_it_works);
        Intrinsics.checkNotNullExpressionValue(string1, "context.getString(R.string.how_it_works)");
        string2 = ((Context)this.primary).getString(R.string.you_can_stay_at_home);
        Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.string.you_can_stay_at_home)");
        carouselItems[1] = new CarouselItem(string1, string2, 2131230834);
        string1 = ((Context)this.primary).getString(R.string.how_it_works);
        Intrinsics.checkNotNullExpressionValue(string1, "context.getString(R.string.how_it_works)");
        string2 = ((Context)this.primary).getString(R.string.or_get_device_for_inhome);
        Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.stri\u2026or_get_device_for_inhome)");
        carouselItems[2] = new CarouselItem(string1, string2, 2131230835);
        string1 = ((Context)this.primary).getString(R.string.how_it_works);
        Intrinsics.checkNotNullExpressionValue(string1, "context.getString(R.string.how_it_works)");
        string2 = ((Context)this.primary).getString(R.string.order_from_walmart);
        Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.string.order_from_examplestore)");
        carouselItems[3] = new CarouselItem(string1, string2, 2131230833);
        string1 = ((Context)this.primary).getString(R.string.how_it_works);
        Intrinsics.checkNotNullExpressionValue(string1, "context.getString(R.string.how_it_works)");
        string2 = ((Context)this.primary).getString(R.string.watch_recording_delivery);
        Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.stri\u2026watch_recording_delivery)");
        carouselItems[4] = new CarouselItem(string1, string2, 2131230831);

        this.secondary = MiscUtils.listOfElements(carouselItems);
    }

    /**
     * Drops both references so the held objects can be collected; methods that dereference the
     * fields then throw NullPointerException.
     */
    public void clear() {
        this.primary = null;
        this.secondary = null;
    }

    @Override
    public DefinitionRegistry configure(Definition provider) {
        ((DefinitionRegistry)this.secondary).register((String)this.primary, provider);
        return (DefinitionRegistry)this.secondary;
    }

    // Reads the flag value; the loaded configuration is cached unless caching is disabled for debugging.
    @Override
    public Object resolveStringFlag() {
        FlagDefinition flag = (FlagDefinition)this.primary;
        ConfigLoader loader = (ConfigLoader)this.secondary;
        Map<String, String> map;
        // With the debug flag on, the config is read afresh on every call and never stored in the
        // cache, so changes show up at once.
        if (FlagDefinition.isFlagEnabled("gms:phenotype:phenotype_flag:debug_disable_caching")) {
            map = loader.readConfig();
        } else {
            map = loader.cachedConfig;
        }
        // Double-checked locking: the cache is rechecked under loader.lock so concurrent first
        // calls read the config only once. This block also runs when a debug-mode read returns
        // null.
        if (map == null) {
            synchronized (loader.lock) {
                map = loader.cachedConfig;
                if (map == null) {
                    map = loader.readConfig();
                    loader.cachedConfig = map;
                }
            }
        }
        // A null config is treated as empty, so an unknown flag and a missing config both return
        // null.
        return (String) (map == null ? Collections.emptyMap() : map).get(flag.name);
    }

    @Override
    public void onUploadComplete(String appId, int responseCode, Throwable error, byte[] response, Map headers) {
        UploadManager manager = (UploadManager)this.secondary;
        manager.getScheduler().checkOnWorkerThread();
        manager.verifyInitialized();
        try {
            if (response == null) {
                // A missing response body becomes empty so that response.length can be logged.
                response = new byte[0];
            }
            List rowIds = manager.pendingRowIds;
            // pendingRowIds is taken and cleared before the outcome is checked, so a second
            // callback for the same batch throws a NullPointerException instead of acting twice.
            Objects.requireNonNull(rowIds, "null reference");
            manager.pendingRowIds = null;
            // Only 200 or 204 with no throwable counts as success. A 201, or a 200 that comes with
            // an error, takes the failure path.
            if ((responseCode == 200 || responseCode == 204) && error == null) {
                try {
                    LongPreference lastSuccess = manager.preferences.lastSuccessfulUpload;
                    Objects.requireNonNull((DefaultClock) manager.getClock());
                    lastSuccess.set(System.currentTimeMillis());
                    manager.preferences.lastFailedUpload.set(0L);
                    manager.rescheduleUpload();
                    manager.getLogger().verbose.log("Successful upload. Got network response. code, size", responseCode, response.length);
                    EventStore store = manager.store;
                    UploadManager.requireInitialized(store);
                    // All deletes share one transaction. setTransactionSuccessful is reached only
                    // when the loop finishes, and endTransaction in the finally block runs either
                    // way.
                    store.beginTransaction();
                    try {
                        for (Long rowId : (List<Long>) rowIds) {
                            try {
                                EventStore rowStore = manager.store;
                                UploadManager.requireInitialized(rowStore);
                                long longValue = rowId;
                                rowStore.checkOnWorkerThread();
                                rowStore.checkInitialized();
                                SQLiteDatabase database = rowStore.getDatabase();
                                String[] args = {String.valueOf(longValue)};
                                try {
                                    // Each row id must match exactly one queue row, so zero
                                    // matches count as a failure too.
                                    if (database.delete("queue", "rowid=?", args) != 1) {
                                        throw new SQLiteException("Deleted fewer rows from queue than expected");
                                    }
                                } catch (SQLiteException deleteError) {
                                    rowStore.service.getLogger().error.log("Failed to delete a bundle in a queue table", deleteError);
                                    throw deleteError;
                                }
                            } catch (SQLiteException deleteError) {
                                // rows listed as skippable may fail to delete without aborting the batch
                                List skippable = manager.skippableRowIds;
                                // A row that is not in the skippable list rethrows, which leaves
                                // the loop before setTransactionSuccessful; the outer handler then
                                // logs the error and sets the disable time.
                                if (skippable == null || !skippable.contains(rowId)) {
                                    throw deleteError;
                                }
                            }
                        }
                        EventStore commitStore = manager.store;
                        UploadManager.requireInitialized(commitStore);
                        commitStore.setTransactionSuccessful();
                    } finally {
                        EventStore endStore = manager.store;
                        UploadManager.requireInitialized(endStore);
                        endStore.endTransaction();
                    }
                    manager.skippableRowIds = null;
                    NetworkMonitor network = manager.network;
                    UploadManager.requireInitialized(network);
                    // While the network is connected and rows remain, the next upload starts at
                    // once. Otherwise the scheduled time is reset to -1 and rescheduleUpload
                    // chooses the next run.
                    if (network.isNetworkConnected() && manager.hasPendingUploads()) {
                        manager.uploadData();
                    } else {
                        manager.scheduledUploadTime = -1L;
                        manager.rescheduleUpload();
                    }
                    // Zeroing uploadDisabledTime lifts the disable recorded by an earlier database
                    // error.
                    manager.uploadDisabledTime = 0L;
                    return;
                } catch (SQLiteException databaseError) {
                    manager.getLogger().error.log("Database error while trying to delete uploaded bundles", databaseError);
                    Objects.requireNonNull((DefaultClock) manager.getClock());
                    // After a database error, the disable time is taken from elapsedRealtime. The
                    // method returns without touching the retry counts, because the upload itself
                    // succeeded.
                    manager.uploadDisabledTime = SystemClock.elapsedRealtime();
                    manager.getLogger().verbose.log("Disable upload, time", manager.uploadDisabledTime);
                    return;
                }
            }
            manager.getLogger().verbose.log("Network upload failed. Will retry later. code, error", responseCode, error);
            LongPreference lastFailure = manager.preferences.lastFailedUpload;
            Objects.requireNonNull((DefaultClock) manager.getClock());
            lastFailure.set(System.currentTimeMillis());
            // HTTP 503 and 429 are also recorded as throttling times.
            if (responseCode == 503 || responseCode == 429) {
                LongPreference lastThrottled = manager.preferences.lastThrottledUpload;
                Objects.requireNonNull((DefaultClock) manager.getClock());
                lastThrottled.set(System.currentTimeMillis());
            }
            EventStore store = manager.store;
            UploadManager.requireInitialized(store);
            // The row ids taken from pendingRowIds are passed back so that their retry counts
            // rise.
            store.incrementRetryCounts(rowIds);
            manager.rescheduleUpload();
        } finally {
            manager.uploading = false;
            manager.completeUpload();
        }
    }

    /**
     * Int constructor: type 13 builds the hex decoding table, and type 6 creates a concurrent map
     * together with a reference queue. Every other type leaves both fields null.
     */
    public WrapperTask(int type) {
        this.type = type;
        switch (type) {
            default:
                return;
            case 13:
                // hex decoding table; upper-case letters decode like lower-case ones
                int i = 0;

                // primary holds the 16 lower-case digit characters in value order.
                this.primary = new byte[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
                this.secondary = new byte[128];
                int index;
                // Every ASCII code starts at -1, so writeHex rejects any character that is not set
                // below.
                for (index = 0; index < ((byte[])this.secondary).length; index++)
                    ((byte[])this.secondary)[index] = -1;
                while (i < ((byte[])this.primary).length) {
                    ((byte[])this.secondary)[((byte[])this.primary)[i]] = (byte)i;
                    i++;
                }
                ((byte[])this.secondary)[65] = ((byte[])this.secondary)[97];
                ((byte[])this.secondary)[66] = ((byte[])this.secondary)[98];
                ((byte[])this.secondary)[67] = ((byte[])this.secondary)[99];
                ((byte[])this.secondary)[68] = ((byte[])this.secondary)[100];
                ((byte[])this.secondary)[69] = ((byte[])this.secondary)[101];
                ((byte[])this.secondary)[70] = ((byte[])this.secondary)[102];
                return;
            case 6:
                // Initial capacity 16, load factor 0.75 and a concurrency level of 10 are passed
                // as sizing hints.
                this.primary = new ConcurrentHashMap(16, 0.75F, 10);
                this.secondary = new ReferenceQueue<Object>();
                return;
        }
    }

    /**
     * Logging role: applies the format and metadata to the options builder, snapshots it into new
     * LoggingOptions on the event builder, then encodes one LogEvent. Format 0 gives UTF-8 JSON
     * bytes, and any other value gives the proto encoding.
     */
    public byte[] serializeLog (int format, boolean metadata) {
        ((LoggingOptionsBuilder) this.secondary).isJson = format == 0;
        ((LoggingOptionsBuilder) this.secondary).metadata = metadata;

        ((LogEventBuilder) this.primary).options = new LoggingOptions((LoggingOptionsBuilder) this.secondary);

        // The shared LoggingRuntime is created once, under the class lock, so concurrent callers
        // cannot create two.
        synchronized (LoggingRuntime.class) {
            if (LoggingRuntime.instance == null) {
                LoggingRuntime.instance = new LoggingRuntime();
            }
        }

        if (format != 0) {
            LogEvent logEvent = new LogEvent((LogEventBuilder) this.primary);
            ProtoEncoderConfig provider = new ProtoEncoderConfig();
            ((EncoderRegistry) EncoderRegistry.INSTANCE).configure(provider);
            // The encoder maps are copied into new HashMaps, so the writer works on its own maps.
            HashMap map1 = new HashMap(provider.encoders);
            HashMap map2 = new HashMap(provider.valueEncoders);
            ObjectEncoder<Object> fallbackEncoder = provider.fallbackEncoder;
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            try {
                ProtoWriter protoWriter = new ProtoWriter(byteArrayOutputStream, map1, map2, fallbackEncoder);
                protoWriter.write(logEvent);
            } catch (IOException iOException1) {
                // write errors are ignored
            }
            // On a write error, the bytes written so far are returned, which may be a partial or
            // empty message.
            return byteArrayOutputStream.toByteArray();
        }
        LogEvent logEvent = new LogEvent((LogEventBuilder) this.primary);
        JsonEncoderConfig jsonConfig = new JsonEncoderConfig();
        ((EncoderRegistry) EncoderRegistry.INSTANCE).configure(jsonConfig);
        // Null values are left out of the JSON output.
        jsonConfig.ignoreNullValues = true;
        StringWriter stringWriter = new StringWriter();
        try {
            JsonObjectWriter jsonWriter = new JsonObjectWriter(stringWriter, jsonConfig.encoders, jsonConfig.valueEncoders, jsonConfig.fallbackEncoder, jsonConfig.ignoreNullValues);
            jsonWriter.writeObject(logEvent, false);
            // finish and flush run before toString so that all buffered output reaches the
            // StringWriter.
            jsonWriter.finish();
            jsonWriter.out.flush();
        } catch (IOException iOException1) {
            // write errors are ignored
        }
        try {
            return stringWriter.toString().getBytes("utf-8");
        } catch (UnsupportedEncodingException unsupportedEncodingException1) {
            // Every Java platform must support UTF-8, so this branch is not expected to run.
            throw new UnsupportedOperationException("Failed to covert logging to UTF-8 byte array", unsupportedEncodingException1);
        }
    }

    @Override
    public Object execute() {
        // Type 9 applies a session update bundle to the session manager's map. It returns false
        // for session id 0 and true otherwise. Any other type builds an n_2 from the provider in
        // primary, resolved now, and the provider in secondary wrapped by Lazies.lazy.
        switch (this.type) {
            case 9: {
                j_2 sessionManager = (j_2)this.primary;
                Bundle bundle = (Bundle)this.secondary;
                int i = bundle.getInt("session_id");
                // getInt returns 0 when the key is missing, so a bundle without a session id is
                // rejected.
                if (i == 0)
                    return Boolean.valueOf(false);
                // For a known session, the bundle updates the status and chunk readiness; for an
                // unknown session, the bundle is read as the full session state.
                if (sessionManager.e.containsKey(Integer.valueOf(i))) {
                    SessionState session = sessionManager.a(i);
                    int j = bundle.getInt(MiscUtils.joinWithColon("status", session.packState.packName));

                    // When transitionAllowed returns false, the new status is stored. When it
                    // returns true, the update is logged as stale and the service is notified
                    // again according to the stored status.
                    if (!MiscUtils.transitionAllowed(session.packState.status, j)) {
                        session.packState.status = j;
                        // An idle status passes a new i_2 for this session to b and the pack name
                        // to c.a. Any other status marks chunks as ready.
                        if (MiscUtils.isIdleStatus(j)) {
                            sessionManager.b(new i_2(sessionManager, i));
                            sessionManager.c.a(session.packState.packName);
                        } else {
                            for (SliceState slice : (List<SliceState>) session.packState.slices) {
                                List list = bundle.getParcelableArrayList(MiscUtils.joinWithColonThree("chunk_intents", session.packState.packName, slice.sliceId));
                                if (list != null)
                                    for (int index = 0; index < list.size(); index++) {
                                        // A chunk becomes ready once its intent carries data.
                                        // Intent i matches chunk i of the slice, so the intent
                                        // list must follow the chunk order and must not be longer
                                        // than it.
                                        if (list.get(index) != null && ((Intent)list.get(index)).getData() != null) {
                                            ((ChunkState) slice.chunks.get(index)).ready = true;
                                        }
                                    }
                            }
                        }

                    } else {
                        j_2.g.a("Found stale update for session %s with status %d.", Integer.valueOf(i), Integer.valueOf(session.packState.status));
                        int k = session.packState.status;
                        String str = session.packState.packName;
                        // Status 4 notifies for the session and pack, 5 for the session alone and
                        // 6 for the pack list; any other status is only logged.
                        if (k == 4) {
                            ((PackServiceClient)sessionManager.b.execute()).notifySessionPack(i, str);
                        } else if (k == 5) {
                            ((PackServiceClient)sessionManager.b.execute()).notifySession(i);
                        } else if (k == 6) {
                            ((PackServiceClient)sessionManager.b.execute()).notifyPacks(Arrays.asList(str));
                        }
                    }
                } else {
                    String pack = j_2.c(bundle);
                    long version = bundle.getLong(MiscUtils.joinWithColon("pack_version", pack));
                    String versionTag = bundle.getString(MiscUtils.joinWithColon("pack_version_tag", pack), "");
                    int status = bundle.getInt(MiscUtils.joinWithColon("status", pack));
                    long totalSize = bundle.getLong(MiscUtils.joinWithColon("total_bytes_to_download", pack));
                    List<String> slices = bundle.getStringArrayList(MiscUtils.joinWithColon("slice_ids", pack));
                    // A missing slice list is treated as empty, so a pack with no slices still
                    // gets a session entry.
                    if (slices == null)
                        slices = Collections.emptyList();
                    ArrayList<SliceState> slicesList = new ArrayList();
                    for (String slice : slices) {
                        List<Intent> intentList = bundle.getParcelableArrayList(MiscUtils.joinWithColonThree("chunk_intents", pack, slice));
                        ArrayList<ChunkState> intentListData = new ArrayList();
                        if (intentList == null)
                            intentList = Collections.emptyList();
                        for (Intent intent : intentList) {
                            boolean bool = false;
                            // A null intent creates a chunk that is not ready.
                            if (intent != null)
                                bool = true;
                            intentListData.add(new ChunkState(bool));
                        }
                        String sliceChecksum = bundle.getString(MiscUtils.joinWithColonThree("uncompressed_hash_sha256", pack, slice));
                        long sliceSize = bundle.getLong(MiscUtils.joinWithColonThree("uncompressed_size", pack, slice));
                        int patchFormat = bundle.getInt(MiscUtils.joinWithColonThree("patch_format", pack, slice), 0);
                        SliceState sliceState;
                        // A non-zero patch format takes precedence and stores the compression
                        // format as 0. Otherwise the compression format is read and the patch
                        // format stays 0.
                        if (patchFormat != 0) {
                            sliceState = new SliceState(slice, sliceChecksum, sliceSize, (List)intentListData, 0, patchFormat);
                        } else {
                            String fieldName = MiscUtils.joinWithColonThree("compression_format", pack, slice);
                            patchFormat = bundle.getInt(fieldName, 0);
                            sliceState = new SliceState(slice, sliceChecksum, sliceSize, (List)intentListData, patchFormat, 0);
                        }
                        slicesList.add(sliceState);
                    }
                    PackState packState = new PackState(pack, version, status, totalSize, slicesList, versionTag);
                    SessionState session = new SessionState(i, bundle.getInt("app_version_code"), packState);
                    sessionManager.e.put(Integer.valueOf(i), session);
                }
                // True is returned for every non-zero session id, whether or not the update
                // changed any state.
                return Boolean.valueOf(true);
            }
            default:
                // The first provider is resolved immediately, while the second is wrapped with
                // Lazies.lazy instead of being resolved here.
                return new n_2((c_2) ((Provider)this.primary).execute(), Lazies.lazy((Provider)this.secondary));
        }
    }



    /**
     * The Object goes to secondary and the String to primary, which is the layout configure
     * expects.
     */
    public WrapperTask(Object object, String string, int n) {
        this.type = n;
        this.secondary = object;
        this.primary = string;
    }

    /**
     * General two-value constructor; the caller's type code decides which method can use the pair.
     */
    public WrapperTask(Object object, Object object2, int n) {
        this.type = n;
        this.primary = object;
        this.secondary = object2;
    }

    /**
     * Type 1: keeps the group and a HashSet of its distinct items, copied so later changes to
     * group.items do not show. A null group gives an immutable empty set.
     */
    public WrapperTask(ItemGroup group) {
        this.type = 1;
        this.primary = group;
        this.secondary = group != null ? new HashSet<>(new ArrayList(group.items)) : Collections.emptySet();
    }
}
