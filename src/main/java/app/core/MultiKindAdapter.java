/*
 * Implements many unrelated callback interfaces in one class, covering RxJava, ExoPlayer,
 * Crashlytics, Play Services tasks and Android UI, so one shared constant can be passed wherever
 * any of them is needed. The kind field chooses behaviour only in fromBundle and in the
 * single-argument test; every other method ignores it. Callers pick a KIND_ constant to choose
 * which branch they get. Bundle-reading branches rebuild ExoPlayer objects from keys made by
 * Util.intToStringMaxRadix.
 */
package app.core;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.di.HardwareFamily;

import kotlin.Unit;

import com.google.android.exoplayer2.extractor.Extractor;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.miroro.inhome.data.models.DeliveryPush;
import com.miroro.inhome.data.models.PushMessageModel;
import com.miroro.inhome.data.models.UserProfile;
import com.miroro.inhome.onboarding.demo.AppDemoCarouselFragment;
import com.miroro.inhomekit.fennonix.commands.DirectFirmwareUploadTask;
import com.miroro.inhomekit.fennonix.commands.MultiPartDownload;
import com.miroro.inhomekit.fennonix.commands.ProvisioningTask;

import com.google.android.exoplayer2.extractor.amr.AmrExtractor;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.android.exoplayer2.Bundleable;

import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;

import com.google.android.exoplayer2.MediaItem;

import com.google.android.exoplayer2.MediaMetadata;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import com.google.android.exoplayer2.extractor.ExtractorsFactory;

import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.BiPredicate;
import io.reactivex.rxjava3.functions.Predicate;

import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

import event.DeliveryEvent;

import com.google.android.exoplayer2.PercentageRating;

import com.google.android.exoplayer2.Timeline;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;

import us.zoom.contactscenter.fragment.CCChatFragment;

public final class MultiKindAdapter implements CompletableOnSubscribe, Predicate, BiPredicate,
      Bundleable.Creator, com.google.android.exoplayer2.util.Consumer, ExtractorsFactory, CrashlyticsReportJsonTransform.ObjectParser,
      Continuation, io.reactivex.functions.Predicate, TabLayoutMediator.TabConfigurationStrategy, SwipeRefreshLayout.OnRefreshListener {
   public static final MultiKindAdapter KIND_0 = new MultiKindAdapter(0);
   public static final MultiKindAdapter KIND_1 = new MultiKindAdapter(1);
   public static final MultiKindAdapter KIND_2 = new MultiKindAdapter(2);
   public static final MultiKindAdapter KIND_4 = new MultiKindAdapter(4);
   public static final MultiKindAdapter KIND_5 = new MultiKindAdapter(5);
   public static final MultiKindAdapter KIND_6 = new MultiKindAdapter(6);
   public static final MultiKindAdapter KIND_7 = new MultiKindAdapter(7);
   public static final MultiKindAdapter KIND_10 = new MultiKindAdapter(10);
   public static final MultiKindAdapter KIND_11 = new MultiKindAdapter(11);
   public static final MultiKindAdapter KIND_12 = new MultiKindAdapter(12);
   public static final MultiKindAdapter KIND_13 = new MultiKindAdapter(13);
   public static final MultiKindAdapter KIND_14 = new MultiKindAdapter(14);
   public static final MultiKindAdapter KIND_15 = new MultiKindAdapter(15);
   public static final MultiKindAdapter KIND_16 = new MultiKindAdapter(16);
   public static final MultiKindAdapter KIND_17 = new MultiKindAdapter(17);
   public static final MultiKindAdapter KIND_18 = new MultiKindAdapter(18);
   public static final MultiKindAdapter KIND_19 = new MultiKindAdapter(19);
   public static final MultiKindAdapter KIND_20 = new MultiKindAdapter(20);
   public static final MultiKindAdapter KIND_21 = new MultiKindAdapter(21);
   public static final MultiKindAdapter KIND_22 = new MultiKindAdapter(22);
   public static final MultiKindAdapter KIND_23 = new MultiKindAdapter(23);
   public final int kind;

   public MultiKindAdapter(int kind) {
      this.kind = kind;
   }

   /**
    * Returns a new one-element array on each call, holding an AmrExtractor built with 0.
    */
   public Extractor[] createExtractors() {
      return new Extractor[]{new AmrExtractor(0)};
   }

   /**
    * moveToNext on an unread cursor moves to the first row, so this returns column 0 of the first
    * row as a Long, or null when the cursor has no rows.
    */
   public Object apply(Object o) {
      Cursor cursor = (Cursor)o;
      return !cursor.moveToNext() ? null : Long.valueOf(cursor.getLong(0));
   }

   /**
    * Reads one JSON object describing a binary image. Unknown keys are skipped. The uuid field is
    * Base64 text decoded to a UTF-8 string and may stay null. The other three fields are required,
    * and all that are absent are reported together in one exception.
    */
   @Override
   public Object parse(JsonReader reader) throws IOException {
      reader.beginObject();
      Long baseAddress = null;
      Long size = null;
      String name = null;
      String uuid = null;

      while(reader.hasNext()) {
         switch(reader.nextName()) {
         case "name":
            name = reader.nextString();
            Objects.requireNonNull(name, "Null name");
            continue;
         case "size":
            size = reader.nextLong();
            continue;
         case "uuid":
            byte[] bytes = Base64.decode(reader.nextString(), 2);
            uuid = new String(bytes, CrashlyticsReport.UTF_8);
            continue;
         case "baseAddress":
            baseAddress = reader.nextLong();
            continue;
         default:
            reader.skipValue();
         }
      }

      reader.endObject();
      String missing;
      // The names are checked in the order baseAddress, size, name, and each absent one is added
      // to the message in that order through ErrorMessages.concat.
      if (baseAddress == null) {
         missing = " baseAddress";
      } else {
         missing = "";
      }

      if (size == null) {
         missing = ErrorMessages.concat(missing, " size");
      }

      if (name == null) {
         missing = ErrorMessages.concat(missing, " name");
      }

      if (!missing.isEmpty()) {
         throw new IllegalStateException(ErrorMessages.concat("Missing required properties:", missing));
      }

      return new CrashlyticsReport.Session.Event.Application.Execution.BinaryImage(baseAddress, size, name, uuid);
   }

   /**
    * Each kind rebuilds a different object. Kind 5 builds a MediaItem, kind 6 builds a
    * PercentageRating, and every other kind builds a Timeline.Window.
    */
   @Override
   public Bundleable fromBundle(Bundle bundle) {
      switch(this.kind) {
      case 5: {
         // A missing media id becomes the empty string, and each missing nested bundle below falls
         // back to the matching UNSET or EMPTY default rather than failing.
         String text = bundle.getString(Util.intToStringMaxRadix(0), "");
         Objects.requireNonNull(text);
         Bundle bundle1 = bundle.getBundle(Util.intToStringMaxRadix(1));
         MediaItem.LiveConfiguration part1 = bundle1 == null ? MediaItem.LiveConfiguration.UNSET
               : MediaItem.LiveConfiguration.CREATOR.fromBundle(bundle1);
         Bundle bundle2 = bundle.getBundle(Util.intToStringMaxRadix(2));
         MediaMetadata part2 = bundle2 == null ? MediaMetadata.EMPTY
               : MediaMetadata.CREATOR.fromBundle(bundle2);
         Bundle bundle3 = bundle.getBundle(Util.intToStringMaxRadix(3));
         MediaItem.ClippingProperties part3 = bundle3 == null ? MediaItem.ClippingProperties.UNSET
               : MediaItem.ClippingConfiguration.CREATOR.fromBundle(bundle3);
         Bundle bundle4 = bundle.getBundle(Util.intToStringMaxRadix(4));
         MediaItem.RequestMetadata part4;
         if (bundle4 == null) {
            part4 = MediaItem.RequestMetadata.EMPTY;
         } else {
            part4 = MediaItem.RequestMetadata.CREATOR.fromBundle(bundle4);
         }

         return new MediaItem.Builder().setMediaId(text).setClippingConfiguration(part3).setLiveConfiguration(part1)
               .setMediaMetadata(part2).setRequestMetadata(part4).build();
      }
      case 6:
         boolean typeMatches = true;
         // The int under key 0 must equal 1; anything else, a missing key included, defaults to -1
         // and makes checkArgument throw IllegalArgumentException.
         if (bundle.getInt(Util.intToStringMaxRadix(0), -1) != 1) {
            typeMatches = false;
         }

         Assertions.checkArgument(typeMatches);
         float value = bundle.getFloat(Util.intToStringMaxRadix(1), -1.0F);
         PercentageRating rating;
         // -1 is both the default for a missing key and the marker for an unset rating, so a
         // stored -1 also yields the no-argument rating.
         if (value == -1.0F) {
            rating = new PercentageRating();
         } else {
            rating = new PercentageRating(value);
         }

         return rating;
      default: {
         Bundle itemBundle = bundle.getBundle(Util.intToStringMaxRadix(1));
         MediaItem item = itemBundle != null
               ? MediaItem.CREATOR.fromBundle(itemBundle) : null;
         // Absent times default to Long.MIN_VALUE + 1, absent flags to false, and absent positions
         // and indexes to 0; key 0 is not read here.
         long time2 = bundle.getLong(Util.intToStringMaxRadix(2), -9223372036854775807L);
         long time3 = bundle.getLong(Util.intToStringMaxRadix(3), -9223372036854775807L);
         long time4 = bundle.getLong(Util.intToStringMaxRadix(4), -9223372036854775807L);
         boolean flag5 = bundle.getBoolean(Util.intToStringMaxRadix(5), false);
         boolean flag6 = bundle.getBoolean(Util.intToStringMaxRadix(6), false);
         Bundle configBundle = bundle.getBundle(Util.intToStringMaxRadix(7));
         MediaItem.LiveConfiguration config7 = configBundle != null
               ? MediaItem.LiveConfiguration.CREATOR.fromBundle(configBundle) : null;
         boolean flag8 = bundle.getBoolean(Util.intToStringMaxRadix(8), false);
         long time9 = bundle.getLong(Util.intToStringMaxRadix(9), 0L);
         long time10 = bundle.getLong(Util.intToStringMaxRadix(10), -9223372036854775807L);
         int index11 = bundle.getInt(Util.intToStringMaxRadix(11), 0);
         int index12 = bundle.getInt(Util.intToStringMaxRadix(12), 0);
         long time13 = bundle.getLong(Util.intToStringMaxRadix(13), 0L);
         Timeline.Window result = new Timeline.Window();
         // Window's placeholder uid FAKE_WINDOW_UID is private in ExoPlayer 2.19.1: read by reflection.
         Object fakeWindowUid = Members.get(Timeline.Window.class, null, "FAKE_WINDOW_UID");
         result.set(fakeWindowUid, item, null, time2, time3, time4, flag5, flag6, config7, time9, time10, index11, index12, time13);
         // Applied after set, because set takes no placeholder flag among its arguments.
         result.isPlaceholder = flag8;
         return result;
      }
      }
   }

   @Override
   public Extractor[] createExtractors(Uri uri, Map map) {
      return this.createExtractors();
   }

   @Override
   public Object then(Task source) {
      // Returns the boxed Integer 403 whatever the task's outcome, and never looks at the task.
      return 403;
   }

   @Override
   public void subscribe(CompletableEmitter emitter) throws IOException {
      // Runs the logcat command that clears the main log buffer; an IOException from exec leaves
      // subscribe, and RxJava reports it as an error.
      Process process = Runtime.getRuntime().exec("logcat -b main -c");
      // Disposing the subscription destroys the process, which ends the blocking wait below.
      emitter.setDisposable(Disposable.fromAction(process::destroy));

      try {
         // An interrupt stops the wait early without restoring the interrupt flag, and the exit
         // code is never checked, so completion is signalled either way.
         process.waitFor();
      } catch (InterruptedException ignored) {
      }

      emitter.onComplete();
   }

   @Override
   public boolean test(Object o) {
      // Kinds 12 and 13 apply the same check. Kind 2 rejects every signal. Kind 21 accepts any
      // Integer except Integer.MIN_VALUE. Every unlisted kind, 17 among them, goes to the
      // provisioning check. A value of the wrong type for the kind fails its cast.
      switch(this.kind) {
      case 1:
         return (HardwareFamily)o != HardwareFamily.UNKNOWN;
      case 2: {
         Unit signal = (Unit)o;
         return false;
      }
      case 12:
         return (PushMessageModel)o instanceof DeliveryPush;
      case 13:
         return (PushMessageModel)o instanceof DeliveryPush;
      case 14:
         return ((DeliveryEvent)o).getValue() != null;
      case 15: {
         Collection collection = (List)o;
         // A null list throws here, so the result is true only for a non-empty list.
         Intrinsics.checkNotNullParameter(collection, "devices");
         return !collection.isEmpty();
      }
      case 16:
         return (UserProfile)((DeliveryEvent)o).getValue() != null;
      case 18:
         return ((DeliveryEvent)o).getValue() != null;
      case 19:
         return (DirectFirmwareUploadTask.Command)o instanceof DirectFirmwareUploadTask.Command.InitiateUploadProcess;
      case 20:
         return (DirectFirmwareUploadTask.Command)o instanceof DirectFirmwareUploadTask.Command.TerminateUploadProcess;
      case 21:
         return (Integer)o > Integer.MIN_VALUE;
      default:
         return ProvisioningTask.acceptsStep((ProvisioningTask.Step)o);
      }
   }

   @Override
   public void accept(Object o) {
      ((DrmSessionEventListener.EventDispatcher)o).drmKeysRemoved();
   }

   @Override
   public void onConfigureTab(TabLayout.Tab tab, int position) {
      int page = AppDemoCarouselFragment.INITIAL_PAGE;
   }

   @Override
   public void onRefresh() {
      // Forwards the pull-to-refresh gesture to a static method of the chat fragment.
      CCChatFragment.onListRefresh();
   }

   @Override
   public boolean test(Object first, Object second) {
      // Compares references, not contents: two separately boxed Integers of 1000 may be different
      // objects and then fail, while values from the Integer cache, -128 to 127, match.
      return first == second;
   }
}
