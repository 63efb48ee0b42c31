package app.core;

import app.delivery.DeliveryEvent;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;

import co.evmeto.sdk.ZalveRen;

import com.google.android.material.tabs.TabLayout;
import com.google.common.collect.ImmutableList;
import com.miroro.inhome.data.models.DeliveryPush;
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

/**
 * One class implements many interfaces. The int code fixed at construction selects the branch each
 * method runs, and most methods are meaningful only for some codes.
 */
public final class ParserFactory implements Predicate, SingleOnSubscribe, x6.q_2.b_2, com.google.android.exoplayer2.f_2.a_2,
        com.google.android.exoplayer2.drm.c_2.b_2, g7.f_2.a_2.a_3, g7.l_2, hd.a_2.a_3, tc.a_2.a_3, tl.q_2,
        com.google.android.material.tabs.c_2.b_2 {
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


    public final int predicate;

    public ParserFactory(int i) {
        this.predicate = i;
    }

    /**
     * Codes 1 and 18 unbox a Boolean, so null input throws NullPointerException. Code 0 matches a
     * Long equal to -1 and returns false for null. Every code without its own branch goes to
     * DirectFirmwareUploadTask.matches.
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
                                return t != null && ((Long) t).longValue() == -1;
                            }
                            return DirectFirmwareUploadTask.matches((DirectFirmwareUploadTask.Command) t);
                        }
                        // The cast runs before instanceof: null returns false, and any
                        // non-PushMessageModel throws ClassCastException.
                        return (PushMessageModel) t instanceof DeliveryPush;
                    }
                    DeliveryEvent deliveryEvent = (DeliveryEvent) t;
                    xj.r_2 type = FennoNixController.connectingState;
                    // Only an event with a non-null payload passes.
                    return deliveryEvent.payload != null;
                }
                return ((oh.a_2) t).a();
            }
            return ((Boolean) t).booleanValue();
        }
        return ((Boolean) t).booleanValue();
    }

    @Override
    public void b(hd.b_2 target) {
        int value = kc.q_2.c;
    }

    /**
     * Rebuilds an object from a Bundle keyed as its writer stored it; the code picks which type.
     */
    @Override
    public com.google.android.exoplayer2.f_2 f(Bundle bundle) {
        switch (predicate) {
            case 5: {
                // A missing type key reads as -1, so isExpectedType is true only when the bundle
                // stores 0.
                int ratingType = bundle.getInt(com.google.android.exoplayer2.o_2.b(0), -1);
                boolean isExpectedType = true;
                if (ratingType != 0) {
                    isExpectedType = false;
                }

                w8.a_2.a(isExpectedType);
                final boolean isRated = bundle.getBoolean(com.google.android.exoplayer2.o_2.b(1), false);
                // The value key is read only when the rated flag is set; otherwise the no-argument
                // constructor is used.
                if (isRated) {
                    boolean ratingValue = bundle.getBoolean(com.google.android.exoplayer2.o_2.b(2), false);
                    return new com.google.android.exoplayer2.o_2(ratingValue);
                } else {
                    return new com.google.android.exoplayer2.o_2();
                }
            }
            case 6: {
                com.google.android.exoplayer2.f_2.a_2<com.google.android.exoplayer2.y_2> ratingCreator = com.google.android.exoplayer2.y_2.a_5;
                // Integer.toString(0, 36) is the key "0". Types 0 to 3 each go to their own
                // factory. Any other value, including the -1 of a missing key, throws
                // IllegalArgumentException.
                int ratingType = bundle.getInt(Integer.toString(0, 36), -1);
                if (ratingType != 0) {
                    if (ratingType != 1) {
                        if (ratingType != 2) {
                            if (ratingType == 3) {
                                return (com.google.android.exoplayer2.y_2) ((ThumbRatingFactory) com.google.android.exoplayer2.d0_2.d)
                                        .f(bundle);
                            } else {
                                throw new IllegalArgumentException(NumberMessages.concatWithInt("Unknown RatingType: ", ratingType));
                            }
                        }


                        return (com.google.android.exoplayer2.y_2) ((StarRatingFactory) com.google.android.exoplayer2.b0_2.d)
                                .f(bundle);
                    }

                    return (com.google.android.exoplayer2.y_2) ((PercentRatingFactory) com.google.android.exoplayer2.u_2.c)
                            .f(bundle);
                }

                return (com.google.android.exoplayer2.y_2) ((ParserFactory) com.google.android.exoplayer2.o_2.d).f(bundle);
            }
            case 7: {
                int windowIndex = bundle.getInt(com.google.android.exoplayer2.e0_2.b_2.i(0), 0);
                // Absent keys fall back to window index 0, this duration constant, position 0 and
                // no placeholder.
                long durationUs = bundle.getLong(com.google.android.exoplayer2.e0_2.b_2.i(1), -9223372036854775807L);
                long positionUs = bundle.getLong(com.google.android.exoplayer2.e0_2.b_2.i(2), 0L);
                boolean placeholder = bundle.getBoolean(com.google.android.exoplayer2.e0_2.b_2.i(3));
                Bundle adStateBundle = bundle.getBundle(com.google.android.exoplayer2.e0_2.b_2.i(4));
                com.google.android.exoplayer2.source.ads.a_2 adState;
                // Without a nested ad bundle, the shared a_2.g instance is used.
                if (adStateBundle != null) {
                    adState = (com.google.android.exoplayer2.source.ads.a_2) ((AdStateFactory) com.google.android.exoplayer2.source.ads.a_2.i)
                            .f(adStateBundle);
                } else {
                    adState = com.google.android.exoplayer2.source.ads.a_2.g;
                }

                com.google.android.exoplayer2.e0_2.b_2 period = new com.google.android.exoplayer2.e0_2.b_2();
                period.k(null, null, windowIndex, durationUs, positionUs, adState, placeholder);
                return period;
            }
            case 13: {
                long timeUs = bundle.getLong(com.google.android.exoplayer2.source.ads.a_2.a_3.d(0));
                // count defaults to -1 when absent, and the getLong keys default to 0.
                int count = bundle.getInt(com.google.android.exoplayer2.source.ads.a_2.a_3.d(1), -1);
                ArrayList uris = bundle.getParcelableArrayList(com.google.android.exoplayer2.source.ads.a_2.a_3.d(2));
                int[] statuses = bundle.getIntArray(com.google.android.exoplayer2.source.ads.a_2.a_3.d(3));
                long[] duration = bundle.getLongArray(com.google.android.exoplayer2.source.ads.a_2.a_3.d(4));
                long resumeOffsetUs = bundle.getLong(com.google.android.exoplayer2.source.ads.a_2.a_3.d(5));
                boolean serverSideInserted = bundle.getBoolean(com.google.android.exoplayer2.source.ads.a_2.a_3.d(6));
                // Absent arrays become empty ones, so the constructor never receives null for
                // statuses, uris or durations.
                if (statuses == null) {
                    statuses = new int[0];
                }

                Uri[] urisArray;
                if (uris == null) {
                    urisArray = new Uri[0];
                } else {
                    // Every list element must be a Uri, or toArray throws ArrayStoreException.
                    urisArray = (Uri[]) uris.toArray(new Uri[0]);
                }

                long[] durationArray;
                if (duration == null) {
                    durationArray = new long[0];
                } else {
                    durationArray = duration;
                }

                com.google.android.exoplayer2.source.ads.a_2.a_3 adGroup;
                adGroup = new com.google.android.exoplayer2.source.ads.a_2.a_3(timeUs, count, statuses, urisArray, durationArray,
                        resumeOffsetUs, serverSideInserted);
                return adGroup;
            }
            case 14: {
                j8.c_2 monitor = j8.c_2.b;
                ArrayList groups = bundle.getParcelableArrayList(Integer.toString(0, 36));
                ImmutableList groupList;
                // A missing list yields an empty ImmutableList rather than null.
                if (groups == null) {
                    groupList = ImmutableList.of();
                } else {
                    groupList = w8.b_2.a(j8.a_2.s, groups);
                }

                return new j8.c_2(groupList);
            }
            default: {
                // groupIndex and type default to -1 and both must be non-negative for the flag.
                // tracks must be present, or requireNonNull throws NullPointerException.
                int groupIndex = bundle.getInt(t8.f_2.e_2.b(0), -1);
                int[] tracks = bundle.getIntArray(t8.f_2.e_2.b(1));
                int type = bundle.getInt(t8.f_2.e_2.b(2), -1);

                boolean flag = false;
                if (groupIndex >= 0 && type >= 0) {
                    flag = true;
                }

                w8.a_2.a(flag);
                Objects.requireNonNull(tracks);
                return new t8.f_2.e_2(groupIndex, tracks, type);
            }
        }
    }

    @Override
    public void release() {
        int ex = f7.b_2.a;
    }

    @Override
    public void subscribe(SingleEmitter emitter) {
        ZalveRen.updateAsync(emitter);
    }

    @Override
    public Object apply(final Object input) {
        SQLiteDatabase db = (SQLiteDatabase) input;
        n6.b_2 encoding = x6.q_2.f;
        // The join yields one row per event. DISTINCT reduces that to one row per transport
        // context, and contexts with no events are left out.
        Cursor cursor = db.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);

        ArrayList contextList;
        try {
            contextList = new ArrayList<>();

            // Columns are read by position: 1 is backend_name, 2 is priority and 3 is extras.
            while (cursor.moveToNext()) {
                q6.q_2.a_2 transportContextBuilder = q6.q_2.a();
                transportContextBuilder.b(cursor.getString(1));
                transportContextBuilder.c(a7.a_2.b(cursor.getInt(2)));
                String extras = cursor.getString(3);
                byte[] decodedBytes;
                // Null extras stay null and are not decoded; Base64 flag 0 is DEFAULT.
                if (extras == null) {
                    decodedBytes = null;
                } else {
                    decodedBytes = Base64.decode(extras, 0);
                }

                q6.i_2.b_2 contextBuilder = (q6.i_2.b_2) transportContextBuilder;
                contextBuilder.b = decodedBytes;
                contextList.add(contextBuilder.a());
            }
        } finally {
            // Closing in finally releases the cursor even when a row fails to build.
            cursor.close();
        }
        return contextList;
    }

    /**
     * Reads one JSON object. Unknown keys are skipped; name, importance and frames are required,
     * in any order.
     */
    @Override
    public Object c(final JsonReader reader) throws IOException {
        ad.a_2 encoder = tc.a_2.a_5;
        reader.beginObject();
        String name = null;
        Integer importance = null;
        sc.c0_2 frames = null;

        while (reader.hasNext()) {
            switch (JsonReaders.nextName(reader)) {
                case "frames": {
                    ArrayList frameList = new ArrayList<>();
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Each array element is parsed by tc.a_2.a before the array is closed.
                        frameList.add(tc.a_2.a(reader));
                    }
                    reader.endArray();
                    frames = new sc.c0_2<>(frameList);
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
        // Missing names accumulate so a single exception lists them all. For example, no name and
        // no frames gives "Missing required properties: name frames".
        String missing;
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
        return new sc.r_2(name, importance, frames, null);
    }

    /**
     * Loads the MIDI extractor by name. This throws ClassNotFoundException if it is not on the
     * classpath, and ClassCastException from asSubclass if it is not a g7.h.
     */
    @Override
    public Constructor a() throws ClassNotFoundException, NoSuchMethodException {
        int[] extractorOrder = g7.f_2.a_5;
        return Class.forName("com.google.android.exoplayer2.decoder.midi.MidiExtractor").asSubclass(g7.h.class)
                .getConstructor();
    }

    /**
     * Returns a new one-element array on every call. Codes 10 and 11 pick their own extractor;
     * every other code gets the default.
     */
    public g7.h[] e() {
        switch (this.predicate) {
            case 10:
                return new g7.h[]{new m7.d_2(0)};
            case 11:
                return new g7.h[]{new q7.e_2(0)};
            default:
                return new g7.h[]{new r7.a_2()};
        }
    }

    /**
     * Every branch delegates to e(), so uri and headers never affect the result.
     */
    @Override
    public g7.h[] g(final Uri uri, final Map headers) {
        switch (this.predicate) {
            case 10:
                return e();
            case 11:
                return e();
            default:
                return e();
        }
    }

    @Override
    public void d(TabLayout.g_2 tab, int position) {
        // Every tab is made clickable, regardless of position.
        tab.g.setClickable(true);
    }
}
