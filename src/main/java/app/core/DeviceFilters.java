/*
 * Bundles many small callbacks for RxJava, CameraX, ExoPlayer, Firebase, Crashlytics,
 * transport-runtime and Play services into one class. The type given to the constructor picks the
 * branch inside the methods that have several. The public constants are ready-made instances for a
 * set of type values; ZERO_A and ZERO_B, like ONE_A and ONE_B, are distinct instances with the
 * same type. Single-body methods such as the JSON parser, the surface provider and the failure
 * listener ignore the type. An instance must be used through the interface its type serves,
 * because each branch casts its argument without checks.
 */
package app.core;

import android.content.Context;
import android.database.Cursor;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;
import android.view.Surface;

import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;

import app.di.ConnectionState2;
import app.di.HardwareFamily;
import app.fennonix.LockMeta;
import co.evmeto.database.data.Location;

import co.evmeto.sdk.ZalveRen;
import co.evmeto.sdk.ZalveRenLockLayout;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.util.PriorityMapping;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.BundleListRetriever;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor;
import com.google.android.exoplayer2.extractor.ts.Ac4Extractor;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.util.BundleUtil;
import com.google.android.exoplayer2.util.BundleableUtil;
import com.google.android.exoplayer2.util.Consumer;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.ColorInfo;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.common.collect.ImmutableList;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;
import com.google.firebase.perf.v1.PerfMetric;
import com.google.firebase.platforminfo.LibraryVersionComponent;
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
// transport-runtime's SQLiteEventStore.Function and ExoPlayer's ExtensionLoader.ConstructorSupplier are
// package-private in the served jars: their methods stay, reached as Transformer's apply and a().
public final class DeviceFilters implements Predicate, Preview.SurfaceProvider, OnFailureListener, SingleOnSubscribe,
        Bundleable.Creator, Consumer, ExtractorsFactory,
        LibraryVersionComponent.VersionExtractor, ComponentRegistrarProcessor, CrashlyticsReportJsonTransform.ObjectParser, Transformer, io.reactivex.functions.Predicate, Function4 {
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

    /**
     * Only the switching methods read this. A value without its own case falls to that method's
     * default branch.
     */
    public final int type;

    public DeviceFilters(int type) {
        this.type = type;
    }

    @Override
    public Object parse(JsonReader jsonReader) throws IOException {
        // Reads one JSON object of a Crashlytics file payload. Unknown keys are skipped, so extra
        // fields do not fail the parse.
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
                // Decodes with flag 2, which is Base64.NO_WRAP.
                contents = Base64.decode(jsonReader.nextString(), 2);
                Objects.requireNonNull(contents, "Null contents");
            } else {
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // Every absent field is collected before failing. With neither key present, the message
        // ends in " filename contents".
        String missing = filename == null ? " filename" : "";
        if (contents == null) {
            missing = missing + " contents";
        }
        if (missing.isEmpty()) {
            return new CrashlyticsReport.FilesPayload.File(filename, contents);
        }
        throw new IllegalStateException("Missing required properties:" + missing);
    }

    @Override
    public String extract(Object obj) {
        Context context = (Context) obj;
        // A null installer name gives an empty string. Spaces and slashes become underscores, so
        // "my store/x" becomes "my_store_x".
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installerPackageName != null ? installerPackageName.replace(' ', '_').replace('/', '_') : "";
    }

    @Override
    public void onSurfaceRequested(SurfaceRequest surfaceRequest) {
        // Texture name 0 followed by an immediate detach keeps the SurfaceTexture off any GL
        // context. Its buffers take the requested width and height.
        SurfaceTexture surfaceTexture = new SurfaceTexture(0);
        surfaceTexture.setDefaultBufferSize(surfaceRequest.getResolution().getWidth(), surfaceRequest.getResolution().getHeight());
        surfaceTexture.detachFromGLContext();
        Surface surface = new Surface(surfaceTexture);
        // The direct executor runs the result listener on whichever thread delivers the result.
        // The listener releases the surface and then the texture once CameraX is done with them.
        surfaceRequest.provideSurface(surface, CameraXExecutors.directExecutor(), result -> { surface.release(); surfaceTexture.release(); });
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // Each case rebuilds one ExoPlayer type from keys made by Util.intToStringMaxRadix, so
        // field n is stored under n written in base 36; for example, field 3 is under "3".
        switch (this.type) {
            case 11: {
                int windowIndex = bundle.getInt(Util.intToStringMaxRadix(0), -1);
                Bundle itemBundle = bundle.getBundle(Util.intToStringMaxRadix(1));
                MediaItem item = itemBundle != null
                        ? MediaItem.CREATOR
                        .fromBundle(itemBundle) : null;
                int periodIndex = bundle.getInt(Util.intToStringMaxRadix(2), -1);
                // -9223372036854775807 is ExoPlayer's C.TIME_UNSET, used when a position is
                // absent. Absent indexes default to -1.
                long position = bundle.getLong(Util.intToStringMaxRadix(3), -9223372036854775807L);
                long contentPosition = bundle.getLong(Util.intToStringMaxRadix(4),
                        -9223372036854775807L);
                int groupIndex = bundle.getInt(Util.intToStringMaxRadix(5), -1);
                int indexInGroup = bundle.getInt(Util.intToStringMaxRadix(6), -1);
                return new Player.PositionInfo(null, windowIndex, item, null, periodIndex, position,
                        contentPosition, groupIndex, indexInGroup);
            }
            case 12: {
                ImmutableList windows = fromBinder(Timeline.Window.CREATOR,
                        BundleUtil.getBinder(bundle, Util.intToStringMaxRadix(0)));
                ImmutableList periods = fromBinder(Timeline.Period.CREATOR,
                        BundleUtil.getBinder(bundle, Util.intToStringMaxRadix(1)));
                int[] intArray = bundle.getIntArray(Util.intToStringMaxRadix(2));
                // With no stored order, the windows keep their own order: three windows give {0,
                // 1, 2}.
                if (intArray == null) {
                    int size = windows.size();
                    intArray = new int[size];
                    for (int i = 0; i < size; i++) {
                        intArray[i] = i;
                    }
                }
                return new Timeline.RemotableTimeline(windows, periods, intArray);
            }
            case 13: {
                // Absent keys fall back to content type 0, flags 0, usage 1, capture policy 1 and
                // spatialization 0.
                int first = bundle.containsKey(Util.intToStringMaxRadix(0))
                        ? bundle.getInt(Util.intToStringMaxRadix(0)) : 0;
                int second = bundle.containsKey(Util.intToStringMaxRadix(1))
                        ? bundle.getInt(Util.intToStringMaxRadix(1)) : 0;
                int third = bundle.containsKey(Util.intToStringMaxRadix(2))
                        ? bundle.getInt(Util.intToStringMaxRadix(2)) : 1;
                int fourth = bundle.containsKey(Util.intToStringMaxRadix(3))
                        ? bundle.getInt(Util.intToStringMaxRadix(3)) : 1;
                int fifth = bundle.containsKey(Util.intToStringMaxRadix(4))
                        ? bundle.getInt(Util.intToStringMaxRadix(4)) : 0;
                return new AudioAttributes.Builder().setContentType(first).setFlags(second).setUsage(third)
                        .setAllowedCapturePolicy(fourth).setSpatializationBehavior(fifth).build();
            }
            case 18: {
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(
                        Util.intToStringMaxRadix(1));
                AdPlaybackState.AdGroup[] groups;
                if (parcelableArrayList == null) {
                    groups = new AdPlaybackState.AdGroup[0];
                } else {
                    groups = new AdPlaybackState.AdGroup[parcelableArrayList.size()];
                    for (int i = 0; i < parcelableArrayList.size(); i++) {
                        Bundleable.Creator<AdPlaybackState.AdGroup> creator =
                                AdPlaybackState.AdGroup.CREATOR;
                        Bundle groupBundle = (Bundle) parcelableArrayList.get(i);
                        groups[i] = creator
                                .fromBundle(groupBundle);
                    }
                }
                long first = bundle.getLong(Util.intToStringMaxRadix(2), 0L);
                long second = bundle.getLong(Util.intToStringMaxRadix(3), -9223372036854775807L);
                int count = bundle.getInt(Util.intToStringMaxRadix(4));
                // AdPlaybackState(adsId, adGroups, ...) is private in ExoPlayer 2.19.1: its CREATOR builds the same state.
                return AdPlaybackState.CREATOR.fromBundle(bundle);
            }
            case 20: {
                DefaultTrackSelector.Parameters defaults = DefaultTrackSelector.Parameters.DEFAULT_WITHOUT_CONTEXT;
                return DefaultTrackSelector.Parameters.CREATOR.fromBundle(bundle);
            }
            case 21: {
                Object defaults = ColorInfo.SDR_BT709_LIMITED;
                // An absent color space, range or transfer defaults to -1, and the HDR bytes may
                // be null.
                int first = bundle.getInt(Util.intToStringMaxRadix(0), -1);
                int second = bundle.getInt(Util.intToStringMaxRadix(1), -1);
                int third = bundle.getInt(Util.intToStringMaxRadix(2), -1);
                byte[] byteArray = bundle.getByteArray(Util.intToStringMaxRadix(3));
                return new ColorInfo(first, second, third, byteArray);
            }
            default: {
                // An absent width, height or rotation defaults to 0 and the pixel ratio to 1.0, so
                // an empty bundle gives a 0x0 size.
                int first = bundle.getInt(Util.intToStringMaxRadix(0), 0);
                int second = bundle.getInt(Util.intToStringMaxRadix(1), 0);
                int third = bundle.getInt(Util.intToStringMaxRadix(2), 0);
                float ratio = bundle.getFloat(Util.intToStringMaxRadix(3), 1.0F);
                return new VideoSize(first, second, third, ratio);
            }
        }
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        // The Uri and response headers are ignored. Both branches defer to the no-argument
        // overload, which holds the type check.
        switch (this.type) {
            case 16:
                return createExtractors();
            default:
                return createExtractors();
        }
    }

    @Override
    public List processRegistrar(ComponentRegistrar registrar) {
        // Hands back the registrar's components unchanged, without filtering them.
        return registrar.getComponents();
    }

    @Override
    public void onFailure(Exception exception) {
        bo.app.h4_2.a(exception);
    }

    /**
     * Loads the FLAC extension by reflection. The FlacExtractor(int) constructor is returned only
     * when FlacLibrary.isAvailable() returns true, and null otherwise. A failed lookup or call
     * surfaces as one of the declared checked exceptions.
     */
    public Constructor a() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        if (Boolean.TRUE.equals(Class.forName("com.google.android.exoplayer2.ext.flac.FlacLibrary").getMethod("isAvailable").invoke(null))) {
            return Class.forName("com.google.android.exoplayer2.ext.flac.FlacExtractor").asSubclass(Extractor.class).getConstructor(int.class);
        }
        return null;
    }

    /** Timeline's list read through a binder (its own helper is private in ExoPlayer 2.19.1); no binder, no items. */
    private static ImmutableList fromBinder(Bundleable.Creator creator, android.os.IBinder binder) {
        return binder == null ? ImmutableList.of() : BundleableUtil.fromBundleList(creator, BundleListRetriever.getList(binder));
    }

    /**
     * Type 16 gives a single MP4 extractor with no flags; every other type gives a single AC-4
     * extractor.
     */
    public Extractor[] createExtractors() {
        switch (this.type) {
            case 16:
                return new Extractor[]{new Mp4Extractor(0)};
            default:
                return new Extractor[]{new Ac4Extractor()};
        }
    }

    @Override
    public boolean test(Object obj) {
        switch (this.type) {
            // Logs the error's class name and message, then lets it through by returning true.
            case 0: {
                Throwable th = (Throwable) obj;
                timber.log.Timber.tag("Device").e("Failed to parse SystemStatus with " + th.getClass().getSimpleName() + ": "
                        + th.getMessage());
                return true;
            }
            case 1: {
                Pair pair = (Pair) obj;
                Boolean first = (Boolean) pair.getFirst();
                Boolean second = (Boolean) pair.getSecond();
                // True when either flag is set; a null flag throws on unboxing.
                return first.booleanValue() || second.booleanValue();
            }
            case 2: {
                Map map = (Map) ((OptionalValue) obj).value;
                // Passes only a present, non-empty map, so an empty wrapper or an empty map gives
                // false.
                return kotlin.jvm.internal.Intrinsics.areEqual(map == null ? null : Boolean.valueOf(!map.isEmpty()), Boolean.TRUE);
            }
            case 3:
                return (HardwareFamily) obj != HardwareFamily.UNKNOWN;
            case 4:
                return (ConnectionState2) obj == ConnectionState2.CONNECTED;
            case 9:
                return ZalveRenLockLayout.isPositive((Integer) obj);
            case 27:
                return ((androidx.core.util.Pair<Peripheral.ConnectableState, Peripheral>) obj).first == Peripheral.ConnectableState.CONNECTED;
            case 28:
                return ((Location.Device.SidewalkInfo) obj).isActive();
            default:
                // Default branch: true for any LockMeta whose provision state is not Provisioned.
                return !kotlin.jvm.internal.Intrinsics.areEqual(((LockMeta) ((Pair) obj).getSecond()).getProvisionState(), ProvisionState.Provisioned.INSTANCE);
        }
    }

    /**
     * Every instance, whatever its type, reports loaded DRM keys to the dispatcher it receives.
     */
    @Override
    public void accept(Object obj) {
        ((DrmSessionEventListener.EventDispatcher) obj).drmKeysLoaded();
    }

    @Override
    public Object apply(Object obj) {
        switch (this.type) {
            // Maps each cursor row to a TransportContext, reading the backend name from column 1,
            // the priority from column 2 and the Base64 extras from column 3.
            case 10: {
                Cursor cursor = (Cursor) obj;
                Encoding encoding = Encoding.of("proto");
                ArrayList arrayList = new ArrayList<>();
                while (cursor.moveToNext()) {
                    TransportContext.Builder builder = TransportContext.builder();
                    builder.setBackendName(cursor.getString(1));
                    builder.setPriority(PriorityMapping.valueOf(cursor.getInt(2)));
                    String string = cursor.getString(3);
                    // A null extras column stays null; otherwise it is decoded with flag 0, which
                    // is Base64.DEFAULT.
                    byte[] extras = string == null ? null : Base64.decode(string, 0);
                    TransportContext.Builder contextBuilder = builder;
                    contextBuilder.setExtras(extras);
                    arrayList.add(contextBuilder.build());
                }
                // An empty cursor gives an empty list.
                return arrayList;
            }
            default:
                return ((PerfMetric) obj).toByteArray();
        }
    }

    @Override
    public Object apply(Object first, Object second, Object third, Object fourth) {
        // Types 0 and 1 pack the four values unchanged into a Quadruple. Other types OR four
        // Booleans, so any true value gives true, and a null throws on unboxing.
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
        // The SDK's upgrade status becomes this Single's success value. The callback only ever
        // calls onSuccess.
        ZalveRen.INSTANCE.getPartnerAccountUpgradeStatus(result -> { singleEmitter.onSuccess(result); return kotlin.Unit.INSTANCE; });
    }
}
