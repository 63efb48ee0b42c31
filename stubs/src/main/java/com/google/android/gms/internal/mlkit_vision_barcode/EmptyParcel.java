// Stand-in helper for ML Kit's barcode module (play-services-mlkit-barcode-scanning runs inside Play
// services, which this build replaces; see README): a SafeParcelable value whose fields no file of
// the tree names. It writes an empty SafeParcel object and reads one by skipping to its end.
package com.google.android.gms.internal.mlkit_vision_barcode;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import java.lang.reflect.Array;
import java.util.function.Supplier;

public abstract class EmptyParcel implements Parcelable {
  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    SafeParcelWriter.finishObjectHeader(parcel, SafeParcelWriter.beginObjectHeader(parcel));
  }

  /** The creator of one such type: reads past the object and makes an empty value. */
  static <T extends EmptyParcel> Parcelable.Creator<T> creator(Class<T> type, Supplier<T> make) {
    return new Parcelable.Creator<T>() {
      @Override
      public T createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        parcel.setDataPosition(end);
        return make.get();
      }

      @SuppressWarnings("unchecked")
      @Override
      public T[] newArray(int size) {
        return (T[]) Array.newInstance(type, size);
      }
    };
  }
}
