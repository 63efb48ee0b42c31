package app.core;

import android.content.Context;
import android.database.Cursor;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;
import android.view.Surface;

import androidx.camera.core.SurfaceRequest;

import app.ble.PeripheralConnection;
import app.di.ConnectionState2;
import app.di.HardwareFamily;
import app.fennonix.LockMeta;
import app.status.StatusEvent;

import co.evmeto.sdk.ZalveRen;
import co.evmeto.sdk.ZalveRenLockLayout;

import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistTracker;
import com.google.common.collect.ImmutableList;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.components.ComponentRegistrar;
import com.uber.rxcentralble.Peripheral;
import com.miroro.inhomekit.fennonix.ProvisionState;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.functions.Function4;
import io.reactivex.rxjava3.functions.Predicate;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Pair;

/**
 * Several callback implementations in one class; {@link #type} selects the behaviour.
 */
public final class DeviceFilters implements Predicate, androidx.camera.core.r_2.d_2, ka.d_2, SingleOnSubscribe,
        x6.q_2.b_2, com.google.android.exoplayer2.f_2.a_2, w8.f_2, g7.f_2.a_2.a_3, g7.l_2,
        HlsPlaylistTracker.a_2, ce.f_2.a_2, kc.g_2, tc.a_2.a_3, n6.d_2, tl.q_2, Function4 {
    /**
     * Behaviour depends only on type, so ZERO_A and ZERO_B (both 0) act alike, as do ONE_A and
     * ONE_B (both 1).
     */
    public static final DeviceFilters ZERO_A = new DeviceFilters(0);
    public static final DeviceFilters ONE_A = new DeviceFilters(1);
    public static final DeviceFilters TWO = new DeviceFilters(2);
    public static final DeviceFilters THREE = new DeviceFilters(3);
    public static final DeviceFilters FOUR = new DeviceFilters(4);
    public static final DeviceFilters SIX = new DeviceFilters(6);
    public static final DeviceFilters SEVEN = new DeviceFilters(7);
    public static final DeviceFilters EIGHT = new DeviceFilters(8);
    public static final DeviceFilters NINE = new DeviceFilters(9);
    public static final DeviceFilters ELEVEN = new DeviceFilters(11);
    public static final DeviceFilters FIFTEEN = new DeviceFilters(15);
    public static final DeviceFilters SIXTEEN = new DeviceFilters(16);
    public static final DeviceFilters SEVENTEEN = new DeviceFilters(17);
    public static final DeviceFilters EIGHTEEN = new DeviceFilters(18);
    public static final DeviceFilters NINETEEN = new DeviceFilters(19);
    public static final DeviceFilters TWENTY_ONE = new DeviceFilters(21);
    public static final DeviceFilters TWENTY_THREE = new DeviceFilters(23);
    public static final DeviceFilters TWENTY_FOUR = new DeviceFilters(24);
    public static final DeviceFilters TWENTY_FIVE = new DeviceFilters(25);
    public static final DeviceFilters TWENTY_SIX = new DeviceFilters(26);
    public static final DeviceFilters TWENTY_SEVEN = new DeviceFilters(27);
    public static final DeviceFilters TWENTY_EIGHT = new DeviceFilters(28);
    public static final DeviceFilters TWENTY_NINE = new DeviceFilters(29);
    public static final DeviceFilters ZERO_B = new DeviceFilters(0);
    public static final DeviceFilters ONE_B = new DeviceFilters(1);

    public final int type;

    public DeviceFilters(int type) {
        this.type = type;
    }

    /**
     * Reads one JSON object that must hold both "filename" and "contents". Keys may come in any
     * order, unknown keys are skipped, and a repeated key keeps its last value.
     */
    @Override
    public Object c(JsonReader jsonReader) throws IOException {
        ad.a_2 transform = tc.a_2.a_5;
        jsonReader.beginObject();
        String filename = null;
        byte[] contents = null;
        while (jsonReader.hasNext()) {
            String name = jsonReader.nextName();
            Objects.requireNonNull(name);
            if (name.equals("filename")) {
                filename = jsonReader.nextString();
                Objects.requireNonNull(filename, "Null filename");
            } else if (name.equals("contents")) {
                // Flag 2 is Base64.NO_WRAP. Malformed Base64 makes decode throw
                // IllegalArgumentException rather than return null.
                contents = Base64.decode(jsonReader.nextString(), 2);
                Objects.requireNonNull(contents, "Null contents");
            } else {
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // Each missing name carries a leading space, so with both absent the message reads
        // "Missing required properties: filename contents".
        String missing = filename == null ? " filename" : "";
        if (contents == null) {
            missing = SettingsHelper.concat(missing, " contents");
        }
        if (missing.isEmpty()) {
            return new sc.g_2(filename, contents, null);
        }
        throw new IllegalStateException(SettingsHelper.concat("Missing required properties:", missing));
    }

    /**
     * Returns "" when the package manager reports no installer for this app, so callers never get
     * null.
     */
    @Override
    public String d(Object obj) {
        Context context = (Context) obj;
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : "";
    }

    /**
     * The texture is built with name 0 and then detached from any GL context, so no GL context on
     * this thread is needed. Its buffer size follows the requested resolution. The surface and
     * texture go to the completion callback together.
     */
    @Override
    public void e(SurfaceRequest surfaceRequest) {
        SurfaceTexture surfaceTexture = new SurfaceTexture(0);
        surfaceTexture.setDefaultBufferSize(surfaceRequest.a_5.getWidth(), surfaceRequest.a_5.getHeight());
        surfaceTexture.detachFromGLContext();
        Surface surface = new Surface(surfaceTexture);
        surfaceRequest.a(surface, CoilImageLoaders.callbackExecutor(), new g0.c_2(surface, surfaceTexture));
    }

    /**
     * Rebuilds an object from a Bundle; type picks the class. Every absent key falls back to a
     * default instead of failing.
     */
    @Override
    public com.google.android.exoplayer2.f_2 f(Bundle bundle) {
        switch (this.type) {
            case 11: {
                int windowIndex = bundle.getInt(com.google.android.exoplayer2.w_2.e_2.b(0), -1);
                Bundle itemBundle = bundle.getBundle(com.google.android.exoplayer2.w_2.e_2.b(1));
                com.google.android.exoplayer2.q_2 item = itemBundle != null
                        ? (com.google.android.exoplayer2.q_2) ((ItemBundleCreator) com.google.android.exoplayer2.q_2.h)
                        .f(itemBundle) : null;
                int periodIndex = bundle.getInt(com.google.android.exoplayer2.w_2.e_2.b(2), -1);
                // The -9223372036854775807L default is Long.MIN_VALUE + 1, applied when the key is
                // absent.
                long position = bundle.getLong(com.google.android.exoplayer2.w_2.e_2.b(3), -9223372036854775807L);
                long contentPosition = bundle.getLong(com.google.android.exoplayer2.w_2.e_2.b(4),
                        -9223372036854775807L);
                int groupIndex = bundle.getInt(com.google.android.exoplayer2.w_2.e_2.b(5), -1);
                int indexInGroup = bundle.getInt(com.google.android.exoplayer2.w_2.e_2.b(6), -1);
                return new com.google.android.exoplayer2.w_2.e_2(null, windowIndex, item, null, periodIndex, position,
                        contentPosition, groupIndex, indexInGroup);
            }
            case 12: {
                ImmutableList windows = com.google.android.exoplayer2.e0_2.b(com.google.android.exoplayer2.e0_2.d_2.u,
                        MiscUtils.getBinderCompat(bundle, com.google.android.exoplayer2.e0_2.t(0)));
                ImmutableList periods = com.google.android.exoplayer2.e0_2.b(com.google.android.exoplayer2.e0_2.b_2.h,
                        MiscUtils.getBinderCompat(bundle, com.google.android.exoplayer2.e0_2.t(1)));
                int[] intArray = bundle.getIntArray(com.google.android.exoplayer2.e0_2.t(2));
                // With no stored order, the identity order over the windows is used; three windows
                // give {0, 1, 2}.
                if (intArray == null) {
                    int size = windows.size();
                    intArray = new int[size];
                    for (int i = 0; i < size; i++) {
                        intArray[i] = i;
                    }
                }
                return new com.google.android.exoplayer2.e0_2.c_2(windows, periods, intArray);
            }
            case 13: {
                // Each field is read only when its key exists. Otherwise the defaults are 0, 0, 1,
                // 1, 0 in that order.
                int first = bundle.containsKey(com.google.android.exoplayer2.audio.a_2.c(0))
                        ? bundle.getInt(com.google.android.exoplayer2.audio.a_2.c(0)) : 0;
                int second = bundle.containsKey(com.google.android.exoplayer2.audio.a_2.c(1))
                        ? bundle.getInt(com.google.android.exoplayer2.audio.a_2.c(1)) : 0;
                int third = bundle.containsKey(com.google.android.exoplayer2.audio.a_2.c(2))
                        ? bundle.getInt(com.google.android.exoplayer2.audio.a_2.c(2)) : 1;
                int fourth = bundle.containsKey(com.google.android.exoplayer2.audio.a_2.c(3))
                        ? bundle.getInt(com.google.android.exoplayer2.audio.a_2.c(3)) : 1;
                int fifth = bundle.containsKey(com.google.android.exoplayer2.audio.a_2.c(4))
                        ? bundle.getInt(com.google.android.exoplayer2.audio.a_2.c(4)) : 0;
                return new com.google.android.exoplayer2.audio.a_2(first, second, third, fourth, fifth, null);
            }
            case 18: {
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(
                        com.google.android.exoplayer2.source.ads.a_2.c(1));
                com.google.android.exoplayer2.source.ads.a_2.a_3[] groups;
                // An absent list yields an empty array, never null. The count has no explicit
                // default, so getInt gives 0 for it.
                if (parcelableArrayList == null) {
                    groups = new com.google.android.exoplayer2.source.ads.a_2.a_3[0];
                } else {
                    groups = new com.google.android.exoplayer2.source.ads.a_2.a_3[parcelableArrayList.size()];
                    for (int i = 0; i < parcelableArrayList.size(); i++) {
                        com.google.android.exoplayer2.f_2.a_2<com.google.android.exoplayer2.source.ads.a_2.a_3> creator =
                                com.google.android.exoplayer2.source.ads.a_2.a_3.h;
                        Bundle groupBundle = (Bundle) parcelableArrayList.get(i);
                        groups[i] = (com.google.android.exoplayer2.source.ads.a_2.a_3) ((GroupBundleCreator) creator)
                                .f(groupBundle);
                    }
                }
                long first = bundle.getLong(com.google.android.exoplayer2.source.ads.a_2.c(2), 0L);
                long second = bundle.getLong(com.google.android.exoplayer2.source.ads.a_2.c(3), -9223372036854775807L);
                int count = bundle.getInt(com.google.android.exoplayer2.source.ads.a_2.c(4));
                return new com.google.android.exoplayer2.source.ads.a_2(null, groups, first, second, count);
            }
            case 20: {
                t8.f_2.d_2 defaults = t8.f_2.d_2.U0;
                return new t8.f_2.d_2.a_2(bundle, null).e();
            }
            case 21: {
                Object defaults = x8.b_2.f;
                int first = bundle.getInt(x8.b_2.d(0), -1);
                int second = bundle.getInt(x8.b_2.d(1), -1);
                int third = bundle.getInt(x8.b_2.d(2), -1);
                byte[] byteArray = bundle.getByteArray(x8.b_2.d(3));
                return new x8.b_2(first, second, third, byteArray);
            }
            // Covers every type other than 11, 12, 13, 18, 20 and 21.
            default: {
                int first = bundle.getInt(x8.p_2.b(0), 0);
                int second = bundle.getInt(x8.p_2.b(1), 0);
                int third = bundle.getInt(x8.p_2.b(2), 0);
                float ratio = bundle.getFloat(x8.p_2.b(3), 1.0F);
                return new x8.p_2(first, second, third, ratio);
            }
        }
    }

    /**
     * The uri and map are ignored, and both branches return the same thing.
     */
    @Override
    public g7.h[] g(Uri uri, Map map) {
        switch (this.type) {
            case 16:
                return createExtractors();
            default:
                return createExtractors();
        }
    }

    @Override
    public List b(ComponentRegistrar registrar) {
        return registrar.getComponents();
    }

    @Override
    public void k(Exception exception) {
        bo.app.h4_2.a(exception);
    }

    /**
     * The FLAC classes are looked up by name, so nothing links to them directly. If they are
     * absent, ClassNotFoundException propagates; if isAvailable() is not TRUE, the result is null.
     * The constructor returned takes one int.
     */
    @Override
    public Constructor a() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        int[] flags = g7.f_2.a_5;
        if (Boolean.TRUE.equals(Class.forName("com.google.android.exoplayer2.ext.flac.FlacLibrary").getMethod("isAvailable").invoke(null))) {
            return Class.forName("com.google.android.exoplayer2.ext.flac.FlacExtractor").asSubclass(g7.h.class).getConstructor(int.class);
        }
        return null;
    }

    public g7.h[] createExtractors() {
        switch (this.type) {
            case 16:
                return new g7.h[]{new o7.g_2(0)};
            default:
                return new g7.h[]{new q7.c_2()};
        }
    }

    /**
     * Type 0 logs the error and always returns true. Types 1 and the default unbox or cast without
     * null checks, so a null element throws.
     */
    @Override
    public boolean test(Object obj) {
        switch (this.type) {
            case 0: {
                Throwable th = (Throwable) obj;
                timber.log.Timber.tag("Device").e("Failed to parse SystemStatus with " + th.getClass().getSimpleName() + ": "
                        + th.getMessage());
                return true;
            }
            case 1: {
                Pair pair = (Pair) obj;
                Boolean first = (Boolean) pair.a_5;
                Boolean second = (Boolean) pair.b;
                // True when either flag is set. A null Boolean here throws NullPointerException.
                return first.booleanValue() || second.booleanValue();
            }
            case 2: {
                Map map = (Map) ((OptionalValue) obj).value;
                return kotlin.jvm.internal.Intrinsics.areEqual(map == null ? null : Boolean.valueOf(!map.isEmpty()), Boolean.TRUE);
            }
            case 3:
                return (HardwareFamily) obj != HardwareFamily.UNKNOWN;
            case 4:
                return (ConnectionState2) obj == ConnectionState2.CONNECTED;
            case 9:
                return ZalveRenLockLayout.isPositive((Integer) obj);
            case 27:
                return ((PeripheralConnection) obj).state == Peripheral.ConnectableState.CONNECTED;
            case 28:
                return ((StatusEvent) obj).isActive();
            // Handles every type not listed above, reading the second element of the pair as
            // LockMeta.
            default:
                return !kotlin.jvm.internal.Intrinsics.areEqual(((LockMeta) ((Pair) obj).b).provisionState, ProvisionState.Provisioned.INSTANCE);
        }
    }

    @Override
    public void accept(Object obj) {
        ((com.google.android.exoplayer2.drm.b_2.a_2) obj).a();
    }

    /**
     * Type 10 reads columns 1, 2 and 3 of every remaining row. A null column 3 leaves the extras
     * null. The cursor ends past its last row and is not closed here.
     */
    @Override
    public Object apply(Object obj) {
        switch (this.type) {
            case 10: {
                Cursor cursor = (Cursor) obj;
                n6.b_2 encoding = x6.q_2.f;
                ArrayList arrayList = new ArrayList<>();
                while (cursor.moveToNext()) {
                    q6.q_2.a_2 builder = q6.q_2.a();
                    builder.b(cursor.getString(1));
                    builder.c(a7.a_2.b(cursor.getInt(2)));
                    String string = cursor.getString(3);
                    // Column 3 is decoded with default Base64 flags (0), unlike the NO_WRAP flag
                    // used for contents above.
                    byte[] extras = string == null ? null : Base64.decode(string, 0);
                    q6.i_2.b_2 contextBuilder = (q6.i_2.b_2) builder;
                    contextBuilder.b = extras;
                    arrayList.add(contextBuilder.a());
                }
                return arrayList;
            }
            default:
                return ((com.google.firebase.perf.v1.g_2) obj).toByteArray();
        }
    }

    /**
     * Types 0 and 1 both just bundle the four values. Any other type ORs four Booleans, and a null
     * among them throws on unboxing.
     */
    @Override
    public Object apply(Object first, Object second, Object third, Object fourth) {
        switch (this.type) {
            case 0:
                return new Quadruple<>(first, second, third, fourth);
            case 1:
                return new Quadruple<>(first, second, third, fourth);
            default: {
                Boolean firstFlag = (Boolean) first;
                Boolean secondFlag = (Boolean) second;
                Boolean thirdFlag = (Boolean) third;
                Boolean fourthFlag = (Boolean) fourth;
                return firstFlag || secondFlag || thirdFlag || fourthFlag;
            }
        }
    }

    @Override
    public void subscribe(SingleEmitter singleEmitter) {
        ZalveRen.getPartnerAccountUpgradeStatusAsync(singleEmitter);
    }
}
