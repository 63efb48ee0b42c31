package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Layout;
import android.util.JsonReader;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.ThumbRating;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ts.Ac3Extractor;
import com.google.android.exoplayer2.extractor.ts.DefaultTsPayloadReaderFactory;
import com.google.android.exoplayer2.extractor.ts.TsExtractor;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.BundleableUtil;
import com.google.android.exoplayer2.util.Consumer;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.util.TimestampAdjuster;
import com.google.android.exoplayer2.util.Util;
import com.uber.rxcentralble.Peripheral;
import com.miroro.inhome.data.models.DeliveryPush;
import com.miroro.inhome.data.models.PushMessageModel;
import com.miroro.inhome.lock.grocery_box.FennoNixController;
import com.miroro.inhome.lock_service.api.ImplLockService;
import com.miroro.inhomekit.fennonix.commands.FirmwareUploadTask;
import com.miroro.inhomekit.fennonix.commands.ProvisioningTask;

import app.di.HardwareFamily;


import io.reactivex.rxjava3.functions.Predicate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import kotlin.Pair;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

/**
 * Each method below branches on kind, so one instance serves whichever interface its kind is
 * written for; a kind not listed in a switch takes that switch's default branch.
 */
// transport-runtime's SQLiteEventStore.Function is package-private in the served jar: its apply stays.
public final class TypedComponent implements Predicate, ListenerSet.Event, Bundleable.Creator, Consumer,
        ExtractorsFactory, Id3Decoder.FramePredicate, c8.f_2.a_2, com.google.firebase.platforminfo.LibraryVersionComponent.VersionExtractor,
        com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform.ObjectParser, io.reactivex.functions.BiFunction {
    public static final TypedComponent VARIANT_0 = new TypedComponent(0);
    public static final TypedComponent VARIANT_1 = new TypedComponent(1);
    public static final TypedComponent VARIANT_2 = new TypedComponent(2);
    public static final TypedComponent VARIANT_3 = new TypedComponent(3);
    public static final TypedComponent VARIANT_5 = new TypedComponent(5);
    public static final TypedComponent VARIANT_6 = new TypedComponent(6);
    public static final TypedComponent VARIANT_7 = new TypedComponent(7);
    public static final TypedComponent VARIANT_8 = new TypedComponent(8);
    public static final TypedComponent VARIANT_9 = new TypedComponent(9);
    public static final TypedComponent VARIANT_10 = new TypedComponent(10);
    public static final TypedComponent VARIANT_11 = new TypedComponent(11);
    public static final TypedComponent VARIANT_12 = new TypedComponent(12);
    public static final TypedComponent VARIANT_13 = new TypedComponent(13);
    public static final TypedComponent VARIANT_14 = new TypedComponent(14);
    public static final TypedComponent VARIANT_15 = new TypedComponent(15);
    public static final TypedComponent VARIANT_16 = new TypedComponent(16);
    public static final TypedComponent VARIANT_17 = new TypedComponent(17);
    public static final TypedComponent VARIANT_18 = new TypedComponent(18);
    public static final TypedComponent VARIANT_19 = new TypedComponent(19);
    public static final TypedComponent VARIANT_20 = new TypedComponent(20);
    public static final TypedComponent VARIANT_21 = new TypedComponent(21);
    public static final TypedComponent VARIANT_22 = new TypedComponent(22);
    public static final TypedComponent VARIANT_23 = new TypedComponent(23);
    public static final TypedComponent VARIANT_24 = new TypedComponent(24);
    public static final TypedComponent VARIANT_25 = new TypedComponent(25);
    public static final TypedComponent VARIANT_26 = new TypedComponent(26);
    public static final TypedComponent VARIANT_27 = new TypedComponent(27);
    /**
     * Set once in the constructor and the only state, so the shared constants can be reused
     * freely.
     */
    public final int kind;

    public TypedComponent(int i) {
        this.kind = i;
    }

    /**
     * Kind 11 gets the single-extractor array and every other kind the default one; each call
     * builds new instances, so callers never share extractor state.
     */
    public final Extractor[] createExtractors() {
        switch (this.kind) {
            case 11:
                return new Extractor[]{new Ac3Extractor()};
            default:
                return new Extractor[]{new TsExtractor(1, new TimestampAdjuster(0L), new DefaultTsPayloadReaderFactory(0), 112800)};
        }
    }

    public final Object apply(Object obj) {
        // This method always throws and never returns; the incoming throwable is kept as the cause
        // so the original failure stays in the trace.
        Throwable th = (Throwable) obj;
        throw new SynchronizationException("Timed out while trying to acquire the lock.", th);
    }

    @Override
    public final String extract(Object obj) {
        Context context = (Context) obj;
        int i = Build.VERSION.SDK_INT;
        // Features are checked in a fixed order and the first match wins, so a device reporting
        // both television and watch is "tv". Embedded is only checked from API 26, and the result
        // is empty when nothing matches.
        return context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv" : context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch" : context.getPackageManager().hasSystemFeature("android.hardware.type.automotive") ? "auto" : i < 26 || !context.getPackageManager().hasSystemFeature("android.hardware.type.embedded") ? "" : "embedded";
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        int kind = this.kind;
        boolean z = true;
        // Rebuilds an object from a Bundle; kinds 7, 8, 9 and 14 each read their own key set, and
        // every other kind reads the default layout.
        switch (kind) {
            case 7: {
                com.google.android.exoplayer2.n_2 initialDefaults = com.google.android.exoplayer2.n_2.G;
                com.google.android.exoplayer2.n_2.b_2 builder = new com.google.android.exoplayer2.n_2.b_2();
                if (bundle != null) {
                    ClassLoader classLoader = w8.b_2.class.getClassLoader();
                    int sdkInt = w8.g0_2.a_5;
                    // The class loader is set before any getParcelable call so parcelled values
                    // such as Metadata and DrmInitData can be unmarshalled.
                    bundle.setClassLoader(classLoader);
                }
                String string = bundle.getString(com.google.android.exoplayer2.n_2.f(0));
                com.google.android.exoplayer2.n_2 defaults = com.google.android.exoplayer2.n_2.G;
                // Keys missing from the bundle fall back to the matching field of the shared
                // default instance G.
                builder.a = com.google.android.exoplayer2.n_2.d(string, defaults.a_5);
                builder.b = com.google.android.exoplayer2.n_2.d(bundle.getString(com.google.android.exoplayer2.n_2.f(1)),
                        defaults.b);
                builder.c = com.google.android.exoplayer2.n_2.d(bundle.getString(com.google.android.exoplayer2.n_2.f(2)),
                        defaults.c);
                builder.d = bundle.getInt(com.google.android.exoplayer2.n_2.f(3), defaults.d);
                builder.e = bundle.getInt(com.google.android.exoplayer2.n_2.f(4), defaults.e);
                builder.f = bundle.getInt(com.google.android.exoplayer2.n_2.f(5), defaults.f);
                builder.g = bundle.getInt(com.google.android.exoplayer2.n_2.f(6), defaults.g);
                builder.h = com.google.android.exoplayer2.n_2.d(bundle.getString(com.google.android.exoplayer2.n_2.f(7)),
                        defaults.i);
                builder.i = com.google.android.exoplayer2.n_2.d((Metadata) bundle.getParcelable(com.google.android.exoplayer2.n_2.f(8)),
                        defaults.j);
                builder.j = com.google.android.exoplayer2.n_2.d(bundle.getString(com.google.android.exoplayer2.n_2.f(9)),
                        defaults.k);
                builder.k = com.google.android.exoplayer2.n_2.d(bundle.getString(com.google.android.exoplayer2.n_2.f(10)),
                        defaults.l);
                builder.l = bundle.getInt(com.google.android.exoplayer2.n_2.f(11), defaults.m);
                ArrayList list = new ArrayList<>();
                int i = 0;
                // Initialization data is stored under consecutive keys until the first missing one
                while (true) {
                    // Entries are read from g(0), g(1) and so on; the first null stops the scan,
                    // so entries stored at 0, 1 and 3 yield a list of two.
                    byte[] byteArray = bundle.getByteArray(com.google.android.exoplayer2.n_2.g(i));
                    // All remaining fields are read only on the way out of the loop, once the list
                    // is complete.
                    if (byteArray == null) {
                        builder.m = list;
                        builder.n = (DrmInitData) bundle.getParcelable(com.google.android.exoplayer2.n_2.f(13));
                        String key = com.google.android.exoplayer2.n_2.f(14);
                        com.google.android.exoplayer2.n_2 trailingDefaults = com.google.android.exoplayer2.n_2.G;
                        builder.o = bundle.getLong(key, trailingDefaults.p);
                        builder.p = bundle.getInt(com.google.android.exoplayer2.n_2.f(15), trailingDefaults.q);
                        builder.q = bundle.getInt(com.google.android.exoplayer2.n_2.f(16), trailingDefaults.r);
                        builder.r = bundle.getFloat(com.google.android.exoplayer2.n_2.f(17), trailingDefaults.s);
                        builder.s = bundle.getInt(com.google.android.exoplayer2.n_2.f(18), trailingDefaults.t);
                        builder.t = bundle.getFloat(com.google.android.exoplayer2.n_2.f(19), trailingDefaults.u);
                        builder.u = bundle.getByteArray(com.google.android.exoplayer2.n_2.f(20));
                        builder.v = bundle.getInt(com.google.android.exoplayer2.n_2.f(21), trailingDefaults.w);
                        Bundle bundle1 = bundle.getBundle(com.google.android.exoplayer2.n_2.f(22));
                        // A nested bundle is decoded only when present; otherwise builder.w keeps
                        // the builder's own value.
                        if (bundle1 != null) {
                            builder.w = (x8.b_2) x8.b_2.f.f(bundle1);
                        }
                        builder.x = bundle.getInt(com.google.android.exoplayer2.n_2.f(23), trailingDefaults.y);
                        builder.y = bundle.getInt(com.google.android.exoplayer2.n_2.f(24), trailingDefaults.z);
                        builder.z = bundle.getInt(com.google.android.exoplayer2.n_2.f(25), trailingDefaults.A);
                        builder.A = bundle.getInt(com.google.android.exoplayer2.n_2.f(26), trailingDefaults.B);
                        builder.B = bundle.getInt(com.google.android.exoplayer2.n_2.f(27), trailingDefaults.C);
                        builder.C = bundle.getInt(com.google.android.exoplayer2.n_2.f(28), trailingDefaults.D);
                        builder.D = bundle.getInt(com.google.android.exoplayer2.n_2.f(29), trailingDefaults.E);
                        return builder.a();
                    }
                    list.add(byteArray);
                    i++;
                }
            }
            case 8: {
                com.google.android.exoplayer2.r_2.b_2 builder = new com.google.android.exoplayer2.r_2.b_2();
                // Character fields come back null when absent. Each numeric field below is read
                // only under containsKey, so a missing key leaves the builder's value as is
                // instead of storing 0.
                builder.a = bundle.getCharSequence(com.google.android.exoplayer2.r_2.c(0));
                builder.b = bundle.getCharSequence(com.google.android.exoplayer2.r_2.c(1));
                builder.c = bundle.getCharSequence(com.google.android.exoplayer2.r_2.c(2));
                builder.d = bundle.getCharSequence(com.google.android.exoplayer2.r_2.c(3));
                builder.e = bundle.getCharSequence(com.google.android.exoplayer2.r_2.c(4));
                builder.f = bundle.getCharSequence(com.google.android.exoplayer2.r_2.c(5));
                builder.g = bundle.getCharSequence(com.google.android.exoplayer2.r_2.c(6));
                byte[] byteArray = bundle.getByteArray(com.google.android.exoplayer2.r_2.c(10));
                // Key 29 becomes null when absent, not 0.
                Integer integer = bundle.containsKey(com.google.android.exoplayer2.r_2.c(29)) ? IntegerFieldReader.read(29, bundle)
                        : null;
                // The bytes are cloned so the built object does not share its array with the
                // bundle.
                builder.j = byteArray == null ? null : (byte[]) byteArray.clone();
                builder.k = integer;
                builder.l = (Uri) bundle.getParcelable(com.google.android.exoplayer2.r_2.c(11));
                builder.w = bundle.getCharSequence(com.google.android.exoplayer2.r_2.c(22));
                builder.x = bundle.getCharSequence(com.google.android.exoplayer2.r_2.c(23));
                builder.y = bundle.getCharSequence(com.google.android.exoplayer2.r_2.c(24));
                builder.B = bundle.getCharSequence(com.google.android.exoplayer2.r_2.c(27));
                builder.C = bundle.getCharSequence(com.google.android.exoplayer2.r_2.c(28));
                builder.D = bundle.getCharSequence(com.google.android.exoplayer2.r_2.c(30));
                builder.E = bundle.getBundle(com.google.android.exoplayer2.r_2.c(1000));
                if (bundle.containsKey(com.google.android.exoplayer2.r_2.c(8))) {
                    Bundle bundle1 = bundle.getBundle(com.google.android.exoplayer2.r_2.c(8));
                    if (bundle1 != null) {
                        builder.h = (com.google.android.exoplayer2.y_2) com.google.android.exoplayer2.y_2.a_5.f(bundle1);
                    }
                }
                if (bundle.containsKey(com.google.android.exoplayer2.r_2.c(9))) {
                    Bundle bundle1 = bundle.getBundle(com.google.android.exoplayer2.r_2.c(9));
                    if (bundle1 != null) {
                        builder.i = (com.google.android.exoplayer2.y_2) com.google.android.exoplayer2.y_2.a_5.f(bundle1);
                    }
                }
                if (bundle.containsKey(com.google.android.exoplayer2.r_2.c(12))) {
                    builder.m = IntegerFieldReader.read(12, bundle);
                }
                if (bundle.containsKey(com.google.android.exoplayer2.r_2.c(13))) {
                    builder.n = IntegerFieldReader.read(13, bundle);
                }
                if (bundle.containsKey(com.google.android.exoplayer2.r_2.c(14))) {
                    builder.o = IntegerFieldReader.read(14, bundle);
                }
                if (bundle.containsKey(com.google.android.exoplayer2.r_2.c(15))) {
                    // Guarded because getBoolean would return false for a missing key, which would
                    // overwrite the builder's value.
                    builder.p = bundle.getBoolean(com.google.android.exoplayer2.r_2.c(15));
                }
                if (bundle.containsKey(com.google.android.exoplayer2.r_2.c(16))) {
                    builder.q = IntegerFieldReader.read(16, bundle);
                }
                if (bundle.containsKey(com.google.android.exoplayer2.r_2.c(17))) {
                    builder.r = IntegerFieldReader.read(17, bundle);
                }
                if (bundle.containsKey(com.google.android.exoplayer2.r_2.c(18))) {
                    builder.s = IntegerFieldReader.read(18, bundle);
                }
                if (bundle.containsKey(com.google.android.exoplayer2.r_2.c(19))) {
                    builder.t = IntegerFieldReader.read(19, bundle);
                }
                if (bundle.containsKey(com.google.android.exoplayer2.r_2.c(20))) {
                    builder.u = IntegerFieldReader.read(20, bundle);
                }
                if (bundle.containsKey(com.google.android.exoplayer2.r_2.c(21))) {
                    builder.v = IntegerFieldReader.read(21, bundle);
                }
                if (bundle.containsKey(com.google.android.exoplayer2.r_2.c(25))) {
                    builder.z = IntegerFieldReader.read(25, bundle);
                }
                if (bundle.containsKey(com.google.android.exoplayer2.r_2.c(26))) {
                    builder.A = IntegerFieldReader.read(26, bundle);
                }
                return builder.a();
            }
            case 9:
                // The argument is true only when key 0 holds 3; a missing key reads as -1 and
                // gives false.
                Assertions.checkArgument(bundle.getInt(Util.intToStringMaxRadix(0), -1) == 3);
                // If the flag at key 1 is false or absent, the no-argument constructor is used and
                // key 2 is never read.
                return bundle.getBoolean(Util.intToStringMaxRadix(1), false)
                        ? new ThumbRating(bundle.getBoolean(Util.intToStringMaxRadix(2),
                        false)) : new ThumbRating();
            case 14: {
                TrackGroupArray empty = TrackGroupArray.EMPTY;
                // The key is 0 written in base 36, which is "0". A missing list gives a new empty
                // instance.
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(Integer.toString(0, 36));
                return parcelableArrayList == null ? new TrackGroupArray()
                        : new TrackGroupArray((TrackGroup[]) BundleableUtil.fromBundleList(TrackGroup.CREATOR, parcelableArrayList).toArray(new TrackGroup[0]));
            }
            default: {
                CharSequence charSequence = bundle.getCharSequence(j8.a_2.c(0));
                CharSequence sequence = charSequence == null ? null : charSequence;
                Layout.Alignment serializable = (Layout.Alignment) bundle.getSerializable(j8.a_2.c(1));
                Layout.Alignment alignment = serializable == null ? null : serializable;
                Layout.Alignment serializable1 = (Layout.Alignment) bundle.getSerializable(j8.a_2.c(2));
                Layout.Alignment alignment1 = serializable1 == null ? null : serializable1;
                Bitmap parcelable = (Bitmap) bundle.getParcelable(j8.a_2.c(3));
                Bitmap bitmap = parcelable == null ? null : parcelable;
                float value4;
                int value5;
                // Keys 4 and 5 are read as a pair: if either is missing, both take their
                // fallbacks, so a float without its int is dropped.
                if (bundle.containsKey(j8.a_2.c(4)) && bundle.containsKey(j8.a_2.c(5))) {
                    value4 = bundle.getFloat(j8.a_2.c(4));
                    value5 = bundle.getInt(j8.a_2.c(5));
                } else {
                    // Absent float fields use -3.4028235E38F (the negative of Float.MAX_VALUE) and
                    // absent ints use Integer.MIN_VALUE.
                    value4 = -3.4028235E38F;
                    value5 = Integer.MIN_VALUE;
                }
                int value6 = bundle.containsKey(j8.a_2.c(6)) ? bundle.getInt(j8.a_2.c(6)) : Integer.MIN_VALUE;
                float value7 = bundle.containsKey(j8.a_2.c(7)) ? bundle.getFloat(j8.a_2.c(7)) : -3.4028235E38F;
                int value8 = bundle.containsKey(j8.a_2.c(8)) ? bundle.getInt(j8.a_2.c(8)) : Integer.MIN_VALUE;
                float value10;
                int value9;
                // Same pairing rule for keys 10 and 9.
                if (bundle.containsKey(j8.a_2.c(10)) && bundle.containsKey(j8.a_2.c(9))) {
                    value10 = bundle.getFloat(j8.a_2.c(10));
                    value9 = bundle.getInt(j8.a_2.c(9));
                } else {
                    value10 = -3.4028235E38F;
                    value9 = Integer.MIN_VALUE;
                }
                float value11 = bundle.containsKey(j8.a_2.c(11)) ? bundle.getFloat(j8.a_2.c(11)) : -3.4028235E38F;
                float value12 = bundle.containsKey(j8.a_2.c(12)) ? bundle.getFloat(j8.a_2.c(12)) : -3.4028235E38F;
                int value13;
                if (bundle.containsKey(j8.a_2.c(13))) {
                    value13 = bundle.getInt(j8.a_2.c(13));
                } else {
                    // -16777216 is 0xFF000000; clearing z here means key 14 cannot take effect
                    // without key 13.
                    value13 = -16777216;
                    z = false;
                }
                // True only when key 14 is stored as true and key 13 is present; key 14 true
                // without key 13 gives false.
                boolean value14 = !bundle.getBoolean(j8.a_2.c(14), false) ? false : z;
                int value15 = bundle.containsKey(j8.a_2.c(15)) ? bundle.getInt(j8.a_2.c(15)) : Integer.MIN_VALUE;
                // Unlike the other float fields, a missing key 16 falls back to 0.0F.
                float value16 = bundle.containsKey(j8.a_2.c(16)) ? bundle.getFloat(j8.a_2.c(16)) : 0.0F;
                // The constructor takes value9 before value10 and value14 before value13, not the
                // order in which they were read.
                return new j8.a_2(sequence, alignment, alignment1, bitmap, value4, value5, value6, value7, value8, value9,
                        value10, value11, value12, value14, value13, value15, value16, null);
            }
        }
    }

    @Override
    public final Extractor[] createExtractors(Uri uri, Map map) {
        // The uri and map are ignored; both branches end in createExtractors, which picks by kind
        // itself.
        switch (this.kind) {
            case 11:
                return createExtractors();
            default:
                return createExtractors();
        }
    }

    @Override // io.reactivex.rxjava3.functions.Predicate
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0: {
                String line = (String) obj;
                Regex logLineRegex = LogcatReader.LOG_LINE_PATTERN;
                return !StringsKt.startsWith(line, "-", false);
            }
            case 1:
                // Unboxing means a null Boolean throws NullPointerException rather than failing
                // the test.
                return (Boolean) obj;
            case 2:
                return (HardwareFamily) obj != HardwareFamily.UNKNOWN;
            case 3:
                // Kind 3 passes pairs whose second element is false; a null second element throws
                // on unboxing.
                return !(Boolean) ((Pair) obj).getSecond();
            case 20:
                // Kinds 20, 22, 23 and 25 apply the same rule: pass only when the Optional holds a
                // value.
                return ((OptionalValue) obj).value != null;
            case 21:
                return (PushMessageModel) obj instanceof DeliveryPush;
            case 22:
                return ((OptionalValue) obj).value != null;
            case 23: {
                OptionalValue optional = (OptionalValue) obj;
                return optional.value != null;
            }
            case 24:
                return ((OptionalValue) obj).value != null;
            case 25:
                return ((OptionalValue) obj).value != null;
            case 26:
                return (FirmwareUploadTask.Command) obj instanceof FirmwareUploadTask.Command.InitiateUploadProcess;
            default:
                // Covers every kind not listed above; any object that is not a
                // ProvisioningTask.Step throws ClassCastException.
                return ProvisioningTask.matchesStep((ProvisioningTask.Step) obj);
        }
    }

    @Override
    public final void accept(Object obj) {
        ((DrmSessionEventListener.EventDispatcher) obj).drmKeysRestored();
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        androidx.core.util.Pair first = (androidx.core.util.Pair) obj;
        Peripheral.ConnectableState connectableState = (Peripheral.ConnectableState) obj2;
        // The second argument is only cast, so a value of the wrong type still throws; the first
        // argument is returned unchanged.
        return first;
    }

    @Override
    public final boolean evaluate(int i, int i2, int i3, int i4, int i5) {
        Id3Decoder.FramePredicate predicate = Id3Decoder.NO_FRAMES_PREDICATE;
        // Always false, whatever the arguments.
        return false;
    }

    @Override
    public final Object parse(JsonReader jsonReader) throws IOException {
        return tc.a_2.d(jsonReader);
    }

    @Override
    public final void invoke(Object obj) {
        ((Player.d_2) obj).onSeekProcessed();
    }
}
