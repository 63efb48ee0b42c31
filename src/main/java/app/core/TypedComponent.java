/*
 * Gathers many small callbacks into one class, so one instance can be handed to several ExoPlayer,
 * Firebase and RxJava interfaces. createExtractors, fromBundle and test pick their behaviour from
 * the kind fixed at construction, while the other callbacks do the same thing for every kind.
 * fromBundle rebuilds Format, MediaMetadata, ThumbRating, TrackGroupArray or Cue objects from
 * bundles whose keys are field numbers written in base 36, and it uses defaults or sentinels for
 * absent keys. test filters stream items such as log lines, optionals, push messages and task
 * commands.
 */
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
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Rating;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.video.ColorInfo;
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
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;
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
// transport-runtime's SQLiteEventStore.Function is package-private in the served jar: its apply stays. c8.f_2.a_2
// (ExoPlayer's ChunkExtractor.Factory by its package) is left off: no method here has its shape.
public final class TypedComponent implements Predicate, ListenerSet.Event, Bundleable.Creator, Consumer,
        ExtractorsFactory, Id3Decoder.FramePredicate, com.google.firebase.platforminfo.LibraryVersionComponent.VersionExtractor,
        com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform.ObjectParser, io.reactivex.functions.BiFunction {
    /**
     * Shared instances, one for each of kinds 0 to 3 and 5 to 27. No instance holds any mutable
     * state beyond its final kind, so each can be reused freely.
     */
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
     * Chooses the branch in createExtractors, fromBundle and test. For example, kind 11 yields an
     * Ac3Extractor, kind 7 decodes a Format, and kind 3 tests a pair's second element.
     */
    public final int kind;

    public TypedComponent(int i) {
        this.kind = i;
    }

    /**
     * Kind 11 gets one Ac3Extractor and every other kind gets one TsExtractor. A new array and new
     * extractors are built on each call, so callers never share parser state.
     */
    public final Extractor[] createExtractors() {
        switch (this.kind) {
            case 11:
                return new Extractor[]{new Ac3Extractor()};
            default:
                return new Extractor[]{new TsExtractor(1, new TimestampAdjuster(0L), new DefaultTsPayloadReaderFactory(0), 112800)};
        }
    }

    /**
     * Never returns for any kind: it wraps the given throwable as the cause of a
     * SynchronizationException and throws that.
     */
    public final Object apply(Object obj) {
        Throwable th = (Throwable) obj;
        throw new SynchronizationException("Timed out while trying to acquire the lock.", th);
    }

    @Override
    public final String extract(Object obj) {
        Context context = (Context) obj;
        int i = Build.VERSION.SDK_INT;
        // Features are checked in a fixed order, so a device that reports both television and
        // watch yields "tv". Embedded is checked only from API 26, and a device that matches none
        // of the features yields the empty string.
        return context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv" : context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch" : context.getPackageManager().hasSystemFeature("android.hardware.type.automotive") ? "auto" : i < 26 || !context.getPackageManager().hasSystemFeature("android.hardware.type.embedded") ? "" : "embedded";
    }

    /**
     * Each branch reads from the bundle directly, so the bundle must be non-null. Keys are field
     * numbers in base 36 from Util.intToStringMaxRadix: field 12 becomes "c", field 29 becomes "t"
     * and field 1000 becomes "rs".
     */
    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        int kind = this.kind;
        // z starts true and is cleared only in the Cue branch, when key 13 is absent.
        boolean z = true;
        switch (kind) {
            case 7: {
                Format initialDefaults = new Format.Builder().build();
                Format.Builder builder = new Format.Builder();
                // The class loader is set before getParcelable reads Metadata and DrmInitData, so
                // that those parcelables are unmarshalled with the loader that knows the ExoPlayer
                // classes.
                if (bundle != null) {
                    ClassLoader classLoader = BundleableUtil.class.getClassLoader();
                    int sdkInt = Util.SDK_INT;
                    bundle.setClassLoader(classLoader);
                }
                String string = bundle.getString(Util.intToStringMaxRadix(0));
                Format defaults = new Format.Builder().build();
                // Keys missing from the bundle fall back to the matching field of the default
                // Format.
                builder.setId(defaultIfNull(string, defaults.id));
                builder.setLabel(defaultIfNull(bundle.getString(Util.intToStringMaxRadix(1)),
                        defaults.label));
                builder.setLanguage(defaultIfNull(bundle.getString(Util.intToStringMaxRadix(2)),
                        defaults.language));
                builder.setSelectionFlags(bundle.getInt(Util.intToStringMaxRadix(3), defaults.selectionFlags));
                builder.setRoleFlags(bundle.getInt(Util.intToStringMaxRadix(4), defaults.roleFlags));
                builder.setAverageBitrate(bundle.getInt(Util.intToStringMaxRadix(5), defaults.averageBitrate));
                builder.setPeakBitrate(bundle.getInt(Util.intToStringMaxRadix(6), defaults.peakBitrate));
                builder.setCodecs(defaultIfNull(bundle.getString(Util.intToStringMaxRadix(7)),
                        defaults.codecs));
                builder.setMetadata(defaultIfNull((Metadata) bundle.getParcelable(Util.intToStringMaxRadix(8)),
                        defaults.metadata));
                builder.setContainerMimeType(defaultIfNull(bundle.getString(Util.intToStringMaxRadix(9)),
                        defaults.containerMimeType));
                builder.setSampleMimeType(defaultIfNull(bundle.getString(Util.intToStringMaxRadix(10)),
                        defaults.sampleMimeType));
                builder.setMaxInputSize(bundle.getInt(Util.intToStringMaxRadix(11), defaults.maxInputSize));
                ArrayList list = new ArrayList<>();
                int i = 0;
                // Initialization data is stored under consecutive keys until the first missing one
                while (true) {
                    // The keys are "c_0", "c_1" and so on, with the index also in base 36, so
                    // index 10 is "c_a". With c_0 and c_1 present and c_2 absent, the two arrays
                    // are kept in order, and c_3 would be ignored because the first gap ends the
                    // list.
                    byte[] byteArray = bundle.getByteArray(Util.intToStringMaxRadix(12) + "_" + Integer.toString(i, 36));
                    if (byteArray == null) {
                        // All remaining fields are read only after the loop ends, and the method
                        // returns from inside the loop.
                        builder.setInitializationData(list);
                        // DRM init data and projection data get no default fallback, so an absent
                        // key sets null.
                        builder.setDrmInitData((DrmInitData) bundle.getParcelable(Util.intToStringMaxRadix(13)));
                        String key = Util.intToStringMaxRadix(14);
                        // Fields 14 onward take their fallbacks from a second Format made by an
                        // unconfigured builder.
                        Format trailingDefaults = new Format.Builder().build();
                        builder.setSubsampleOffsetUs(bundle.getLong(key, trailingDefaults.subsampleOffsetUs));
                        builder.setWidth(bundle.getInt(Util.intToStringMaxRadix(15), trailingDefaults.width));
                        builder.setHeight(bundle.getInt(Util.intToStringMaxRadix(16), trailingDefaults.height));
                        builder.setFrameRate(bundle.getFloat(Util.intToStringMaxRadix(17), trailingDefaults.frameRate));
                        builder.setRotationDegrees(bundle.getInt(Util.intToStringMaxRadix(18), trailingDefaults.rotationDegrees));
                        builder.setPixelWidthHeightRatio(bundle.getFloat(Util.intToStringMaxRadix(19), trailingDefaults.pixelWidthHeightRatio));
                        builder.setProjectionData(bundle.getByteArray(Util.intToStringMaxRadix(20)));
                        builder.setStereoMode(bundle.getInt(Util.intToStringMaxRadix(21), trailingDefaults.stereoMode));
                        Bundle bundle1 = bundle.getBundle(Util.intToStringMaxRadix(22));
                        // A nested bundle is decoded only when present; otherwise the colour info keeps
                        // the builder's own value.
                        if (bundle1 != null) {
                            builder.setColorInfo(ColorInfo.CREATOR.fromBundle(bundle1));
                        }
                        builder.setChannelCount(bundle.getInt(Util.intToStringMaxRadix(23), trailingDefaults.channelCount));
                        builder.setSampleRate(bundle.getInt(Util.intToStringMaxRadix(24), trailingDefaults.sampleRate));
                        builder.setPcmEncoding(bundle.getInt(Util.intToStringMaxRadix(25), trailingDefaults.pcmEncoding));
                        builder.setEncoderDelay(bundle.getInt(Util.intToStringMaxRadix(26), trailingDefaults.encoderDelay));
                        builder.setEncoderPadding(bundle.getInt(Util.intToStringMaxRadix(27), trailingDefaults.encoderPadding));
                        builder.setAccessibilityChannel(bundle.getInt(Util.intToStringMaxRadix(28), trailingDefaults.accessibilityChannel));
                        builder.setCryptoType(bundle.getInt(Util.intToStringMaxRadix(29), trailingDefaults.cryptoType));
                        return builder.build();
                    }
                    list.add(byteArray);
                    i++;
                }
            }
            case 8: {
                // Text fields, artwork and extras are read without a check and are null when their
                // key is absent. Numeric and boolean fields are set only when their key exists,
                // because getInt and getBoolean would otherwise report 0 or false and a missing
                // track number would read as 0.
                MediaMetadata.Builder builder = new MediaMetadata.Builder();
                builder.setTitle(bundle.getCharSequence(Util.intToStringMaxRadix(0)));
                builder.setArtist(bundle.getCharSequence(Util.intToStringMaxRadix(1)));
                builder.setAlbumTitle(bundle.getCharSequence(Util.intToStringMaxRadix(2)));
                builder.setAlbumArtist(bundle.getCharSequence(Util.intToStringMaxRadix(3)));
                builder.setDisplayTitle(bundle.getCharSequence(Util.intToStringMaxRadix(4)));
                builder.setSubtitle(bundle.getCharSequence(Util.intToStringMaxRadix(5)));
                builder.setDescription(bundle.getCharSequence(Util.intToStringMaxRadix(6)));
                byte[] byteArray = bundle.getByteArray(Util.intToStringMaxRadix(10));
                // Without the containsKey check an absent artwork type would read as 0, so it
                // stays null instead.
                Integer integer = bundle.containsKey(Util.intToStringMaxRadix(29)) ? bundle.getInt(Util.intToStringMaxRadix(29))
                        : null;
                // The artwork bytes are cloned so the built metadata does not share an array with
                // the bundle.
                builder.setArtworkData(byteArray == null ? null : (byte[]) byteArray.clone(), integer);
                builder.setArtworkUri((Uri) bundle.getParcelable(Util.intToStringMaxRadix(11)));
                builder.setWriter(bundle.getCharSequence(Util.intToStringMaxRadix(22)));
                builder.setComposer(bundle.getCharSequence(Util.intToStringMaxRadix(23)));
                builder.setConductor(bundle.getCharSequence(Util.intToStringMaxRadix(24)));
                builder.setGenre(bundle.getCharSequence(Util.intToStringMaxRadix(27)));
                builder.setCompilation(bundle.getCharSequence(Util.intToStringMaxRadix(28)));
                builder.setStation(bundle.getCharSequence(Util.intToStringMaxRadix(30)));
                builder.setExtras(bundle.getBundle(Util.intToStringMaxRadix(1000)));
                // A rating is decoded only when its key is present and holds a non-null bundle, so
                // a rating is never set to null.
                if (bundle.containsKey(Util.intToStringMaxRadix(8))) {
                    Bundle bundle1 = bundle.getBundle(Util.intToStringMaxRadix(8));
                    if (bundle1 != null) {
                        builder.setUserRating(Rating.CREATOR.fromBundle(bundle1));
                    }
                }
                if (bundle.containsKey(Util.intToStringMaxRadix(9))) {
                    Bundle bundle1 = bundle.getBundle(Util.intToStringMaxRadix(9));
                    if (bundle1 != null) {
                        builder.setOverallRating(Rating.CREATOR.fromBundle(bundle1));
                    }
                }
                if (bundle.containsKey(Util.intToStringMaxRadix(12))) {
                    builder.setTrackNumber(bundle.getInt(Util.intToStringMaxRadix(12)));
                }
                if (bundle.containsKey(Util.intToStringMaxRadix(13))) {
                    builder.setTotalTrackCount(bundle.getInt(Util.intToStringMaxRadix(13)));
                }
                if (bundle.containsKey(Util.intToStringMaxRadix(14))) {
                    builder.setFolderType(bundle.getInt(Util.intToStringMaxRadix(14)));
                }
                if (bundle.containsKey(Util.intToStringMaxRadix(15))) {
                    builder.setIsPlayable(bundle.getBoolean(Util.intToStringMaxRadix(15)));
                }
                if (bundle.containsKey(Util.intToStringMaxRadix(16))) {
                    builder.setRecordingYear(bundle.getInt(Util.intToStringMaxRadix(16)));
                }
                if (bundle.containsKey(Util.intToStringMaxRadix(17))) {
                    builder.setRecordingMonth(bundle.getInt(Util.intToStringMaxRadix(17)));
                }
                if (bundle.containsKey(Util.intToStringMaxRadix(18))) {
                    builder.setRecordingDay(bundle.getInt(Util.intToStringMaxRadix(18)));
                }
                if (bundle.containsKey(Util.intToStringMaxRadix(19))) {
                    builder.setReleaseYear(bundle.getInt(Util.intToStringMaxRadix(19)));
                }
                if (bundle.containsKey(Util.intToStringMaxRadix(20))) {
                    builder.setReleaseMonth(bundle.getInt(Util.intToStringMaxRadix(20)));
                }
                if (bundle.containsKey(Util.intToStringMaxRadix(21))) {
                    builder.setReleaseDay(bundle.getInt(Util.intToStringMaxRadix(21)));
                }
                if (bundle.containsKey(Util.intToStringMaxRadix(25))) {
                    builder.setDiscNumber(bundle.getInt(Util.intToStringMaxRadix(25)));
                }
                if (bundle.containsKey(Util.intToStringMaxRadix(26))) {
                    builder.setTotalDiscCount(bundle.getInt(Util.intToStringMaxRadix(26)));
                }
                return builder.build();
            }
            case 9:
                // Key 0 must hold 3. An absent key reads as -1, so checkArgument throws
                // IllegalArgumentException for it as for any other value.
                Assertions.checkArgument(bundle.getInt(Util.intToStringMaxRadix(0), -1) == 3);
                // When key 1 is false or absent, the result is an unrated ThumbRating. Otherwise
                // key 2 gives thumbs up when true and thumbs down when false or absent.
                return bundle.getBoolean(Util.intToStringMaxRadix(1), false)
                        ? new ThumbRating(bundle.getBoolean(Util.intToStringMaxRadix(2),
                        false)) : new ThumbRating();
            case 14: {
                TrackGroupArray empty = TrackGroupArray.EMPTY;
                // Key "0" holds a list of TrackGroup bundles, each decoded by TrackGroup.CREATOR.
                // An absent list yields an empty TrackGroupArray.
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(Integer.toString(0, 36));
                return parcelableArrayList == null ? new TrackGroupArray()
                        : new TrackGroupArray((TrackGroup[]) BundleableUtil.fromBundleList(TrackGroup.CREATOR, parcelableArrayList).toArray(new TrackGroup[0]));
            }
            default: {
                // Every kind not matched above decodes a Cue. An absent int field becomes
                // Integer.MIN_VALUE and an absent float field becomes -3.4028235E38F, which is
                // -Float.MAX_VALUE.
                CharSequence charSequence = bundle.getCharSequence(Util.intToStringMaxRadix(0));
                CharSequence sequence = charSequence == null ? null : charSequence;
                Layout.Alignment serializable = (Layout.Alignment) bundle.getSerializable(Util.intToStringMaxRadix(1));
                Layout.Alignment alignment = serializable == null ? null : serializable;
                Layout.Alignment serializable1 = (Layout.Alignment) bundle.getSerializable(Util.intToStringMaxRadix(2));
                Layout.Alignment alignment1 = serializable1 == null ? null : serializable1;
                Bitmap parcelable = (Bitmap) bundle.getParcelable(Util.intToStringMaxRadix(3));
                Bitmap bitmap = parcelable == null ? null : parcelable;
                float value4;
                int value5;
                // Line and line type are read as a pair. If either key 4 or key 5 is missing, both
                // take their sentinels, so a line value never appears without its type.
                if (bundle.containsKey(Util.intToStringMaxRadix(4)) && bundle.containsKey(Util.intToStringMaxRadix(5))) {
                    value4 = bundle.getFloat(Util.intToStringMaxRadix(4));
                    value5 = bundle.getInt(Util.intToStringMaxRadix(5));
                } else {
                    value4 = -3.4028235E38F;
                    value5 = Integer.MIN_VALUE;
                }
                int value6 = bundle.containsKey(Util.intToStringMaxRadix(6)) ? bundle.getInt(Util.intToStringMaxRadix(6)) : Integer.MIN_VALUE;
                float value7 = bundle.containsKey(Util.intToStringMaxRadix(7)) ? bundle.getFloat(Util.intToStringMaxRadix(7)) : -3.4028235E38F;
                int value8 = bundle.containsKey(Util.intToStringMaxRadix(8)) ? bundle.getInt(Util.intToStringMaxRadix(8)) : Integer.MIN_VALUE;
                float value10;
                int value9;
                // Text size (key 10) and its type (key 9) are paired in the same way. Note that
                // value9 holds the type and value10 the size, which matches newCue's parameter
                // order.
                if (bundle.containsKey(Util.intToStringMaxRadix(10)) && bundle.containsKey(Util.intToStringMaxRadix(9))) {
                    value10 = bundle.getFloat(Util.intToStringMaxRadix(10));
                    value9 = bundle.getInt(Util.intToStringMaxRadix(9));
                } else {
                    value10 = -3.4028235E38F;
                    value9 = Integer.MIN_VALUE;
                }
                float value11 = bundle.containsKey(Util.intToStringMaxRadix(11)) ? bundle.getFloat(Util.intToStringMaxRadix(11)) : -3.4028235E38F;
                float value12 = bundle.containsKey(Util.intToStringMaxRadix(12)) ? bundle.getFloat(Util.intToStringMaxRadix(12)) : -3.4028235E38F;
                int value13;
                if (bundle.containsKey(Util.intToStringMaxRadix(13))) {
                    value13 = bundle.getInt(Util.intToStringMaxRadix(13));
                } else {
                    // With no key 13, the colour falls back to 0xFF000000 and z is cleared.
                    value13 = -16777216;
                    z = false;
                }
                // windowColorSet is true only when key 14 is true and key 13 exists. So key 14 set
                // to true with key 13 missing still gives false.
                boolean value14 = !bundle.getBoolean(Util.intToStringMaxRadix(14), false) ? false : z;
                int value15 = bundle.containsKey(Util.intToStringMaxRadix(15)) ? bundle.getInt(Util.intToStringMaxRadix(15)) : Integer.MIN_VALUE;
                // Shear has no sentinel, so an absent key 16 means 0 degrees.
                float value16 = bundle.containsKey(Util.intToStringMaxRadix(16)) ? bundle.getFloat(Util.intToStringMaxRadix(16)) : 0.0F;
                // windowColorSet is passed before windowColor, the reverse of the order they were
                // read, to match newCue's parameters.
                return newCue(sequence, alignment, alignment1, bitmap, value4, value5, value6, value7, value8, value9,
                        value10, value11, value12, value14, value13, value15, value16);
            }
        }
    }

    /**
     * The URI and response headers are ignored, and both branches delegate to the no-argument
     * overload, which itself chooses by kind.
     */
    @Override
    public final Extractor[] createExtractors(Uri uri, Map map) {
        switch (this.kind) {
            case 11:
                return createExtractors();
            default:
                return createExtractors();
        }
    }

    /**
     * Kinds 0 to 3 and 20 to 26 have their own cases. Every other kind, such as 4 to 19 and 27,
     * reaches the ProvisioningTask branch.
     */
    @Override // io.reactivex.rxjava3.functions.Predicate
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0: {
                String line = (String) obj;
                Regex logLineRegex = LogcatReader.LOG_LINE_PATTERN;
                // The match is case-sensitive and by prefix: a line "-x" is dropped, while "D/Tag"
                // and " -x" are kept.
                return !StringsKt.startsWith(line, "-", false);
            }
            case 1:
                // Unboxing means a null element throws NullPointerException, and the same holds
                // for the pair's second element in kind 3.
                return (Boolean) obj;
            case 2:
                // Any family except UNKNOWN passes, and so does null.
                return (HardwareFamily) obj != HardwareFamily.UNKNOWN;
            case 3:
                return !(Boolean) ((Pair) obj).getSecond();
            case 20:
                return ((OptionalValue) obj).value != null;
            case 21:
                // instanceof is false for null, so null messages are dropped along with every type
                // other than DeliveryPush.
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
                // Only the InitiateUploadProcess command passes, and null is dropped.
                return (FirmwareUploadTask.Command) obj instanceof FirmwareUploadTask.Command.InitiateUploadProcess;
            default:
                return ProvisioningTask.matchesStep((ProvisioningTask.Step) obj);
        }
    }

    /**
     * Ignores kind: each instance used as this Consumer tells the dispatcher that DRM keys were
     * restored.
     */
    @Override
    public final void accept(Object obj) {
        ((DrmSessionEventListener.EventDispatcher) obj).drmKeysRestored();
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        // Returns the first pair as given, whatever the connection state. Both arguments are cast,
        // so a value of the wrong type throws ClassCastException.
        androidx.core.util.Pair first = (androidx.core.util.Pair) obj;
        Peripheral.ConnectableState connectableState = (Peripheral.ConnectableState) obj2;
        return first;
    }

    /**
     * Rejects every ID3 frame whatever its version and id bytes, so a decoder given this predicate
     * keeps no frames.
     */
    @Override
    public final boolean evaluate(int i, int i2, int i3, int i4, int i5) {
        Id3Decoder.FramePredicate predicate = Id3Decoder.NO_FRAMES_PREDICATE;
        return false;
    }

    /**
     * Delegates the reading of one crash-report event to parseEvent, and IOExceptions from the
     * reader propagate to the caller.
     */
    @Override
    public final Object parse(JsonReader jsonReader) throws IOException {
        return CrashlyticsReportJsonTransform.parseEvent(jsonReader);
    }

    /**
     * Runs once for each listener when a ListenerSet sends this event, and it does the same for
     * every kind.
     */
    @Override
    public final void invoke(Object obj) {
        // Player.Listener.onSeekProcessed is gone from ExoPlayer 2.19.1: a listener that still declares it gets the call.
        callIfDeclared(obj, "onSeekProcessed");
    }

    /** Format's defaultIfNull (private in ExoPlayer 2.19.1). */
    private static <T> T defaultIfNull(T value, T defaultValue) {
        // Only null triggers the fallback, so an empty string read from a bundle is kept as it is.
        return value != null ? value : defaultValue;
    }

    /** Cue's 17-argument constructor, private in ExoPlayer 2.19.1, by reflection. */
    private static Cue newCue(CharSequence text, Layout.Alignment textAlignment, Layout.Alignment multiRowAlignment, Bitmap bitmap,
            float line, int lineType, int lineAnchor, float position, int positionAnchor, int textSizeType, float textSize,
            float size, float bitmapHeight, boolean windowColorSet, int windowColor, int verticalType, float shearDegrees) {
        // The type array and the argument list must stay in step: the type at position n describes
        // argument n, and primitives are listed as float.class, int.class and boolean.class.
        return Members.construct(Cue.class, new Class<?>[] {CharSequence.class,
                Layout.Alignment.class, Layout.Alignment.class, Bitmap.class, float.class, int.class, int.class, float.class,
                int.class, int.class, float.class, float.class, float.class, boolean.class, int.class, int.class, float.class},
                text, textAlignment, multiRowAlignment, bitmap, line, lineType, lineAnchor, position,
                positionAnchor, textSizeType, textSize, size, bitmapHeight, windowColorSet, windowColor, verticalType,
                shearDegrees);
    }

    /** Calls a listener's no-argument method by name when its class declares one. */
    private static void callIfDeclared(Object listener, String name) {
        try {
            // getMethod finds only public methods, including inherited ones, so a listener whose
            // onSeekProcessed is not public is treated as not declaring it.
            listener.getClass().getMethod(name).invoke(listener);
        } catch (NoSuchMethodException e) {
            // Not declared: nothing to call.
        } catch (ReflectiveOperationException e) {
            // Other reflective failures, including an exception thrown by the called method, are
            // rethrown unchecked because invoke cannot declare checked exceptions.
            throw new IllegalStateException(e);
        }
    }
}
