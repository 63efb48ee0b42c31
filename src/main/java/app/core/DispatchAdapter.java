/*
 * Implements an RxJava Predicate, an ExoPlayer extractor factory, bundle creator and listener
 * event, a Crashlytics JSON object parser and a datatransport Transformer in one class. The int
 * kind chosen at construction picks the branch each switching method runs, and shared static
 * instances are created for a set of kinds. Methods switch on kind independently, so one kind maps
 * to unrelated branches in different methods. parse and invoke ignore kind, and any kind without a
 * case in a switch falls to that switch's default branch.
 */
package app.core;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.JsonReader;

import app.di.AccountSession;
import app.di.BleScanner;
import app.di.ConnectionState3;

import com.google.android.exoplayer2.extractor.ogg.OggExtractor;



import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.exoplayer2.PlaybackException;
import com.google.common.collect.ImmutableList;
import com.miroro.inhome.data.models.DeliveryPush;
import com.miroro.inhome.data.models.DeliveryStatus;
import com.miroro.inhome.data.models.Lock;
import com.miroro.inhome.lock.grocery_box.FennoNixController;
import com.miroro.inhomekit.fennonix.commands.FirmwareUploadTask;

import app.events.DeliveryEvent;

import com.google.firebase.encoders.proto.ProtobufEncoder;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Transformer;

import com.google.firebase.messaging.ProtoEncoderDoNotUse;


import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;

import firebase.messaging.events.MessagingEventHolder;

import io.reactivex.rxjava3.functions.Predicate;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;



import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.BundleableUtil;
import com.google.android.exoplayer2.util.ListenerSet;

public final class DispatchAdapter implements Predicate, ListenerSet.Event,
        Bundleable.Creator, ExtractorsFactory, CrashlyticsReportJsonTransform.ObjectParser,
        Transformer {
    public static final DispatchAdapter variant0 = new DispatchAdapter(0);

    public static final DispatchAdapter variant1 = new DispatchAdapter(1);

    public static final DispatchAdapter variant2 = new DispatchAdapter(2);

    public static final DispatchAdapter variant3 = new DispatchAdapter(3);

    public static final DispatchAdapter variant5 = new DispatchAdapter(5);

    public static final DispatchAdapter variant6 = new DispatchAdapter(6);

    public static final DispatchAdapter variant7 = new DispatchAdapter(7);

    public static final DispatchAdapter variant8 = new DispatchAdapter(8);

    public static final DispatchAdapter variant10 = new DispatchAdapter(10);

    public static final DispatchAdapter variant11 = new DispatchAdapter(11);

    public static final DispatchAdapter variant13 = new DispatchAdapter(13);

    public static final DispatchAdapter variant14 = new DispatchAdapter(14);

    public static final DispatchAdapter variant15 = new DispatchAdapter(15);

    public static final DispatchAdapter variant16 = new DispatchAdapter(16);

    public static final DispatchAdapter variant17 = new DispatchAdapter(17);

    public static final DispatchAdapter variant18 = new DispatchAdapter(18);
    public final int kind;

    public DispatchAdapter(int ordinal) {
        kind = ordinal;
    }

   /**
    * Kind 10 yields a single Mp3Extractor with flags 0; every other kind yields a single
    * OggExtractor.
    */
   public Extractor[] createExtractors() {
      switch (kind) {
         case 10:
            return new Extractor[]{new Mp3Extractor(0, -9223372036854775807L)};
         default:
            return new Extractor[]{new OggExtractor()};
      }
   }

    @Override
   public final Object apply(Object obj) {
      switch (kind) {
         // Kind 4 never returns: it throws a SynchronizationException with the given Throwable as
         // its cause.
         case 4: {
            Throwable th = (Throwable) obj;
            Encoding encoding = Encoding.of("proto");
            throw new SynchronizationException("Timed out while trying to open db.", th);
         }
         // Kind 5 joins the column-0 blob of each remaining cursor row, in row order, into one
         // array.
         case 5: {
            Cursor cursor = (Cursor) obj;
            Encoding encoding = Encoding.of("proto");
            ArrayList arrayList = new ArrayList();
            int totalLength = 0;
            // moveToNext advances from the cursor's current position, so rows already passed are
            // not read; an empty cursor gives a zero-length array.
            while (cursor.moveToNext()) {
               byte[] blob = cursor.getBlob(0);
               arrayList.add(blob);
               totalLength += blob.length;
            }
            // The first pass sums lengths so the result is sized once; blobs of 3 and 5 bytes give
            // an 8-byte array, with the second copied at offset 3.
            byte[] result = new byte[totalLength];
            int offset = 0;
            for (int i = 0; i < arrayList.size(); i++) {
               byte[] chunk = (byte[]) arrayList.get(i);
               System.arraycopy(chunk, 0, result, offset, chunk.length);
               offset += chunk.length;
            }
            return result;
         }
         // Any other kind encodes a MessagingEventHolder with the protobuf encoder; an IOException
         // from encode is caught, and the bytes written so far are returned.
         default: {
            MessagingEventHolder messagingEventHolder = (MessagingEventHolder) obj;
            ProtobufEncoder encoder = ProtoEncoderDoNotUse.ENCODER;
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            try {
               encoder.encode(messagingEventHolder, byteArrayOutputStream);
            } catch (IOException ignored) {
            }
            return byteArrayOutputStream.toByteArray();
         }
      }
   }

    @Override
   public Bundleable fromBundle(Bundle bundle) {
      switch (kind) {
         // Kind 7 rebuilds clipping properties from keys "0" to "4", which Integer.toString with
         // radix 36 yields for 0 to 4.
         case 7: {
            Bundleable.Creator<MediaItem.ClippingProperties> creator =
                    MediaItem.ClippingConfiguration.CREATOR;
            MediaItem.ClippingConfiguration.Builder builder = new MediaItem.ClippingConfiguration.Builder();
            // Start defaults to 0 and must be non-negative; Assertions.checkArgument throws
            // IllegalArgumentException otherwise.
            long start = bundle.getLong(Integer.toString(0, 36), 0L);
            Assertions.checkArgument(start >= 0L);
            builder.setStartPositionMs(start);
            // End defaults to Long.MIN_VALUE, which is accepted alongside any non-negative value;
            // any other negative end is rejected.
            long end = bundle.getLong(Integer.toString(1, 36), Long.MIN_VALUE);
            Assertions.checkArgument(end == Long.MIN_VALUE || end >= 0L);
            builder.setEndPositionMs(end);
            builder.setRelativeToLiveWindow(bundle.getBoolean(Integer.toString(2, 36), false));
            builder.setRelativeToDefaultPosition(bundle.getBoolean(Integer.toString(3, 36), false));
            builder.setStartsAtKeyFrame(bundle.getBoolean(Integer.toString(4, 36), false));
            return builder.buildClippingProperties();
         }
         case 8:
            return PlaybackException.CREATOR.fromBundle(bundle);
         default: {
            Tracks empty = Tracks.EMPTY;
            // A missing list under key "0" gives an empty group list, so the result is a Tracks
            // with no groups instead of a failure.
            ArrayList groupBundles = bundle.getParcelableArrayList(Integer.toString(0, 36));
            ImmutableList groups = groupBundles == null ? ImmutableList.of()
                    : BundleableUtil.fromBundleList(Tracks.Group.CREATOR, groupBundles);
            return new Tracks(groups);
         }
      }
   }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        switch (kind) {
            case 10:
                return createExtractors();
            default:
                return createExtractors();
        }
    }

    @Override
    public boolean test(Object obj) {
        ConnectionState3 connected = ConnectionState3.CONNECTED;
        switch (kind) {
            // True for any scanner state other than SCANNING or READY.
            case 0: {
                BleScanner.ScannerState state = (BleScanner.ScannerState) obj;
                return state != BleScanner.ScannerState.SCANNING && state != BleScanner.ScannerState.READY;
            }
            case 1:
                return (AccountSession.SessionState) obj instanceof AccountSession.SessionState.SignedIn;
            // Kind 2 passes every state except CONNECTED; kind 3 passes only CONNECTED and
            // DISCONNECTED.
            case 2:
                return (ConnectionState3) obj != connected;
            case 3: {
                ConnectionState3 state = (ConnectionState3) obj;
                return state == connected || state == ConnectionState3.DISCONNECTED;
            }
            case 14:
                return ((OptionalValue) obj).isPresent();
            // Passes a delivery push whose status is Complete, Canceled or Failed.
            case 15: {
                DeliveryPush push = (DeliveryPush) obj;
                return push.getStatus() instanceof DeliveryStatus.Complete
                        || push.getStatus() instanceof DeliveryStatus.Canceled
                        || push.getStatus() instanceof DeliveryStatus.Failed;
            }
            case 16: {
                DeliveryEvent event = (DeliveryEvent) obj;
                FennoNixController.Companion settings = FennoNixController.Companion;
                return event.value != null;
            }
            // Passes locks whose device category equals the category singleton named here,
            // compared null-tolerantly with areEqual.
            case 17: {
                Lock lock = (Lock) obj;
                FennoNixController.Companion settings = FennoNixController.Companion;
                return kotlin.jvm.internal.Intrinsics.areEqual(lock.getDevice_category(), Lock.Category.FennoNix.INSTANCE);
            }
            default:
                return FirmwareUploadTask.testCommand((FirmwareUploadTask.Command) obj);
        }
    }

    @Override
    public Object parse(JsonReader jsonReader) throws IOException {
        return CrashlyticsReportJsonTransform.parseEvent(jsonReader);
    }

    /**
     * Tells the listener the first frame was rendered, whatever the kind.
     */
    @Override
    public void invoke(Object obj) {
        ((Player.Listener) obj).onRenderedFirstFrame();
    }
}
