package app.core;

import android.util.Log;

import app.di.UserProfile2;

import com.heapanalytics.__shaded__.com.google.protobuf.GeneratedMessageLite;
import com.heapanalytics.__shaded__.com.google.protobuf.InvalidProtocolBufferException;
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

/**
 * Each method casts target to its own type, so only the methods matching the held object may be
 * called. Any other call throws ClassCastException.
 */
public class EncryptedBlob implements Predicate, p5.a_2, yb.c_2, yb.b_2 {
   public Object target;

   public EncryptedBlob(Object target) {
      this.target = target;
   }

   public EncryptedBlob(com.heapanalytics.__shaded__.com.google.protobuf.y_2 message) {
      this.target = ((GeneratedMessageLite) message).l();
   }

   public EncryptedBlob(qn.g_2 source) {
      this.target = source;
   }

   // The kind selects which holder object this instance wraps
   public EncryptedBlob(int kind) {
      if (kind == 2) {
         this.target = (y.j_2) y.h.a(y.j_2.class);
      } else if (kind == 5) {
         // A count of one means the first call to k or onSuccess releases any waiter.
         this.target = new CountDownLatch(1);
      } else if (kind == 8) {
         this.target = new LinkedHashSet<>();
      } else {
         // Any kind other than 2, 5 or 8 gets an empty ArrayDeque.
         this.target = new ArrayDeque<>();
      }
   }

   // Copies the input stream into the file using a pooled buffer
   @Override
   public boolean a(Object data, File file, p5.e_2 options) {
      InputStream is = (InputStream) data;
      byte[] t = ((s5.b_2) this.target).e(65536, byte[].class);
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
         os.close();
         success = true;
      } catch (IOException e) {
         // Level 3 is Log.DEBUG. A failed copy is only logged and reported as false.
         if (Log.isLoggable("StreamEncoder", 3)) {
            Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
         }
      } finally {
         // Closing again covers the failure path, and the pooled buffer is handed back after this
         // in every case.
         if (os != null) {
            try {
               os.close();
            } catch (IOException ignored) {
            }
         }
         ((s5.b_2) this.target).d(t);
      }
      return success;
   }

   public com.heapanalytics.__shaded__.com.google.protobuf.y_2 parseMessage(byte[] bytes) throws HeapException {
      try {
         return (com.heapanalytics.__shaded__.com.google.protobuf.y_2) ((if_.m_2) this.target).parseFrom(bytes);
      } catch (InvalidProtocolBufferException e) {
         throw new HeapException("Invalid protobuf", e);
      }
   }

   public boolean isDebugLoggable() {
      return ((fa.n3_2) this.target).c() && Log.isLoggable(((fa.n3_2) this.target).C().r(), 3);
   }

   @Override
   public void k(Exception e) {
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
      // With no profile or no end date the test fails. With a null target date, any end date
      // passes.
      if (p != null && (endDate = p.endDate) != null) {
         Date date = (Date) this.target;
         active = date == null || endDate.after(date);
      } else {
         active = null;
      }
      return kotlin.jvm.internal.Intrinsics.areEqual(active, Boolean.TRUE);
   }
}
