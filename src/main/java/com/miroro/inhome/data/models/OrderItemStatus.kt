/*
 * Defines a closed set of order item states, each a singleton object carrying its wire string in
 * type. Each state is Parcelable and comes back as the same object after passing through a Parcel.
 */
package com.miroro.inhome.data.models

import android.os.Parcel
import android.os.Parcelable

public sealed class OrderItemStatus(
  val type: String,
) : Parcelable {
  public object UnResolved : OrderItemStatus("unresolved") {
    @JvmField
    public val CREATOR: Parcelable.Creator<UnResolved> = Creator()

    public override fun describeContents(): Int = 0

    /**
     * Only a placeholder int is written. The parcel does not record which state this is, so the
     * right object is restored only through this object's own CREATOR.
     */
    public override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeInt(1)
    }

    public class Creator : Parcelable.Creator<UnResolved> {
      public override fun createFromParcel(parcel: Parcel): UnResolved {
        // The placeholder is read so that the parcel position stays in step with writeToParcel;
        // its value is ignored and the singleton is returned.
        parcel.readInt()
        return UnResolved
      }

      public override fun newArray(size: Int): Array<UnResolved?> = arrayOfNulls(size)
    }
  }

  /**
   * Included, Rejected and Unknown repeat the UnResolved parcel layout: one ignored int is
   * written, one is read back, and the singleton is returned.
   */
  public object Included : OrderItemStatus("included") {
    @JvmField
    public val CREATOR: Parcelable.Creator<Included> = Creator()

    public override fun describeContents(): Int = 0

    public override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeInt(1)
    }

    public class Creator : Parcelable.Creator<Included> {
      public override fun createFromParcel(parcel: Parcel): Included {
        parcel.readInt()
        return Included
      }

      public override fun newArray(size: Int): Array<Included?> = arrayOfNulls(size)
    }
  }

  public object Rejected : OrderItemStatus("rejected") {
    @JvmField
    public val CREATOR: Parcelable.Creator<Rejected> = Creator()

    public override fun describeContents(): Int = 0

    public override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeInt(1)
    }

    public class Creator : Parcelable.Creator<Rejected> {
      public override fun createFromParcel(parcel: Parcel): Rejected {
        parcel.readInt()
        return Rejected
      }

      public override fun newArray(size: Int): Array<Rejected?> = arrayOfNulls(size)
    }
  }

  public object Unknown : OrderItemStatus("unknown") {
    @JvmField
    public val CREATOR: Parcelable.Creator<Unknown> = Creator()

    public override fun describeContents(): Int = 0

    public override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeInt(1)
    }

    public class Creator : Parcelable.Creator<Unknown> {
      public override fun createFromParcel(parcel: Parcel): Unknown {
        parcel.readInt()
        return Unknown
      }

      public override fun newArray(size: Int): Array<Unknown?> = arrayOfNulls(size)
    }
  }
}
