/*
 * Bundles many unrelated single-method callbacks into one class so each can be handed out as a
 * shared static instance. The only state is the kind number fixed at construction; parse,
 * fromBundle, createExtractors, apply(Object) and test switch on it, while the other callbacks
 * behave the same for every instance. A caller gets a behavior by choosing the instance with the
 * right kind and passing it where the matching interface is expected; a kind-switched method
 * called on an instance made for another purpose falls into that method's default branch.
 */
package app.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.JsonReader;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoTimeoutException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.StarRating;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.flac.FlacExtractor;
import com.google.android.exoplayer2.extractor.ts.PsExtractor;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.common.base.MoreObjects;
import com.google.common.primitives.Ints;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.uber.rxcentralble.Peripheral;
import com.miroro.inhome.lock_service.api.ImplLockService;
import com.miroro.inhome.settings.home.SettingsHomeFragment;
import com.miroro.inhomekit.fennonix.commands.FirmwareUploadTask;

import event.DeliveryEvent;

import io.reactivex.rxjava3.functions.Predicate;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class CompositeAdapter implements Predicate, OnFailureListener, Bundleable.Creator, ListenerSet.Event,
        ListenerSet.IterationFinishedEvent, ExtractorsFactory, Id3Decoder.FramePredicate, com.google.android.exoplayer2.util.Consumer, LibraryVersionComponent.VersionExtractor, CrashlyticsReportJsonTransform.ObjectParser, SuccessContinuation, io.reactivex.functions.BiFunction {
    public static final CompositeAdapter INSTANCE_1;
    public static final CompositeAdapter INSTANCE_1L;
    public static final CompositeAdapter INSTANCE_2;
    public static final CompositeAdapter INSTANCE_3;
    public static final CompositeAdapter INSTANCE_4;
    public static final CompositeAdapter INSTANCE_6;
    public static final CompositeAdapter INSTANCE_7;
    public static final CompositeAdapter INSTANCE_8;
    public static final CompositeAdapter INSTANCE_9;
    public static final CompositeAdapter INSTANCE_11;
    public static final CompositeAdapter INSTANCE_12;
    public static final CompositeAdapter INSTANCE_13;
    public static final CompositeAdapter INSTANCE_14;
    public static final CompositeAdapter INSTANCE_15;
    public static final CompositeAdapter INSTANCE_16;
    public static final CompositeAdapter INSTANCE_17;
    public static final CompositeAdapter INSTANCE_18;
    public static final CompositeAdapter INSTANCE_19;
    public static final CompositeAdapter INSTANCE_20;
    public static final CompositeAdapter INSTANCE_21;
    public static final CompositeAdapter INSTANCE_22;
    public static final CompositeAdapter INSTANCE_23;
    public static final CompositeAdapter INSTANCE_24;
    public static final CompositeAdapter INSTANCE_25;
    public static final CompositeAdapter INSTANCE_26;
    public static final CompositeAdapter INSTANCE_27;
    public static final CompositeAdapter INSTANCE_28;
    public static final CompositeAdapter INSTANCE_29;
    public final int kind;

    static {
        // Field suffixes do not always match the kind: INSTANCE_1 holds 0, INSTANCE_1L holds 1,
        // INSTANCE_4 holds 5 and INSTANCE_9 holds 10. No static instance holds kind 4 or 9, so
        // those branches run only on an instance made with new CompositeAdapter(4) or new
        // CompositeAdapter(9).
        INSTANCE_1 = new CompositeAdapter(0);
        INSTANCE_1L = new CompositeAdapter(1);
        INSTANCE_2 = new CompositeAdapter(2);
        INSTANCE_3 = new CompositeAdapter(3);
        INSTANCE_4 = new CompositeAdapter(5);
        INSTANCE_6 = new CompositeAdapter(6);
        INSTANCE_7 = new CompositeAdapter(7);
        INSTANCE_8 = new CompositeAdapter(8);
        INSTANCE_9 = new CompositeAdapter(10);
        INSTANCE_11 = new CompositeAdapter(11);
        INSTANCE_12 = new CompositeAdapter(12);
        INSTANCE_13 = new CompositeAdapter(13);
        INSTANCE_14 = new CompositeAdapter(14);
        INSTANCE_15 = new CompositeAdapter(15);
        INSTANCE_16 = new CompositeAdapter(16);
        INSTANCE_17 = new CompositeAdapter(17);
        INSTANCE_18 = new CompositeAdapter(18);
        INSTANCE_19 = new CompositeAdapter(19);
        INSTANCE_20 = new CompositeAdapter(20);
        INSTANCE_21 = new CompositeAdapter(21);
        INSTANCE_22 = new CompositeAdapter(22);
        INSTANCE_23 = new CompositeAdapter(23);
        INSTANCE_24 = new CompositeAdapter(24);
        INSTANCE_25 = new CompositeAdapter(25);
        INSTANCE_26 = new CompositeAdapter(26);
        INSTANCE_27 = new CompositeAdapter(27);
        INSTANCE_28 = new CompositeAdapter(28);
        INSTANCE_29 = new CompositeAdapter(29);
    }

    public CompositeAdapter(int i) {
        this.kind = i;
    }

    /**
     * Releases the wrapped object's DRM session reference for every kind, with no kind check.
     */
    @Override
    public void accept(Object obj) {
        // SampleQueue.SharedSampleMetadata is private in ExoPlayer 2.19.1: its drmSessionReference is read by reflection.
        ((DrmSessionManager.DrmSessionReference) Members.get(
                Members.type("com.google.android.exoplayer2.source.SampleQueue$SharedSampleMetadata"), obj, "drmSessionReference")).release();
    }

    /**
     * Kind 4 reads the first column of the cursor's next row as a Long, or 0 when there is no next
     * row; moveToNext advances the cursor, so a second call reads the following row. Any other
     * kind only checks that the cursor holds at least one row and leaves its position alone.
     * Example: a cursor whose only row holds 42 gives 42 on the first kind-4 call and 0 on the
     * second.
     */
    public Object apply(Object obj) {
        switch (this.kind) {
            case 4:
                Cursor data = (Cursor) obj;
                return data.moveToNext() ? Long.valueOf(data.getLong(0)) : Long.valueOf(0L);
            default:
                Cursor data2 = (Cursor) obj;
                return Boolean.valueOf(data2.getCount() > 0);
        }
    }

    @Override
    public Object parse(JsonReader jsonReader) throws IOException {
        switch (this.kind) {
            case 21:
                return CrashlyticsReportJsonTransform.parseCustomAttribute(jsonReader);
            default:
                jsonReader.beginObject();
                String arch = null;
                String libraryName = null;
                String buildId = null;
                while (jsonReader.hasNext()) {
                    switch (jsonReader.nextName()) {
                        case "libraryName":
                            libraryName = jsonReader.nextString();
                            Objects.requireNonNull(libraryName, "Null libraryName");
                            continue;
                        case "arch":
                            arch = jsonReader.nextString();
                            Objects.requireNonNull(arch, "Null arch");
                            continue;
                        case "buildId":
                            buildId = jsonReader.nextString();
                            Objects.requireNonNull(buildId, "Null buildId");
                            continue;
                        default:
                            // Unknown names have their values skipped, so extra fields in the
                            // object neither fail parsing nor leave the reader misaligned.
                            jsonReader.skipValue();
                            continue;
                    }
                }
                jsonReader.endObject();
                String missing;
                // All three properties are checked only after the whole object is read, so one
                // exception names every missing property at once, in the order arch, libraryName,
                // buildId.
                if (arch == null) {
                    missing = " arch";
                } else {
                    missing = "";
                }
                if (libraryName == null) {
                    missing = ErrorMessages.concat(missing, " libraryName");
                }
                if (buildId == null) {
                    missing = ErrorMessages.concat(missing, " buildId");
                }
                if (!missing.isEmpty()) {
                    throw new IllegalStateException(ErrorMessages.concat("Missing required properties:", missing));
                }
                return new CrashlyticsReport.Session.Event.Application.BuildIdMappingForArch(arch, libraryName, buildId);
        }
    }

    @Override
    public String extract(Object obj) {
        ApplicationInfo applicationInfo = ((Context) obj).getApplicationInfo();
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }

    /**
     * Names starting with OMX.google or c2.android score 1, the one exact decoder name below
     * scores -1 only when the device runs an SDK below 26, and every other codec scores 0.
     * Example: c2.android.aac.decoder scores 1 on any SDK, while the listed name scores -1 on SDK
     * 25 and 0 on SDK 26.
     */
    public int getScore(Object obj) {
        MediaCodecInfo codecInfo = (MediaCodecInfo) obj;
        String name = codecInfo.name;
        if (name.startsWith("OMX.google")) {
            return 1;
        }
        if (name.startsWith("c2.android")) {
            return 1;
        }
        if (Util.SDK_INT < 26) {
            if (name.equals("OMX.MTK.AUDIO.DECODER.RAW")) {
                return -1;
            }
        }
        return 0;
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        switch (this.kind) {
            case 6: {
                int i = bundle.getInt(Util.intToStringMaxRadix(0), 0);
                int i2 = bundle.getInt(Util.intToStringMaxRadix(1), 0);
                int i3 = bundle.getInt(Util.intToStringMaxRadix(2), 0);
                return new DeviceInfo(i, i2, i3);
            }
            case 8: {
                // The long default equals Long.MIN_VALUE + 1 and the float default equals
                // -Float.MAX_VALUE, the values ExoPlayer uses for C.TIME_UNSET and C.RATE_UNSET,
                // so an absent key stays unset rather than becoming zero.
                long j = bundle.getLong(Util.intToStringMaxRadix(0), -9223372036854775807L);
                long j2 = bundle.getLong(Util.intToStringMaxRadix(1), -9223372036854775807L);
                long j4 = bundle.getLong(Util.intToStringMaxRadix(2), -9223372036854775807L);
                float f = bundle.getFloat(Util.intToStringMaxRadix(3), -3.4028235E38f);
                float f2 = bundle.getFloat(Util.intToStringMaxRadix(4), -3.4028235E38f);
                return new MediaItem.LiveConfiguration(j, j2, j4, f, f2);
            }
            case 9: {
                // An absent speed or pitch defaults to 1.0, normal playback.
                float f3 = bundle.getFloat(Util.intToStringMaxRadix(0), 1.0f);
                float f4 = bundle.getFloat(Util.intToStringMaxRadix(1), 1.0f);
                return new PlaybackParameters(f3, f4);
            }
            case 10: {
                // The stored rating type must equal 2 or checkArgument throws
                // IllegalArgumentException, so a bundle of another rating kind cannot be read
                // here.
                Assertions.checkArgument(bundle.getInt(Util.intToStringMaxRadix(0), -1) == 2);
                int i4 = bundle.getInt(Util.intToStringMaxRadix(1), 5);
                float f5 = bundle.getFloat(Util.intToStringMaxRadix(2), -1.0f);
                // A star value equal to -1, including an absent key, builds an unrated StarRating;
                // any other value is passed through. Example: a maximum of 5 with a star value of
                // 3.5 gives StarRating(5, 3.5).
                return f5 == -1.0f ? new StarRating(i4)
                        : new StarRating(i4, f5);
            }
            case 11: {
                Bundleable.Creator<Tracks.Group> groupCreator = Tracks.Group.CREATOR;
                Bundleable.Creator<TrackGroup> trackGroupCreator = TrackGroup.CREATOR;
                Bundle groupBundle = bundle.getBundle(Util.intToStringMaxRadix(0));
                Objects.requireNonNull(groupBundle);
                TrackGroup trackGroup = trackGroupCreator.fromBundle(groupBundle);
                // Missing support or selection arrays become zero-filled arrays as long as the
                // group, so a group of 3 tracks gets {0,0,0} and {false,false,false}.
                int[] trackSupport = MoreObjects.firstNonNull(bundle.getIntArray(Util.intToStringMaxRadix(1)),
                        new int[trackGroup.length]);
                boolean[] trackSelected = MoreObjects.firstNonNull(bundle.getBooleanArray(Util.intToStringMaxRadix(3)),
                        new boolean[trackGroup.length]);
                boolean adaptiveSupported = bundle.getBoolean(Util.intToStringMaxRadix(4), false);
                return new Tracks.Group(trackGroup, adaptiveSupported, trackSupport, trackSelected);
            }
            default: {
                // Both the group bundle and the index array are required; either one missing
                // throws NullPointerException.
                Bundle groupBundle = bundle.getBundle(Util.intToStringMaxRadix(0));
                Objects.requireNonNull(groupBundle);
                TrackGroup trackGroup = TrackGroup.CREATOR.fromBundle(groupBundle);
                int[] trackIndices = bundle.getIntArray(Util.intToStringMaxRadix(1));
                Objects.requireNonNull(trackIndices);
                return new TrackSelectionOverride(trackGroup, Ints.asList(trackIndices));
            }
        }
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        switch (this.kind) {
            case 13:
                return createExtractors();
            case 14:
                return createExtractors();
            default:
                return createExtractors();
        }
    }

    /**
     * Kind 13 returns an empty array, kind 14 one FLAC extractor with flags 0 and any other kind
     * one MPEG-PS extractor; each call builds new extractor objects.
     */
    public Extractor[] createExtractors() {
        switch (this.kind) {
            case 13:
                return new Extractor[0];
            case 14:
                return new Extractor[]{new FlacExtractor(0)};
            default:
                return new Extractor[]{new PsExtractor()};
        }
    }

    @Override
    public void invoke(Object obj) {
        Player.Listener listener = (Player.Listener) obj;
        listener.onPlayerError(ExoPlaybackException.createForUnexpected(new ExoTimeoutException(1), 1003));
    }

    @Override
    public Task then(Object obj) {
        // Ignores the prior result and returns an already-completed Task whose result is null, so
        // a continuation chain goes on at once.
        return Tasks.forResult(null);
    }

    @Override
    public boolean test(Object obj) {
        // Kind 0 checks that the pair's first component is present. Kinds 26 and 27 require a
        // non-null event value. Kind 28 is true only for a list of exactly 5. Any kind not listed,
        // for example 3, is FirmwareUploadTask's terminate-step filter.
        switch (this.kind) {
            case 0: {
                Pair pair = (Pair) obj;
                return ((OptionalValue) pair.getFirst()).present;
            }
            // Kinds 1 and 2 are true only when the wrapped value equals Boolean.FALSE, so an empty
            // optional and a TRUE value both fail the filter; kind 25 defers to
            // ImplLockService.hasRemovedLockValue.
            case 1:
                return Intrinsics.areEqual(((OptionalValue) obj).value, Boolean.FALSE);
            case 2:
                return Intrinsics.areEqual(((OptionalValue) obj).value, Boolean.FALSE);
            case 25:
                return ImplLockService.hasRemovedLockValue((DeliveryEvent) obj);
            case 26:
                return ((DeliveryEvent) obj).getValue() != null;
            case 27:
                return ((DeliveryEvent) obj).getValue() != null;
            case 28: {
                List list = (List) obj;
                return list.size() == 5;
            }
            default:
                // The cast lets null through and instanceof then returns false, so a null command
                // fails the filter; a non-Command object throws ClassCastException.
                return (FirmwareUploadTask.Command) obj instanceof FirmwareUploadTask.Command.TerminateUploadProcess;
        }
    }

    @Override
    public void invoke(Object obj, FlagSet flags) {
        AnalyticsListener listener = (AnalyticsListener) obj;
    }

    @Override
    public Object apply(Object obj, Object obj2) {
        // Pairs the two inputs in argument order, the connectable state first and the peripheral
        // second.
        return new androidx.core.util.Pair<>((Peripheral.ConnectableState) obj, (Peripheral) obj2);
    }

    @Override
    public boolean evaluate(int i, int i2, int i3, int i4, int i5) {
        // Accepts "COMM" and "MLLT" frame ids (the last character is not checked when i is 2).
        return i2 == 67 && i3 == 79 && i4 == 77 && (i5 == 77 || i == 2)
                || i2 == 77 && i3 == 76 && i4 == 76 && (i5 == 84 || i == 2);
    }

    @Override
    public void onFailure(Exception exc) {
        bo.app.h4_2.b(exc);
    }
}
