/*
 * Adapts a three-argument loader into an RxJava Function that turns each incoming byte array into
 * a Single, passing the same stored type and options on every call.
 */
package app.core;

import app.di.FirmwareSession;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

import kotlin.jvm.functions.Function3;

public final class LoadToSingle implements Function {
   public final Function3 loader;
   public final EncryptedRequest options;
   public final int type;

   public LoadToSingle(Function3 loader, int type, EncryptedRequest options) {
      this.loader = loader;
      this.type = type;
      this.options = options;
   }

   /**
    * A null from the loader becomes an error Single carrying FirmwareSession.RETRY_ERROR. This
    * matters because Single.just rejects null.
    */
   @Override
   public final Object apply(Object o) {
      Function3 loader = this.loader;
      int type = this.type;
      EncryptedRequest options = this.options;
      // The cast throws ClassCastException if the upstream emits anything other than a byte array.
      byte[] bytes = (byte[])o;
      // Arguments go in the order type, bytes, options, with the int boxed to Integer for the
      // untyped Function3.
      Object loaded = loader.invoke(type, bytes, options);
      Single single;
      if (loaded == null) {
         single = null;
      } else {
         single = Single.just(loaded);
      }

      return single == null ? Single.error(FirmwareSession.RETRY_ERROR) : single;
   }
}
