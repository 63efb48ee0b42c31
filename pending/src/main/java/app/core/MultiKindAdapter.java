package app.core;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.di.HardwareFamily;

import base.Signal;

import checks.Condition;

import com.google.android.material.tabs.TabLayout;
import com.miroro.inhome.data.models.DeliveryPush;
import com.miroro.inhome.data.models.PushMessageModel;
import com.miroro.inhome.data.models.UserProfile;
import com.miroro.inhome.onboarding.demo.AppDemoCarouselFragment;
import com.miroro.inhomekit.fennonix.commands.DirectFirmwareUploadTask;
import com.miroro.inhomekit.fennonix.commands.MultiPartDownload;
import com.miroro.inhomekit.fennonix.commands.ProvisioningTask;

import container.ContainerExtractor;

import crashmodel.BinaryImageEntry;
import crashmodel.ReportModel;

import crashreport.ReportJsonTransform;

import dataencoding.ReportEncoder;

import defaults.DefaultValues;

import deps.InstanceFactory;
import deps.InstanceSource;

import extractor.ExtractorFactory;
import extractor.StreamExtractor;

import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;
import io.reactivex.rxjava3.functions.BiPredicate;
import io.reactivex.rxjava3.functions.Predicate;

import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import lang.Nulls;

import mediautil.Checks;
import mediautil.ValueConsumer;

import optional.NullableValue;

import payload.PayloadEncoding;

import persistence.EventStore;

import us.zoom.contactscenter.fragment.CCChatFragment;

/**
 * Each instance is fixed to one kind at construction. Only f and the one-argument test branch on
 * kind; every other method behaves the same for all instances.
 */
public final class MultiKindAdapter implements CompletableOnSubscribe, Predicate, BiPredicate, EventStore.CursorFunction,
      com.google.android.exoplayer2.f_2.a_2, ValueConsumer, ExtractorFactory, ReportJsonTransform.ObjectParser,
      InstanceFactory, Condition, com.google.android.material.tabs.c_2.b_2, SwipeRefreshLayout.h {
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
    * Returns a new one-element array on each call, holding a ContainerExtractor built with 0.
    */
   public StreamExtractor[] createExtractors() {
      return new StreamExtractor[]{new ContainerExtractor(0)};
   }

   /**
    * Reads column 0 of the next row as a Long. Returns null when the cursor has no further row.
    */
   @Override
   public Object apply(Object o) {
      Cursor cursor = (Cursor)o;
      PayloadEncoding encoding = EventStore.DEFAULT_ENCODING;
      return !cursor.moveToNext() ? null : Long.valueOf(cursor.getLong(0));
   }

   /**
    * Reads one JSON object into a BinaryImageEntry. Unknown keys are skipped. baseAddress, size
    * and name are required, and uuid is optional.
    */
   @Override
   public Object parse(JsonReader reader) throws IOException {
      ReportEncoder encoder = ReportJsonTransform.JSON_ENCODER;
      reader.beginObject();
      Long baseAddress = null;
      Long size = null;
      String name = null;
      String uuid = null;

      while(reader.hasNext()) {
         switch(JsonNames.nextName(reader)) {
         case "name":
            name = reader.nextString();
            Objects.requireNonNull(name, "Null name");
            continue;
         case "size":
            size = reader.nextLong();
            continue;
         case "uuid":
            // Flag 2 is Base64.NO_WRAP. The decoded bytes are read as text with the
            // ReportModel.UTF_8 charset.
            byte[] bytes = Base64.decode(reader.nextString(), 2);
            uuid = new String(bytes, ReportModel.UTF_8);
            continue;
         case "baseAddress":
            baseAddress = reader.nextLong();
            continue;
         default:
            reader.skipValue();
         }
      }

      reader.endObject();
      // Every missing key is collected before throwing, so one exception names them all. With size
      // and name both absent, the message is "Missing required properties: size name".
      String missing;
      if (baseAddress == null) {
         missing = " baseAddress";
      } else {
         missing = "";
      }

      if (size == null) {
         missing = Strings.concat(missing, " size");
      }

      if (name == null) {
         missing = Strings.concat(missing, " name");
      }

      if (!missing.isEmpty()) {
         throw new IllegalStateException(Strings.concat("Missing required properties:", missing));
      }

      return new BinaryImageEntry(baseAddress, size, name, uuid, null);
   }

   /**
    * Rebuilds an object from a Bundle. Kind 5 and kind 6 have their own branches, and every other
    * kind uses the default branch. In kind 5, each absent nested bundle falls back to that part's
    * static default.
    */
   @Override
   public com.google.android.exoplayer2.f_2 f(Bundle bundle) {
      switch(this.kind) {
      case 5: {
         String text = bundle.getString(com.google.android.exoplayer2.q_2.d(0), "");
         Objects.requireNonNull(text);
         Bundle bundle1 = bundle.getBundle(com.google.android.exoplayer2.q_2.d(1));
         com.google.android.exoplayer2.q_2.g_2 part1 = bundle1 == null ? com.google.android.exoplayer2.q_2.g_2.f
               : (com.google.android.exoplayer2.q_2.g_2)((PlaybackSettingsAdapter)com.google.android.exoplayer2.q_2.g_2.g).f(bundle1);
         Bundle bundle2 = bundle.getBundle(com.google.android.exoplayer2.q_2.d(2));
         com.google.android.exoplayer2.r_2 part2 = bundle2 == null ? com.google.android.exoplayer2.r_2.G
               : (com.google.android.exoplayer2.r_2)((MetadataAdapter)com.google.android.exoplayer2.r_2.H).f(bundle2);
         Bundle bundle3 = bundle.getBundle(com.google.android.exoplayer2.q_2.d(3));
         com.google.android.exoplayer2.q_2.e_2 part3 = bundle3 == null ? com.google.android.exoplayer2.q_2.e_2.g
               : (com.google.android.exoplayer2.q_2.e_2)((ClipAdapter)com.google.android.exoplayer2.q_2.d_2.f).f(bundle3);
         Bundle bundle4 = bundle.getBundle(com.google.android.exoplayer2.q_2.d(4));
         com.google.android.exoplayer2.q_2.j_2 part4;
         if (bundle4 == null) {
            part4 = com.google.android.exoplayer2.q_2.j_2.d;
         } else {
            com.google.android.exoplayer2.q_2.j_2 defaultPart4 = com.google.android.exoplayer2.q_2.j_2.d;
            part4 = (com.google.android.exoplayer2.q_2.j_2)RequestInfoAdapter.INSTANCE.f(bundle4);
         }

         return new com.google.android.exoplayer2.q_2(text, part3, null, part1, part2, part4);
      }
      case 6:
         boolean typeMatches = true;
         // Kind 6 needs the stored int to be exactly 1. A missing key reads as -1, so
         // checkArgument rejects it too.
         if (bundle.getInt(com.google.android.exoplayer2.u_2.b(0), -1) != 1) {
            typeMatches = false;
         }

         Checks.checkArgument(typeMatches);
         float value = bundle.getFloat(com.google.android.exoplayer2.u_2.b(1), -1.0F);
         com.google.android.exoplayer2.u_2 rating;
         // -1 marks an unset value, and an unset value gives the no-argument instance.
         if (value == -1.0F) {
            rating = new com.google.android.exoplayer2.u_2();
         } else {
            rating = new com.google.android.exoplayer2.u_2(value);
         }

         return rating;
      // Times 2, 3, 4 and 10 default to -9223372036854775807 (Long.MIN_VALUE + 1) when absent.
      // Times 9 and 13 default to 0. Absent nested bundles give null here, not a default.
      default: {
         Bundle itemBundle = bundle.getBundle(com.google.android.exoplayer2.e0_2.d_2.e(1));
         com.google.android.exoplayer2.q_2 item = itemBundle != null
               ? (com.google.android.exoplayer2.q_2)((MultiKindAdapter)com.google.android.exoplayer2.q_2.h).f(itemBundle) : null;
         long time2 = bundle.getLong(com.google.android.exoplayer2.e0_2.d_2.e(2), -9223372036854775807L);
         long time3 = bundle.getLong(com.google.android.exoplayer2.e0_2.d_2.e(3), -9223372036854775807L);
         long time4 = bundle.getLong(com.google.android.exoplayer2.e0_2.d_2.e(4), -9223372036854775807L);
         boolean flag5 = bundle.getBoolean(com.google.android.exoplayer2.e0_2.d_2.e(5), false);
         boolean flag6 = bundle.getBoolean(com.google.android.exoplayer2.e0_2.d_2.e(6), false);
         Bundle configBundle = bundle.getBundle(com.google.android.exoplayer2.e0_2.d_2.e(7));
         com.google.android.exoplayer2.q_2.g_2 config7 = configBundle != null
               ? (com.google.android.exoplayer2.q_2.g_2)((PlaybackSettingsAdapter)com.google.android.exoplayer2.q_2.g_2.g).f(configBundle) : null;
         boolean flag8 = bundle.getBoolean(com.google.android.exoplayer2.e0_2.d_2.e(8), false);
         long time9 = bundle.getLong(com.google.android.exoplayer2.e0_2.d_2.e(9), 0L);
         long time10 = bundle.getLong(com.google.android.exoplayer2.e0_2.d_2.e(10), -9223372036854775807L);
         int index11 = bundle.getInt(com.google.android.exoplayer2.e0_2.d_2.e(11), 0);
         int index12 = bundle.getInt(com.google.android.exoplayer2.e0_2.d_2.e(12), 0);
         long time13 = bundle.getLong(com.google.android.exoplayer2.e0_2.d_2.e(13), 0L);
         com.google.android.exoplayer2.e0_2.d_2 result = new com.google.android.exoplayer2.e0_2.d_2();
         result.f(com.google.android.exoplayer2.e0_2.d_2.s, item, null, time2, time3, time4, flag5, flag6, config7, time9, time10, index11, index12, time13);
         // flag8 is not among f's arguments, so it is assigned separately after the call.
         result.l = flag8;
         return result;
      }
      }
   }

   /**
    * The uri and map are ignored. The result is the same as the no-argument overload.
    */
   @Override
   public StreamExtractor[] createExtractors(Uri uri, Map map) {
      return this.createExtractors();
   }

   /**
    * Always returns the boxed Integer 403, whatever the source.
    */
   @Override
   public Object create(InstanceSource source) {
      Object defaults = DefaultValues.INSTANCE;
      return 403;
   }

   /**
    * Clears the main logcat buffer in a child process and waits for it to exit. If the wait is
    * interrupted, the exception is swallowed and the stream still completes.
    */
   @Override
   public void subscribe(CompletableEmitter emitter) throws IOException {
      Process process = Runtime.getRuntime().exec("logcat -b main -c");
      emitter.setDisposable(io.reactivex.rxjava3.disposables.b_2.c(new ProcessAction(process, 0)));

      try {
         process.waitFor();
      } catch (InterruptedException ignored) {
      }

      emitter.onComplete();
   }

   @Override
   public boolean test(Object o) {
      switch(this.kind) {
      case 1:
         // Kind 1 accepts every family except UNKNOWN.
         return (HardwareFamily)o != HardwareFamily.UNKNOWN;
      case 2: {
         Signal signal = (Signal)o;
         // Kind 2 always rejects.
         return false;
      }
      case 12:
         // Kinds 12 and 13 apply the same check.
         return (PushMessageModel)o instanceof DeliveryPush;
      case 13:
         return (PushMessageModel)o instanceof DeliveryPush;
      case 14:
         // Kinds 14 and 18 both pass only when the wrapped value is non-null.
         return ((NullableValue)o).value != null;
      case 15: {
         Collection collection = (List)o;
         // Kind 15 requires a non-null list, checked under the name "devices", and passes only
         // when the list is non-empty.
         Nulls.checkValue(collection, "devices");
         return !collection.isEmpty();
      }
      case 16:
         return (UserProfile)((NullableValue)o).value != null;
      case 18:
         return ((NullableValue)o).value != null;
      case 19:
         return DirectFirmwareUploadTask.isExpectedCommand((DirectFirmwareUploadTask.Command)o);
      case 20:
         return DirectFirmwareUploadTask.isCommandAccepted((DirectFirmwareUploadTask.Command)o);
      case 21:
         return MultiPartDownload.acceptsPart((Integer)o);
      // Kind 0 and any kind without its own case fall through to here. The input must then be a
      // ProvisioningTask.Step, or the cast throws.
      default:
         return ProvisioningTask.isUploadCustomerAndCloudCertificate((ProvisioningTask.Step)o);
      }
   }

   @Override
   public void accept(Object o) {
      ((com.google.android.exoplayer2.drm.b_2.a_2)o).c();
   }

   @Override
   public void d(TabLayout.g_2 tab, int position) {
      int page = AppDemoCarouselFragment.pageIndex;
   }

   @Override
   public void onRefresh() {
      CCChatFragment.D();
   }

   /**
    * Compares by reference, not equals, so equal but distinct objects fail.
    */
   @Override
   public boolean test(Object first, Object second) {
      int mode = ComparisonConfig.MODE;
      return first == second;
   }
}
