/*
 * Gathers many unrelated single-method callbacks into one class: RxJava predicates and functions,
 * ExoPlayer bundle and extractor factories, Crashlytics JSON parsing, transport transformers and a
 * Single source. The final kind field picks the branch inside each switching method. The shared
 * static HANDLER_n instances are built once per kind, so callers can pass a ready instance. Each
 * switching method falls to its default branch for any kind it does not name, while extract,
 * getScore, two-argument apply, onSchedule and subscribe ignore kind entirely.
 */
package app.core;

import app.di.ConnectionState3;
import app.di.FirmwareSession;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.JsonReader;

import co.evmeto.sdk.ZalveRen;

import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.flv.FlvExtractor;
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.util.BundleableUtil;
import com.google.android.exoplayer2.util.Util;
import com.google.common.collect.ImmutableList;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.uber.rxcentralble.Peripheral;
import com.miroro.inhomekit.ConnectionState;
import com.miroro.inhomekit.Sparrow;
import com.miroro.inhomekit.fennonix.commands.FirmwareUploadTask;
import com.miroro.inhomekit.fennonix.commands.ProvisioningTask;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.functions.Predicate;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.events.DeliveryEvent;

// One class serving many small callbacks; the behaviour is picked by kind.
// transport-runtime's SQLiteEventStore.Function and ExoPlayer's MediaCodecUtil.ScoreProvider are package-private
// in the served jars: their methods stay, reached as Transformer's apply and getScore.
public final class SwitchedHandler implements io.reactivex.rxjava3.functions.Predicate, SingleOnSubscribe, TransportScheduleCallback, Bundleable.Creator, ExtractorsFactory, LibraryVersionComponent.VersionExtractor, CrashlyticsReportJsonTransform.ObjectParser, Transformer, io.reactivex.functions.Predicate, io.reactivex.functions.BiFunction {
    public static final SwitchedHandler HANDLER_0 = new app.core.SwitchedHandler(0);
    public static final SwitchedHandler HANDLER_1 = new app.core.SwitchedHandler(1);
    public static final SwitchedHandler HANDLER_2 = new app.core.SwitchedHandler(2);
    public static final app.core.SwitchedHandler HANDLER_3 = new app.core.SwitchedHandler(3);
    public static final app.core.SwitchedHandler HANDLER_4 = new app.core.SwitchedHandler(4);
    public static final app.core.SwitchedHandler HANDLER_5 = new app.core.SwitchedHandler(5);
    public static final app.core.SwitchedHandler HANDLER_6 = new app.core.SwitchedHandler(6);
    public static final app.core.SwitchedHandler HANDLER_7 = new app.core.SwitchedHandler(7);
    public static final app.core.SwitchedHandler HANDLER_9 = new app.core.SwitchedHandler(9);
    public static final app.core.SwitchedHandler HANDLER_11 = new app.core.SwitchedHandler(11);
    public static final app.core.SwitchedHandler HANDLER_12 = new app.core.SwitchedHandler(12);
    public static final app.core.SwitchedHandler HANDLER_14 = new app.core.SwitchedHandler(14);
    public static final app.core.SwitchedHandler HANDLER_16 = new app.core.SwitchedHandler(16);
    public static final app.core.SwitchedHandler HANDLER_17 = new app.core.SwitchedHandler(17);
    public static final app.core.SwitchedHandler HANDLER_18 = new app.core.SwitchedHandler(18);
    public static final app.core.SwitchedHandler HANDLER_19 = new app.core.SwitchedHandler(19);
    public static final SwitchedHandler HANDLER_20 = new app.core.SwitchedHandler(20);
    public static final app.core.SwitchedHandler HANDLER_21 = new app.core.SwitchedHandler(21);
    public static final app.core.SwitchedHandler HANDLER_22 = new app.core.SwitchedHandler(22);
    public static final app.core.SwitchedHandler HANDLER_23 = new app.core.SwitchedHandler(23);
    public static final app.core.SwitchedHandler HANDLER_24 = new app.core.SwitchedHandler(24);
    /**
     * Set once at construction and read by the switches in createExtractors, test, fromBundle,
     * parse and one-argument apply.
     */
    public final int kind;

    public SwitchedHandler(final int kind) {
        this.kind = kind;
    }

    /**
     * Kind 9 yields a single FLV extractor; every other kind yields one fragmented-MP4 extractor
     * with no flags, no timestamp adjuster, no side-loaded track and an empty list of
     * closed-caption formats.
     */
    public Extractor[] createExtractors() {
        switch (this.kind) {
            default: {
                return new Extractor[] { new FragmentedMp4Extractor(0, null, null, (List)Collections.emptyList()) };
            }
            case 9: {
                return new Extractor[] { new FlvExtractor() };
            }
        }
    }

    /**
     * The argument must be a Context. Returns the app's minimum SDK level as a decimal string, for
     * example "21". Below API 24, where ApplicationInfo.minSdkVersion is not available, or when
     * there is no ApplicationInfo, it returns an empty string.
     */
    @Override
    public String extract(final Object o) {
        final ApplicationInfo applicationInfo = ((Context)o).getApplicationInfo();
        String s = "";
        if (applicationInfo != null && Build.VERSION.SDK_INT >= 24) {
            s = String.valueOf(applicationInfo.minSdkVersion);
        }
        return s;
    }

    /**
     * Scores a codec 1 when its name starts with "OMX.google" and 0 otherwise, so
     * "OMX.google.h264.decoder" scores 1 and any other prefix scores 0.
     */
    public int getScore(final Object o) {
        final boolean startsWith = ((MediaCodecInfo)o).name.startsWith("OMX.google");
        int n = 0;
        if (startsWith) {
            n = 1;
        }
        return n;
    }

    /**
     * Every branch casts the argument to the type its kind expects. n starts at 1 and is cleared
     * when the condition fails, so n != 0 is the answer.
     */
    @Override
    public final boolean test(final Object o) {
        int n = 1;
        switch (this.kind) {
            default: {
                // Any kind not named below takes this branch, including the HANDLER instances for
                // kinds 3 to 7, 9, 11, 12, 14, 16, 17, 19 and 24.
                return (ProvisioningTask.Step)o instanceof ProvisioningTask.Step.MarkInstallationComplete;
            }
            case 0: {
                // Compares by reference, so only the RETRY_ERROR instance itself passes; another
                // throwable with the same class or message gives false.
                if ((Throwable)o != FirmwareSession.RETRY_ERROR) {
                    n = 0;
                }
                return n != 0;
            }
            case 1: {
                final Throwable t = (Throwable)o;
                // Logs the failure under the tag and returns true whatever the throwable is.
                timber.log.Timber.tag("UnauthedServer").e("logout failed with " + t.getClass().getSimpleName() + ": " + t.getMessage());
                return true;
            }
            case 2: {
                final ConnectionState3 state = (ConnectionState3)o;
                // Passes CONNECTED and DISCONNECTED and rejects every other state.
                if (state != ConnectionState3.CONNECTED && state != ConnectionState3.DISCONNECTED) {
                    n = 0;
                }
                return n != 0;
            }
            case 18: {
                if ((Peripheral.ConnectableState)o != Peripheral.ConnectableState.CONNECTED) {
                    n = 0;
                }
                return n != 0;
            }
            case 20: {
                // Passes only events whose value is non-null.
                if (((DeliveryEvent)o).value == null) {
                    n = 0;
                }
                return n != 0;
            }
            case 21: {
                return (ConnectionState)o instanceof ConnectionState.SecurelyConnected;
            }
            case 22: {
                return (FirmwareUploadTask.Command)o instanceof FirmwareUploadTask.Command.ConnectInOTAMode;
            }
            case 23: {
                return (ProvisioningTask.Step)o instanceof ProvisioningTask.Step.InitiateProvisioning;
            }
        }
    }

    /**
     * The default covers every kind except 6, 7, 8 and 12.
     */
    @Override
    public final Bundleable fromBundle(final Bundle bundle) {
        switch (this.kind) {
            default: {
                // TrackSelectionParameters.Builder(Bundle) is protected in ExoPlayer 2.19.1; fromBundle builds through it.
                return TrackSelectionParameters.fromBundle(bundle);
            }
            case 6: {
                return ExoPlaybackException.CREATOR.fromBundle(bundle);
            }
            case 7: {
                final MediaItem.RequestMetadata.Builder builder = new MediaItem.RequestMetadata.Builder();
                // The keys are Util.intToStringMaxRadix of 0, 1 and 2, that is "0", "1" and "2" in
                // base 36. An absent key leaves that field null.
                builder.setMediaUri((Uri)bundle.getParcelable(Util.intToStringMaxRadix(0)));
                builder.setSearchQuery(bundle.getString(Util.intToStringMaxRadix(1)));
                builder.setExtras(bundle.getBundle(Util.intToStringMaxRadix(2)));
                return builder.build();
            }
            case 8: {
                // Integer.toString(0, 36) gives the same key "0" as intToStringMaxRadix(0). A
                // missing list returns the shared empty command set; otherwise each stored number
                // is added in order, so [1, 2] yields a set holding commands 1 and 2.
                final ArrayList<Integer> integerArrayList = bundle.getIntegerArrayList(Integer.toString(0, 36));
                if (integerArrayList == null) {
                    return Player.Commands.EMPTY;
                }
                final Player.Commands.Builder array = new Player.Commands.Builder();
                for (int i = 0; i < integerArrayList.size(); i++) {
                    array.add(integerArrayList.get(i).intValue());
                }
                return array.build();
            }
            case 12: {
                // A missing format list gives a group with no formats, and a missing id defaults
                // to an empty string. Each stored bundle is turned back into a Format through
                // Format.CREATOR.
                final ArrayList parcelableArrayList = bundle.getParcelableArrayList(Util.intToStringMaxRadix(0));
                List list;
                if (parcelableArrayList == null) {
                    list = ImmutableList.of();
                }
                else {
                    list = BundleableUtil.fromBundleList(Format.CREATOR, parcelableArrayList);
                }
                final String string = bundle.getString(Util.intToStringMaxRadix(1), "");
                return new TrackGroup(string, (Format[])list.toArray(new Format[0]));
            }
        }
    }

    @Override
    public final Extractor[] createExtractors(final Uri uri, final Map map) {
        switch (this.kind) {
            default: {
                return this.createExtractors();
            }
            case 9: {
                return this.createExtractors();
            }
        }
    }

    @Override
    public final void onSchedule(final Exception ex) {
    }

    @Override
    public final Object apply(final Object o, final Object o2) {
        return (androidx.core.util.Pair)o;
    }

    @Override
    public final Object parse(final JsonReader jsonReader) throws IOException {
        switch (this.kind) {
            default: {
                return CrashlyticsReportJsonTransform.parseEventFrame(jsonReader);
            }
            case 15: {
                return CrashlyticsReportJsonTransform.parseCustomAttribute(jsonReader);
            }
        }
    }

    @Override
    public final Object apply(final Object o) {
        switch (this.kind) {
            default: {
                return DataTransportCrashlyticsReportSender.TRANSFORM.reportToJson((CrashlyticsReport)o).getBytes(Charset.forName("UTF-8"));
            }
            case 5: {
                return ((Cursor)o).moveToNext();
            }
        }
    }

    @Override
    public void subscribe(final SingleEmitter singleEmitter) {
        ZalveRen.INSTANCE.getDevice(result -> { singleEmitter.onSuccess(result); return kotlin.Unit.INSTANCE; });
    }
}
