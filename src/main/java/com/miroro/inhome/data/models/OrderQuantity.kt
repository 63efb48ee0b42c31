/*
 * Holds an ordered amount with its unit. It is Parcelable: the unit is written first and then the
 * double, and both are read back in that same order.
 */
package com.miroro.inhome.data.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class OrderQuantity(
  val unitOfMeasure: UnitOfMeasure,
  val measurementValue: Double,
) : Parcelable {
  public override fun describeContents(): Int = 0

  public override fun writeToParcel(
    out: Parcel,
    flags: Int,
  ) = out.writeParcelable(this.unitOfMeasure, flags).run { out.writeDouble(this@OrderQuantity.measurementValue) }

  class Creator : Parcelable.Creator<OrderQuantity> {
    /**
     * The cast throws if the parcel held null for the unit.
     */
    public override fun createFromParcel(parcel: Parcel): OrderQuantity = OrderQuantity(
        parcel.readParcelable<UnitOfMeasure>(OrderQuantity::class.java.classLoader) as UnitOfMeasure,
        parcel.readDouble())

    public override fun newArray(it: Int): Array<OrderQuantity?> = arrayOfNulls(it)
  }

  /**
   * Android looks up a static CREATOR field, and this named companion provides it by delegating to
   * a Creator instance.
   */
  public companion object CREATOR : Parcelable.Creator<OrderQuantity> by OrderQuantity.Creator()
}
