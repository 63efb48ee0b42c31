/*
 * Holds the fields decoded from a device's BLE advertisement as one immutable value, with
 * value-based equality and a readable toString. equals and hashCode cover all thirteen fields, so
 * two advertisements compare equal only when every field matches.
 */
package app.core;

import app.di.DeviceBinding;
import app.di.LedColor;
import app.di.LockSource;
import app.di.ProductCodename;
import app.di.ProvisionPhase;
import app.di.ShadeState;
import app.di.ShortVersion;

public final class Advertisement {
   public final ShadeState bolt;
   public final LedColor battery;
   public final Boolean timeStale;
   public final boolean hkPaired;
   public final ProvisionPhase sidewalk;
   public final ProductCodename product;
   public final Short sequenceId;
   public final Integer timestamp;
   public final DeviceBinding boltOperationResult;
   public final LockSource boltOperationSource;
   /**
    * Stored as a signed byte and printed by toString as unsigned, for example (byte) -1 prints as
    * 255.
    */
   public final byte nonce;
   public final ShortVersion version;
   public final boolean owned;

   public Advertisement(byte nonce, ShortVersion version, boolean owned, boolean hkPaired, ProvisionPhase sidewalk, ProductCodename product, ShadeState bolt, LedColor battery, Boolean timeStale, Short sequenceId, Integer timestamp, DeviceBinding boltOperationResult, LockSource boltOperationSource) {
      this.nonce = nonce;
      this.version = version;
      this.owned = owned;
      this.hkPaired = hkPaired;
      this.sidewalk = sidewalk;
      this.product = product;
      this.bolt = bolt;
      this.battery = battery;
      this.timeStale = timeStale;
      this.sequenceId = sequenceId;
      this.timestamp = timestamp;
      this.boltOperationResult = boltOperationResult;
      this.boltOperationSource = boltOperationSource;
   }

   @Override
   public boolean equals(Object other) {
      // Object fields other than version, timeStale, sequenceId and timestamp are compared with
      // ==, that is, by reference.
      if (this != other) {
         if (other instanceof Advertisement) {
            Advertisement that = (Advertisement) other;
            if (this.nonce != that.nonce) {
               return false;
            }

            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.version, that.version)) {
               return false;
            }

            if (this.owned != that.owned) {
               return false;
            }

            if (this.hkPaired != that.hkPaired) {
               return false;
            }

            if (this.sidewalk != that.sidewalk) {
               return false;
            }

            if (this.product != that.product) {
               return false;
            }

            if (this.bolt != that.bolt) {
               return false;
            }

            if (this.battery != that.battery) {
               return false;
            }

            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.timeStale, that.timeStale)) {
               return false;
            }

            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.sequenceId, that.sequenceId)) {
               return false;
            }

            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.timestamp, that.timestamp)) {
               return false;
            }

            if (this.boltOperationResult != that.boltOperationResult) {
               return false;
            }

            if (this.boltOperationSource != that.boltOperationSource) {
               return false;
            }
         } else {
            return false;
         }
      }

      return true;
   }

   @Override
   public int hashCode() {
      int result = this.nonce * 31;
      // version, sidewalk and product are hashed without null checks, so hashCode throws if any of
      // them is null. The other object fields contribute 0 when null.
      result = (this.version.hashCode() + result) * 31;
      result = (result + (this.owned ? 1 : 0)) * 31;
      result = (result + (this.hkPaired ? 1 : 0)) * 31;
      result = (this.sidewalk.hashCode() + result) * 31;
      result = (this.product.hashCode() + result) * 31;
      result = (result + (this.bolt == null ? 0 : this.bolt.hashCode())) * 31;
      result = (result + (this.battery == null ? 0 : this.battery.hashCode())) * 31;
      result = (result + (this.timeStale == null ? 0 : this.timeStale.hashCode())) * 31;
      result = (result + (this.sequenceId == null ? 0 : this.sequenceId.hashCode())) * 31;
      result = (result + (this.timestamp == null ? 0 : this.timestamp.hashCode())) * 31;
      result = (result + (this.boltOperationResult == null ? 0 : this.boltOperationResult.hashCode())) * 31;
      return result + (this.boltOperationSource != null ? this.boltOperationSource.hashCode() : 0);
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("Advertisement(");
      builder = builder.append("nonce=").append(this.nonce & 0xFF).append(", ").append("ver=");
      // Only major and minor are printed, so versions that differ in other parts look the same in
      // logs.
      String versionText = this.version.major + "." + this.version.minor;
      builder = builder.append(versionText).append(", ").append("owned=").append(this.owned).append(", ").append("bolt=");
      builder = builder.append(this.bolt).append(", ").append("battery=").append(this.battery).append(", ").append("timeStale=").append(this.timeStale).append(", ");
      builder = builder.append("hkPaired=").append(this.hkPaired).append(", ").append("sidewalk=").append(this.sidewalk).append(", ").append("product=");
      builder = builder.append(this.product).append(", ").append("sequenceId=").append(this.sequenceId).append(", ").append("timestamp=").append(this.timestamp);
      builder = builder.append(", ").append("boltOperationResult=").append(this.boltOperationResult).append(", ").append("boltOperationSource=").append(this.boltOperationSource).append(')');
      return builder.toString();
   }
}
