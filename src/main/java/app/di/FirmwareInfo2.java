/*
 * Immutable firmware build record: three enum kinds, a Date and a Version, which can be sent
 * through a Parcel. writeToParcel writes the three enums by name, then the Date as Serializable,
 * then the Version's four ints. CREATOR reads them back in that same order, so a change on one
 * side must be mirrored on the other. equals and hashCode cover all five fields.
 */
package app.di;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.Objects;

public final class FirmwareInfo2 implements Parcelable {
   public static final Parcelable.Creator<FirmwareInfo2> CREATOR = new Parcelable.Creator<FirmwareInfo2>() {
      @Override
      public FirmwareInfo2 createFromParcel(Parcel parcel) {
         // Java evaluates arguments left to right, which keeps these reads in write order. valueOf
         // throws IllegalArgumentException for a name that no constant has.
         return new FirmwareInfo2(app.di.FirmwareInfo2.BuildConfigType.valueOf(parcel.readString()),
               app.di.FirmwareInfo2.BuildPhaseType.valueOf(parcel.readString()),
               app.di.FirmwareInfo2.BuildTypeKind.valueOf(parcel.readString()), (Date) parcel.readSerializable(),
               Version.CREATOR.createFromParcel(parcel));
      }

      @Override
      public FirmwareInfo2[] newArray(int size) {
         return new FirmwareInfo2[size];
      }
   };

   public final app.di.FirmwareInfo2.BuildConfigType buildConfig;
   public final app.di.FirmwareInfo2.BuildPhaseType buildPhase;
   public final app.di.FirmwareInfo2.BuildTypeKind buildType;
   public final Date updatedAt;
   public final Version version;

   public FirmwareInfo2(app.di.FirmwareInfo2.BuildConfigType buildConfig, app.di.FirmwareInfo2.BuildPhaseType buildPhase, app.di.FirmwareInfo2.BuildTypeKind buildType, Date updatedAt, Version version) {
      super();
      this.buildConfig = buildConfig;
      this.buildPhase = buildPhase;
      this.buildType = buildType;
      this.updatedAt = updatedAt;
      this.version = version;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      // Calling name() here, and reading the Version's ints below, needs every field non-null
      // before parceling.
      parcel.writeString(this.buildConfig.name());
      parcel.writeString(this.buildPhase.name());
      parcel.writeString(this.buildType.name());
      parcel.writeSerializable(this.updatedAt);
      // These four ints must be exactly what Version.CREATOR reads back, in this order.
      Version version = this.version;
      parcel.writeInt(version.major);
      parcel.writeInt(version.minor);
      parcel.writeInt(version.patch);
      parcel.writeInt(version.build);
   }

   @Override
   public int describeContents() {
      // No file descriptors are written, so no content flags are reported.
      return 0;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof FirmwareInfo2)) {
         return false;
      }
      FirmwareInfo2 that = (FirmwareInfo2) other;
      // Enums are compared by identity; the Date and Version go through equals, with two nulls
      // counting as equal.
      return this.buildConfig == that.buildConfig
            && this.buildPhase == that.buildPhase
            && this.buildType == that.buildType
            && Objects.equals(this.updatedAt, that.updatedAt)
            && Objects.equals(this.version, that.version);
   }

   @Override
   public int hashCode() {
      // Every field's hashCode is called directly, so each field must be non-null here.
      int result = this.buildConfig.hashCode();
      result = result * 31 + this.buildPhase.hashCode();
      result = result * 31 + this.buildType.hashCode();
      result = result * 31 + this.updatedAt.hashCode();
      return result * 31 + this.version.hashCode();
   }

   @Override
   public String toString() {
      // The label is printed as written, followed by the five fields in declaration order.
      return "VersionInfo(buildConfig=" + this.buildConfig + ", buildPhase=" + this.buildPhase + ", buildType="
            + this.buildType + ", updatedAt=" + this.updatedAt + ", version=" + this.version + ')';
   }

   public static enum BuildConfigType {
      DEBUG,
      INTERNAL,
      RELEASE,
      UNKNOWN;
   }

   public static enum BuildPhaseType {
      NONE,
      RC,
      RELEASE,
      UNKNOWN;
   }

   public static enum BuildTypeKind {
      DEV,
      CI,
      RELEASE,
      UNKNOWN;
   }
}
