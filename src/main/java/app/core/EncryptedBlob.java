/*
 * Wraps a single Object target whose real type depends on the constructor used, and implements
 * several unrelated callbacks that each cast target to the type they need. The stream encoder
 * needs a Glide ArrayPool, parseMessage a protobuf Parser, the success and failure listeners a
 * CountDownLatch, and test a Date or null. Calling a method on an instance built around another
 * type throws ClassCastException.
 */
package app.core;

import android.util.Log;

import app.di.UserProfile2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.heapanalytics.android.core.HeapException;

import io.reactivex.rxjava3.functions.Predicate;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.concurrent.CountDownLatch;

public class EncryptedBlob implements Predicate, com.bumptech.glide.load.Encoder, tasks.OnFailureListener, tasks.OnSuccessListener {
   public Object target;

   public EncryptedBlob(Object target) {
      this.target = target;
   }

   public EncryptedBlob(com.google.protobuf.MessageLite message) {
      // Keeps only the message's parser, which parseMessage later uses to build a message from
      // bytes.
      this.target = ((GeneratedMessageLite) message).getParserForType();
   }

   public EncryptedBlob(kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor source) {
      this.target = source;
   }

   // The kind selects which holder object this instance wraps
   public EncryptedBlob(int kind) {
      if (kind == 2) {
         this.target = androidx.camera.camera2.internal.compat.quirk.DeviceQuirks.get(androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk.class);
      } else if (kind == 5) {
         // A count of one means the first call to onFailure or onSuccess releases any waiter.
         this.target = new CountDownLatch(1);
      } else if (kind == 8) {
         this.target = new LinkedHashSet<>();
      } else {
         // Any kind other than 2, 5 or 8, including negative values, gets an empty ArrayDeque.
         this.target = new ArrayDeque<>();
      }
   }

   // Copies the input stream into the file using a pooled buffer
   @Override
   public boolean encode(Object data, File file, com.bumptech.glide.load.Options options) {
      InputStream is = (InputStream) data;
      // Borrows a buffer of at least 65536 bytes from the pool; the finally block puts it back on
      // every path, including failure.
      byte[] t = ((com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool) this.target).get(65536, byte[].class);
      boolean success = false;
      OutputStream os = null;
      try {
         os = new FileOutputStream(file);
         while (true) {
            int read = is.read(t);
            if (read == -1) {
               break;
            }
            os.write(t, 0, read);
         }
         // Closing inside the try lets a failed flush on close count as failure; the second close
         // in finally then does nothing to a stream already closed.
         os.close();
         success = true;
      } catch (IOException e) {
         // Level 3 is Log.DEBUG, so the failure is logged only when debug logging is enabled for
         // this tag.
         if (Log.isLoggable("StreamEncoder", 3)) {
            Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
         }
      } finally {
         if (os != null) {
            try {
               os.close();
            } catch (IOException ignored) {
            }
         }
         ((com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool) this.target).put(t);
      }
      // On false, the file is left holding whatever bytes were written before the error.
      return success;
   }

   public com.google.protobuf.MessageLite parseMessage(byte[] bytes) throws HeapException {
      try {
         return (com.google.protobuf.MessageLite) ((com.google.protobuf.Parser) this.target).parseFrom(bytes);
      } catch (InvalidProtocolBufferException e) {
         throw new HeapException("Invalid protobuf", e);
      }
   }

   public boolean isDebugLoggable() {
      return ((fa.n3_2) this.target).c() && Log.isLoggable(((fa.n3_2) this.target).C().r(), 3);
   }

   @Override
   public void onFailure(Exception e) {
      ((CountDownLatch) this.target).countDown();
   }

   @Override
   public void onSuccess(Object result) {
      ((CountDownLatch) this.target).countDown();
   }

   @Override
   public boolean test(Object uResponse) {
      UserProfile2 p = (UserProfile2) ((OptionalValue) uResponse).value;
      Date endDate;
      Boolean active;
      if (p != null && (endDate = p.endDate) != null) {
         Date date = (Date) this.target;
         // A null target date counts any end date as active; otherwise the end must be strictly
         // after the target, so equal dates fail.
         active = date == null || endDate.after(date);
      } else {
         active = null;
      }
      // A missing profile or end date leaves active null, which is not TRUE, so the test is false.
      return kotlin.jvm.internal.Intrinsics.areEqual(active, Boolean.TRUE);
   }
}
