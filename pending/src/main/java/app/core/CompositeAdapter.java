package app.core;

import app.di.Failures;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.JsonReader;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoTimeoutException;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.common.primitives.Ints;
import com.uber.rxcentralble.Peripheral;
import com.miroro.inhome.lock_service.api.ImplLockService;
import com.miroro.inhome.settings.home.SettingsHomeFragment;
import com.miroro.inhomekit.fennonix.commands.FirmwareUploadTask;

import events.DeliveryEvent;

import io.reactivex.rxjava3.functions.Predicate;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

/**
 * One class serves many callback interfaces. Methods that switch on kind vary per instance. The
 * rest behave the same for every instance and ignore kind.
 */
public final class CompositeAdapter implements Predicate, ka.d_2, x6.q_2.b_2, com.google.android.exoplayer2.f_2.a_2, w8.o_2.a_2,
        w8.o_2.b_2, g7.l_2, x7.a_2.a_3, MediaCodecUtil.f_2, w8.f_2, ce.f_2.a_2, tc.a_2.a_3, ka.f_2, tl.c_2 {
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
        INSTANCE_1 = new CompositeAdapter(0);
        INSTANCE_1L = new CompositeAdapter(1);
        INSTANCE_2 = new CompositeAdapter(2);
        INSTANCE_3 = new CompositeAdapter(3);
        // Constant names do not follow kinds: INSTANCE_4 holds kind 5 and INSTANCE_9 holds kind
        // 10. The kind-4 branch of apply runs only for an instance built with new
        // CompositeAdapter(4).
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
     * Releases the wrapped object's b field for every kind, with no kind check.
     */
    @Override
    public void accept(Object obj) {
        ((com.google.android.exoplayer2.source.p_2.c_2) obj).b.release();
    }

    @Override
    public Object apply(Object obj) {
        // Kind 4 reads a long. Every other kind reports whether the cursor has any rows, without
        // moving it.
        switch (this.kind) {
            case 4:
                Cursor data = (Cursor) obj;
                n6.b_2 encoding = x6.q_2.f;
                // Advances the cursor one row and reads column 0 (the first row for a fresh
                // cursor). An empty cursor yields 0, never null.
                return data.moveToNext() ? Long.valueOf(data.getLong(0)) : Long.valueOf(0L);
            default:
                Cursor data2 = (Cursor) obj;
                n6.b_2 encoding2 = x6.q_2.f;
                return Boolean.valueOf(data2.getCount() > 0);
        }
    }

    @Override
    public Object c(JsonReader jsonReader) throws IOException {
        // Kind 21 delegates. Every other kind parses one object whose three string fields may
        // appear in any order.
        switch (this.kind) {
            case 21:
                return tc.a_2.b(jsonReader);
            default:
                ad.a_2 jsonEncoder = tc.a_2.a_5;
                jsonReader.beginObject();
                String arch = null;
                String libraryName = null;
                String buildId = null;
                while (jsonReader.hasNext()) {
                    switch (JsonHelpers.nextName(jsonReader)) {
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
                            // Unknown names are skipped, so extra fields do not fail the parse.
                            jsonReader.skipValue();
                            continue;
                    }
                }
                jsonReader.endObject();
                String missing;
                // Missing fields are listed in the order arch, libraryName, buildId. For example,
                // a missing arch and buildId gives "Missing required properties: arch buildId".
                if (arch == null) {
                    missing = " arch";
                } else {
                    missing = "";
                }
                if (libraryName == null) {
                    missing = StringHelpers.concat(missing, " libraryName");
                }
                if (buildId == null) {
                    missing = StringHelpers.concat(missing, " buildId");
                }
                if (!missing.isEmpty()) {
                    throw new IllegalStateException(StringHelpers.concat("Missing required properties:", missing));
                }
                return new sc.d_2(arch, libraryName, buildId, null);
        }
    }

    @Override
    public String d(Object obj) {
        ApplicationInfo applicationInfo = ((Context) obj).getApplicationInfo();
        // Returns the target SDK as a decimal string, or "" when the context has no
        // ApplicationInfo.
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }

    @Override
    public int e(Object obj) {
        com.google.android.exoplayer2.mediacodec.d_2 codecInfo = (com.google.android.exoplayer2.mediacodec.d_2) obj;
        Pattern pattern = MediaCodecUtil.a_5;
        String name = codecInfo.a_5;
        if (name.startsWith("OMX.google")) {
            return 1;
        }
        if (name.startsWith("c2.android")) {
            return 1;
        }
        if (w8.g0_2.a_5 < 26) {
            if (name.equals("OMX.MTK.AUDIO.DECODER.RAW")) {
                return -1;
            }
        }
        return 0;
    }

    @Override
    public com.google.android.exoplayer2.f_2 f(Bundle bundle) {
        switch (this.kind) {
            case 6: {
                int i = bundle.getInt(com.google.android.exoplayer2.i_2.b(0), 0);
                int i2 = bundle.getInt(com.google.android.exoplayer2.i_2.b(1), 0);
                int i3 = bundle.getInt(com.google.android.exoplayer2.i_2.b(2), 0);
                return new com.google.android.exoplayer2.i_2(i, i2, i3);
            }
            case 8: {
                // -9223372036854775807 is Long.MIN_VALUE + 1, and -3.4028235E38 below is
                // -Float.MAX_VALUE. Both are the defaults used when a key is absent.
                long j = bundle.getLong(com.google.android.exoplayer2.q_2.g_2.c(0), -9223372036854775807L);
                long j2 = bundle.getLong(com.google.android.exoplayer2.q_2.g_2.c(1), -9223372036854775807L);
                long j4 = bundle.getLong(com.google.android.exoplayer2.q_2.g_2.c(2), -9223372036854775807L);
                float f = bundle.getFloat(com.google.android.exoplayer2.q_2.g_2.c(3), -3.4028235E38f);
                float f2 = bundle.getFloat(com.google.android.exoplayer2.q_2.g_2.c(4), -3.4028235E38f);
                return new com.google.android.exoplayer2.q_2.g_2(j, j2, j4, f, f2);
            }
            case 9: {
                float f3 = bundle.getFloat(com.google.android.exoplayer2.v_2.b(0), 1.0f);
                float f4 = bundle.getFloat(com.google.android.exoplayer2.v_2.b(1), 1.0f);
                return new com.google.android.exoplayer2.v_2(f3, f4);
            }
            case 10: {
                // The value passed is true only when field 0 was stored as 2. A missing key reads
                // as -1 and gives false.
                w8.a_2.a(bundle.getInt(com.google.android.exoplayer2.b0_2.b(0), -1) == 2);
                int i4 = bundle.getInt(com.google.android.exoplayer2.b0_2.b(1), 5);
                float f5 = bundle.getFloat(com.google.android.exoplayer2.b0_2.b(2), -1.0f);
                // Both a missing float and a stored -1.0 select the one-argument constructor.
                return f5 == -1.0f ? new com.google.android.exoplayer2.b0_2(i4)
                        : new com.google.android.exoplayer2.b0_2(i4, f5);
            }
            case 11: {
                com.google.android.exoplayer2.f_2.a_2<com.google.android.exoplayer2.f0_2.a_2> groupCreator = com.google.android.exoplayer2.f0_2.a_2.f;
                com.google.android.exoplayer2.f_2.a_2<b8.r_2> trackGroupCreator = b8.r_2.f;
                Bundle groupBundle = bundle.getBundle(com.google.android.exoplayer2.f0_2.a_2.c(0));
                // The nested group bundle is required; its absence throws NullPointerException.
                Objects.requireNonNull(groupBundle);
                b8.r_2 trackGroup = (b8.r_2) ((BundleCreators) trackGroupCreator).f(groupBundle);
                // A fresh array sized to trackGroup.a_5 is passed alongside each stored array.
                int[] trackSupport = zb.e_2.a(bundle.getIntArray(com.google.android.exoplayer2.f0_2.a_2.c(1)),
                        new int[trackGroup.a_5]);
                boolean[] trackSelected = zb.e_2.a(bundle.getBooleanArray(com.google.android.exoplayer2.f0_2.a_2.c(3)),
                        new boolean[trackGroup.a_5]);
                boolean adaptiveSupported = bundle.getBoolean(com.google.android.exoplayer2.f0_2.a_2.c(4), false);
                return new com.google.android.exoplayer2.f0_2.a_2(trackGroup, adaptiveSupported, trackSupport, trackSelected);
            }
            default: {
                Bundle groupBundle = bundle.getBundle(t8.l_2.b(0));
                Objects.requireNonNull(groupBundle);
                b8.r_2 trackGroup = (b8.r_2) ((BundleCreators) b8.r_2.f).f(groupBundle);
                int[] trackIndices = bundle.getIntArray(t8.l_2.b(1));
                // The track index array is required, like the group bundle above.
                Objects.requireNonNull(trackIndices);
                return new t8.l_2(trackGroup, Ints.G3(trackIndices));
            }
        }
    }

    @Override
    public g7.h[] g(Uri uri, Map map) {
        switch (this.kind) {
            case 13:
                return h();
            case 14:
                return h();
            default:
                return h();
        }
    }

    public g7.h[] h() {
        switch (this.kind) {
            case 13:
                // Kind 13 yields an empty array, kind 14 a single j7 element, and every other kind
                // a single q7 element. Each call returns a new array.
                return new g7.h[0];
            case 14:
                return new g7.h[]{new j7.b_2(0)};
            default:
                return new g7.h[]{new q7.w_2()};
        }
    }

    @Override
    public void invoke(Object obj) {
        com.google.android.exoplayer2.w_2.d_2 listener = (com.google.android.exoplayer2.w_2.d_2) obj;
        int playerConstant = com.google.android.exoplayer2.k_2.n0;
        listener.onPlayerError(ExoPlaybackException.e(new ExoTimeoutException(1), 1003));
    }

    @Override
    public ka.g_2 p(Object obj) {
        com.google.firebase.remoteconfig.internal.a_2.a_3 response = (com.google.firebase.remoteconfig.internal.a_2.a_3) obj;
        return ka.j_2.e(null);
    }

    @Override
    public boolean test(Object obj) {
        // Kind 0 checks that the pair's first component is present. Kinds 26 and 27 require a
        // non-null event value. Kind 28 is true only for a list of exactly 5. Any kind not listed,
        // for example 3, goes to FirmwareUploadTask.accepts.
        switch (this.kind) {
            case 0: {
                Pair pair = (Pair) obj;
                Error error = Failures.DEFAULT;
                return ((OptionalValue) pair.a_5).present;
            }
            case 1:
                // Only an exact Boolean.FALSE passes; a null value or TRUE gives false.
                return Intrinsics.areEqual(((OptionalValue) obj).value, Boolean.FALSE);
            case 2:
                return Intrinsics.areEqual(((OptionalValue) obj).value, Boolean.FALSE);
            case 25:
                return ImplLockService.hasRemovedLockValue((DeliveryEvent) obj);
            case 26:
                return ((DeliveryEvent) obj).value != null;
            case 27:
                return ((DeliveryEvent) obj).value != null;
            case 28: {
                List list = (List) obj;
                int requestCode = SettingsHomeFragment.REQUEST_CODE;
                return list.size() == 5;
            }
            default:
                return FirmwareUploadTask.accepts((FirmwareUploadTask.Command) obj);
        }
    }

    @Override
    public void a(Object obj, w8.j_2 flags) {
        c7.b_2 listener = (c7.b_2) obj;
    }

    @Override
    public Object apply(Object obj, Object obj2) {
        // Pairs the connectable state (first) with its peripheral (second).
        return new n1.c_2<>((Peripheral.ConnectableState) obj, (Peripheral) obj2);
    }

    @Override
    public boolean b(int i, int i2, int i3, int i4, int i5) {
        x7.a_2.a_3 predicate = n7.d_2.u;
        // Accepts "COMM" and "MLLT" frame ids (the last character is not checked when i is 2).
        return i2 == 67 && i3 == 79 && i4 == 77 && (i5 == 77 || i == 2)
                || i2 == 77 && i3 == 76 && i4 == 76 && (i5 == 84 || i == 2);
    }

    @Override
    public void k(Exception exc) {
        bo.app.h4_2.b(exc);
    }
}
