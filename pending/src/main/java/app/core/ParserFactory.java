/*
 * Gathers many unrelated library callbacks in one class, keyed by the int held in predicate. test
 * filters Rx streams of booleans, longs, delivery events, push messages and firmware commands.
 * fromBundle rebuilds ExoPlayer ratings, periods, ad groups, cue groups and track selection
 * overrides from Bundles. createExtractors hands out a single media extractor. apply lists
 * transport contexts from a SQLite event store, parse reads a Crashlytics thread from JSON, and
 * subscribe turns a ZalveRen callback into an Rx Single. Instances hold no mutable state beyond
 * the final code.
 */
package app.core;

import event.DeliveryEvent;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;

import co.evmeto.sdk.ZalveRen;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;
import com.google.android.datatransport.runtime.util.PriorityMapping;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.HeartRating;
import com.google.android.exoplayer2.PercentageRating;
import com.google.android.exoplayer2.Rating;
import com.google.android.exoplayer2.StarRating;
import com.google.android.exoplayer2.ThumbRating;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.mkv.MatroskaExtractor;
import com.google.android.exoplayer2.extractor.ts.AdtsExtractor;
import com.google.android.exoplayer2.extractor.wav.WavExtractor;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.BundleableUtil;
import com.google.android.exoplayer2.util.Util;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.common.collect.ImmutableList;
import com.miroro.inhome.data.models.DeliveryPush;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.miroro.inhome.data.models.PushMessageModel;
import com.miroro.inhome.lock.grocery_box.FennoNixController;
import com.miroro.inhomekit.fennonix.commands.DirectFirmwareUploadTask;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.functions.Predicate;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;
import kotlin.Unit;

/**
 * One class implements many interfaces. The int code fixed at construction selects the branch each
 * method runs, and most methods are meaningful only for some codes.
 */
// transport-runtime's SQLiteEventStore.Function and ExoPlayer's ExtensionLoader.ConstructorSupplier are
// package-private in the served jars: their methods stay (apply and a()).
public final class ParserFactory implements Predicate, SingleOnSubscribe, Bundleable.Creator,
        DrmSessionManager.DrmSessionReference, ExtractorsFactory,
        Deferred.DeferredHandler, CrashlyticsReportJsonTransform.ObjectParser,
        io.reactivex.functions.Predicate,
        TabLayoutMediator.TabConfigurationStrategy {
    /**
     * Shared instances, one per code; codes 2, 10 and 14 have no constant here and need a new
     * ParserFactory, which matters because createExtractors and fromBundle both have branches for
     * 10 and 14.
     */
    public static final ParserFactory KIND_0 = new ParserFactory(0);
    public static final ParserFactory booleanTest = new ParserFactory(1);
    public static final ParserFactory KIND_3 = new ParserFactory(3);
    public static final ParserFactory KIND_4 = new ParserFactory(4);
    public static final ParserFactory KIND_5 = new ParserFactory(5);
    public static final ParserFactory KIND_6 = new ParserFactory(6);
    public static final ParserFactory KIND_7 = new ParserFactory(7);
    public static final ParserFactory KIND_8 = new ParserFactory(8);
    public static final ParserFactory KIND_9 = new ParserFactory(9);
    public static final ParserFactory KIND_11 = new ParserFactory(11);
    public static final ParserFactory KIND_12 = new ParserFactory(12);
    public static final ParserFactory KIND_13 = new ParserFactory(13);
    public static final ParserFactory KIND_15 = new ParserFactory(15);
    public static final ParserFactory KIND_16 = new ParserFactory(16);
    public static final ParserFactory KIND_17 = new ParserFactory(17);
    public static final ParserFactory KIND_18 = new ParserFactory(18);
    public static final ParserFactory KIND_19 = new ParserFactory(19);
    public static final ParserFactory KIND_20 = new ParserFactory(20);
    public static final ParserFactory KIND_21 = new ParserFactory(21);
    public static final ParserFactory KIND_22 = new ParserFactory(22);
    public static final ParserFactory KIND_23 = new ParserFactory(23);


    /**
     * Read by test, fromBundle and both createExtractors overloads; handle, release, subscribe,
     * apply, parse, a and onConfigureTab behave the same for every code.
     */
    public final int predicate;

    public ParserFactory(int i) {
        this.predicate = i;
    }

    /**
     * Codes 1 and 18 unbox a Boolean, 19 defers to the a() of an oh.a_2, 22 accepts DeliveryEvents
     * with a payload, 20 accepts DeliveryPush messages, 0 accepts the Long -1, and every other
     * code accepts only UploadFirmwareChunk commands. Each branch casts t, so an item of the wrong
     * type throws ClassCastException, and a null Boolean throws NullPointerException on unboxing.
     */
    @Override
    public boolean test(Object t) {
        int i = this.predicate;
        if (i != 1) {
            if (i != 18) {
                if (i != 19) {
                    if (i != 22) {
                        if (i != 20) {
                            if (i == 0) {
                                // Null gives false instead of throwing; for example -1L gives true
                                // and 0L gives false.
                                return t != null && ((Long) t).longValue() == -1;
                            }
                            // Fallback for every code not matched above; null passes the cast and
                            // instanceof then yields false.
                            return (DirectFirmwareUploadTask.Command) t instanceof DirectFirmwareUploadTask.Command.UploadFirmwareChunk;
                        }
                        return (PushMessageModel) t instanceof DeliveryPush;
                    }
                    DeliveryEvent deliveryEvent = (DeliveryEvent) t;
                    return deliveryEvent.getPayload() != null;
                }
                return ((oh.a_2) t).a();
            }
            return ((Boolean) t).booleanValue();
        }
        return ((Boolean) t).booleanValue();
    }

    /**
     * Does nothing with the provider once it becomes available.
     */
    @Override
    public void handle(Provider target) {
    }

    /**
     * Bundle keys are field indices written in base 36, so index 0 is the key "0". Codes 5, 6, 7,
     * 13 and 14 have their own branches, and every other code builds a SelectionOverride.
     */
    @Override
    public Bundleable fromBundle(Bundle bundle) {
        switch (predicate) {
            case 5: {
                // Only rating type 0 is accepted here; a missing key reads -1 and fails
                // checkArgument with IllegalArgumentException.
                int ratingType = bundle.getInt(Util.intToStringMaxRadix(0), -1);
                boolean isExpectedType = true;
                if (ratingType != 0) {
                    isExpectedType = false;
                }

                Assertions.checkArgument(isExpectedType);
                // Without the rated flag the result is an unrated HeartRating, and key "2" is read
                // only when the flag is set.
                final boolean isRated = bundle.getBoolean(Util.intToStringMaxRadix(1), false);
                if (isRated) {
                    boolean ratingValue = bundle.getBoolean(Util.intToStringMaxRadix(2), false);
                    return new HeartRating(ratingValue);
                } else {
                    return new HeartRating();
                }
            }
            case 6: {
                Bundleable.Creator<Rating> ratingCreator = Rating.CREATOR;
                // Integer.toString(0, 36) is "0", the same key the other branches build with
                // Util.intToStringMaxRadix(0). Types 0 to 3 go to the heart, percentage, star and
                // thumb creators, each of which re-reads the whole bundle; a missing key (-1) or
                // any other type throws IllegalArgumentException.
                int ratingType = bundle.getInt(Integer.toString(0, 36), -1);
                if (ratingType != 0) {
                    if (ratingType != 1) {
                        if (ratingType != 2) {
                            if (ratingType == 3) {
                                return ThumbRating.CREATOR
                                        .fromBundle(bundle);
                            } else {
                                throw new IllegalArgumentException("Unknown RatingType: " + ratingType);
                            }
                        }


                        return StarRating.CREATOR
                                .fromBundle(bundle);
                    }

                    return PercentageRating.CREATOR
                            .fromBundle(bundle);
                }

                return HeartRating.CREATOR.fromBundle(bundle);
            }
            case 7: {
                int windowIndex = bundle.getInt(Util.intToStringMaxRadix(0), 0);
                // A missing duration falls back to -9223372036854775807, the value of ExoPlayer's
                // C.TIME_UNSET, and a missing position falls back to 0.
                long durationUs = bundle.getLong(Util.intToStringMaxRadix(1), -9223372036854775807L);
                long positionUs = bundle.getLong(Util.intToStringMaxRadix(2), 0L);
                boolean placeholder = bundle.getBoolean(Util.intToStringMaxRadix(3));
                Bundle adStateBundle = bundle.getBundle(Util.intToStringMaxRadix(4));
                AdPlaybackState adState;
                // Without an ad state bundle the period gets AdPlaybackState.NONE rather than
                // null.
                if (adStateBundle != null) {
                    adState = AdPlaybackState.CREATOR
                            .fromBundle(adStateBundle);
                } else {
                    adState = AdPlaybackState.NONE;
                }

                Timeline.Period period = new Timeline.Period();
                // The period's id and uid are set to null, since no key is read for them.
                period.set(null, null, windowIndex, durationUs, positionUs, adState, placeholder);
                return period;
            }
            case 13: {
                long timeUs = bundle.getLong(Util.intToStringMaxRadix(0));
                // count reads -1 when its key is absent.
                int count = bundle.getInt(Util.intToStringMaxRadix(1), -1);
                ArrayList uris = bundle.getParcelableArrayList(Util.intToStringMaxRadix(2));
                int[] statuses = bundle.getIntArray(Util.intToStringMaxRadix(3));
                long[] duration = bundle.getLongArray(Util.intToStringMaxRadix(4));
                long resumeOffsetUs = bundle.getLong(Util.intToStringMaxRadix(5));
                boolean serverSideInserted = bundle.getBoolean(Util.intToStringMaxRadix(6));
                // Each missing array becomes a zero-length array, so the ad group is never built
                // with a null array.
                if (statuses == null) {
                    statuses = new int[0];
                }

                Uri[] urisArray;
                if (uris == null) {
                    urisArray = new Uri[0];
                } else {
                    // toArray with a zero-length Uri array returns a new Uri array of the list's
                    // size, and it throws ArrayStoreException if any element is not a Uri.
                    urisArray = (Uri[]) uris.toArray(new Uri[0]);
                }

                long[] durationArray;
                if (duration == null) {
                    durationArray = new long[0];
                } else {
                    durationArray = duration;
                }

                // AdGroup's constructor is private in ExoPlayer 2.19.1 (it also takes the original count: no ad removed).
                AdPlaybackState.AdGroup adGroup;
                adGroup = newAdGroup(timeUs, count, statuses, urisArray, durationArray,
                        resumeOffsetUs, serverSideInserted);
                return adGroup;
            }
            case 14: {
                CueGroup monitor = CueGroup.EMPTY_TIME_ZERO;
                // Cues come from key "0" and the time from key "1", which getLong reads as 0 when
                // absent; a missing cue list gives a group with no cues.
                ArrayList groups = bundle.getParcelableArrayList(Integer.toString(0, 36));
                ImmutableList groupList;
                if (groups == null) {
                    groupList = ImmutableList.of();
                } else {
                    groupList = BundleableUtil.fromBundleList(Cue.CREATOR, groups);
                }

                return new CueGroup(groupList, bundle.getLong(Integer.toString(1, 36)));
            }
            default: {
                // Index and type must both be present and non-negative, because absent keys read
                // -1 and fail checkArgument; a missing track array throws NullPointerException.
                int groupIndex = bundle.getInt(Util.intToStringMaxRadix(0), -1);
                int[] tracks = bundle.getIntArray(Util.intToStringMaxRadix(1));
                int type = bundle.getInt(Util.intToStringMaxRadix(2), -1);

                boolean flag = false;
                if (groupIndex >= 0 && type >= 0) {
                    flag = true;
                }

                Assertions.checkArgument(flag);
                Objects.requireNonNull(tracks);
                return new DefaultTrackSelector.SelectionOverride(groupIndex, tracks, type);
            }
        }
    }

    /**
     * Releasing this reference does nothing.
     */
    @Override
    public void release() {
    }

    @Override
    public void subscribe(SingleEmitter emitter) {
        // Each subscription registers one ZalveRen update callback and emits its result as the
        // Single's success, returning Unit to satisfy the Kotlin function type. A Single emitter
        // ignores signals after the first, so a callback that fires twice delivers only once.
        ZalveRen.INSTANCE.update(result -> { emitter.onSuccess(result); return Unit.INSTANCE; });
    }

    /**
     * Expects a SQLiteDatabase and returns an ArrayList of TransportContext, one for each context
     * that has at least one row in events. DISTINCT collapses the join, so a context with many
     * events appears once.
     */
    public Object apply(final Object input) {
        SQLiteDatabase db = (SQLiteDatabase) input;
        Cursor cursor = db.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);

        ArrayList contextList;
        try {
            contextList = new ArrayList<>();

            while (cursor.moveToNext()) {
                TransportContext.Builder transportContextBuilder = TransportContext.builder();
                transportContextBuilder.setBackendName(cursor.getString(1));
                // Priority is stored as an int column and mapped back to the enum through
                // PriorityMapping.
                transportContextBuilder.setPriority(PriorityMapping.valueOf(cursor.getInt(2)));
                String extras = cursor.getString(3);
                byte[] decodedBytes;
                // A null extras column stays null instead of being decoded; flag 0 is
                // Base64.DEFAULT.
                if (extras == null) {
                    decodedBytes = null;
                } else {
                    decodedBytes = Base64.decode(extras, 0);
                }

                transportContextBuilder.setExtras(decodedBytes);
                contextList.add(transportContextBuilder.build());
            }
        } finally {
            // The finally closes the cursor even when a row fails to convert, so an exception does
            // not leave it open.
            cursor.close();
        }
        return contextList;
    }

    @Override
    public Object parse(final JsonReader reader) throws IOException {
        // Reads one JSON object into a Crashlytics thread. Keys may come in any order, unknown
        // keys are skipped with skipValue, and a repeated key overwrites the earlier value.
        reader.beginObject();
        String name = null;
        Integer importance = null;
        com.google.firebase.crashlytics.internal.model.ImmutableList frames = null;

        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "frames": {
                    // frames must be a JSON array; each element goes through parseEventFrame, and
                    // the list is wrapped in Crashlytics' own ImmutableList type.
                    ArrayList frameList = new ArrayList<>();
                    reader.beginArray();
                    while (reader.hasNext()) {
                        frameList.add(CrashlyticsReportJsonTransform.parseEventFrame(reader));
                    }
                    reader.endArray();
                    frames = new com.google.firebase.crashlytics.internal.model.ImmutableList<>(frameList);
                    continue;
                }
                case "name":
                    name = reader.nextString();
                    Objects.requireNonNull(name, "Null name");
                    continue;
                case "importance":
                    importance = reader.nextInt();
                    continue;
                default:
                    reader.skipValue();
                    continue;
            }
        }

        reader.endObject();
        String missing;
        // Each absent required field adds its name to missing through ErrorMessages.concat. A
        // non-empty result throws IllegalStateException, so all three fields are checked before
        // the error is raised rather than failing on the first.
        if (name == null) {
            missing = " name";
        } else {
            missing = "";
        }

        if (importance == null) {
            missing = ErrorMessages.concat(missing, " importance");
        }

        if (frames == null) {
            missing = ErrorMessages.concat(missing, " frames");
        }

        if (!missing.isEmpty()) {
            throw new IllegalStateException(ErrorMessages.concat("Missing required properties:", missing));
        }
        return new CrashlyticsReport.Session.Event.Application.Execution.Thread(name, importance, frames);
    }

    /**
     * Looks the extractor class up by name at runtime, so it works only when that class is on the
     * classpath. Otherwise it throws ClassNotFoundException, NoSuchMethodException if there is no
     * public no-argument constructor, and ClassCastException from asSubclass if the class is not
     * an Extractor.
     */
    public Constructor a() throws ClassNotFoundException, NoSuchMethodException {
        return Class.forName("com.google.android.exoplayer2.decoder.midi.MidiExtractor").asSubclass(Extractor.class)
                .getConstructor();
    }

    /**
     * Returns a fresh one-element array on each call: code 10 gives Matroska, 11 gives ADTS, both
     * with flags 0, and any other code gives WAV.
     */
    public Extractor[] createExtractors() {
        switch (this.predicate) {
            case 10:
                return new Extractor[]{new MatroskaExtractor(0)};
            case 11:
                return new Extractor[]{new AdtsExtractor(0)};
            default:
                return new Extractor[]{new WavExtractor()};
        }
    }

    @Override
    public Extractor[] createExtractors(final Uri uri, final Map headers) {
        // The URI and response headers are ignored; every code falls through to the no-argument
        // overload, so both overloads give the same result.
        switch (this.predicate) {
            case 10:
                return createExtractors();
            case 11:
                return createExtractors();
            default:
                return createExtractors();
        }
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // Makes each tab's view clickable; position is not used.
        tab.view.setClickable(true);
    }

    /** AdPlaybackState.AdGroup's private constructor (ExoPlayer 2.19.1), reached by reflection; the original count is the count. */
    private static AdPlaybackState.AdGroup newAdGroup(long timeUs, int count, int[] states, Uri[] uris, long[] durationsUs,
            long contentResumeOffsetUs, boolean isServerSideInserted) {
        // The type array must list the parameter types in constructor order, with primitives as
        // long.class and int.class, for the reflective lookup to match.
        return Members.construct(AdPlaybackState.AdGroup.class, new Class<?>[] {long.class,
                int.class, int.class, int[].class, Uri[].class, long[].class, long.class, boolean.class},
                timeUs, count, count, states, uris, durationsUs, contentResumeOffsetUs, isServerSideInserted);
    }
}
