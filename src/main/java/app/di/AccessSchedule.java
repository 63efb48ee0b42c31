/*
 * Holds an access schedule record that can be passed between Android components in a Parcel: an
 * identifier, a label and description, a ScheduleEntry made of a schedule type and an optional
 * fixed start and end, three on/off flags and a validity window. Each nested type has its own
 * CREATOR and writeToParcel. The outer writeToParcel either delegates to them or writes their
 * fields inline in the same layout. Reads follow the write order exactly, so a change on one side
 * must be mirrored on the other and in any nested type whose layout is copied.
 */
package app.di;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.SettingsHelper;

import co.evmeto.network.server.data.Schedule;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;
import java.util.UUID;

public final class AccessSchedule implements Parcelable {
  public final UUID uuid;
  public final String label;
  public final String description;
  /**
   * schedule and flags must be non-null before writeToParcel runs, because it calls
   * schedule.writeToParcel and reads the flag fields directly.
   */
  public final ScheduleEntry schedule;
  public final ScheduleFlags flags;
  public final Date validFrom;
  public final Date validUntil;

  public static final Parcelable.Creator<AccessSchedule> CREATOR = new Parcelable.Creator<AccessSchedule>() {
    @Override
    public AccessSchedule createFromParcel(final Parcel s) {
      // Values are consumed in write order: UUID, label, description, then the entry and flags
      // through their own creators, then the two dates.
      return new AccessSchedule(
        (UUID) s.readSerializable(),
        s.readString(),
        s.readString(),
        ScheduleEntry.CREATOR.createFromParcel(s),
        ScheduleFlags.CREATOR.createFromParcel(s),
        (Date) s.readSerializable(),
        (Date) s.readSerializable());
    }
    @Override
    public AccessSchedule[] newArray(final int k) { return new AccessSchedule[k]; }
  };

  @Override
  public int describeContents() { return 0; }

  @Override
  public void writeToParcel(final Parcel out, final int flags) {
    out.writeSerializable(uuid);
    out.writeString(label);
    out.writeString(description);
    schedule.writeToParcel(out, flags);
    // The flags are written inline as three 1/0 ints in the same order ScheduleFlags.writeToParcel
    // uses, so ScheduleFlags.CREATOR can read them back; for example recurring=true, notify=false,
    // enabled=true is written as 1, 0, 1.
    final var f = this.flags;
    out.writeInt(f.recurring ? 1 : 0);
    out.writeInt(f.notify ? 1 : 0);
    out.writeInt(f.enabled ? 1 : 0);
    out.writeSerializable(validFrom);
    out.writeSerializable(validUntil);
  }
  public static final class ScheduleFlags implements Parcelable {
    public static final Parcelable.Creator<ScheduleFlags> CREATOR = new Parcelable.Creator<ScheduleFlags>() {
      @Override
      public ScheduleFlags createFromParcel(final Parcel s) {
        // Java evaluates arguments left to right, so the three ints land in recurring, notify,
        // enabled order; any nonzero value counts as true.
        return new ScheduleFlags(s.readInt() != 0, s.readInt() != 0, s.readInt() != 0);
      }
      @Override
      public ScheduleFlags[] newArray(final int k) { return new ScheduleFlags[k]; }
    };

    public final boolean recurring;
    public final boolean notify;
    public final boolean enabled;

    public ScheduleFlags(final boolean recurring, final boolean notify, final boolean enabled) {
      this.recurring = recurring;
      this.notify = notify;
      this.enabled = enabled;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
      out.writeInt(recurring ? 1 : 0);
      out.writeInt(notify ? 1 : 0);
      out.writeInt(enabled ? 1 : 0);
    }
  }
  public static final class ScheduleEntry implements Parcelable {
    public final Schedule.ScheduleType type;
    public final FixedRange fixed;

    public static final Parcelable.Creator<ScheduleEntry> CREATOR = new Parcelable.Creator<ScheduleEntry>() {
      @Override
      public ScheduleEntry createFromParcel(final Parcel s) {
        // The type is looked up by the name written with type.name(), and valueOf throws
        // IllegalArgumentException for a name ScheduleType lacks. A following 0 means there is no
        // fixed range; any other int hands the next two dates to FixedRange.CREATOR.
        return new ScheduleEntry(Schedule.ScheduleType.valueOf(s.readString()), (s.readInt() == 0) ? null : FixedRange.CREATOR.createFromParcel(s));
      }
      @Override
      public ScheduleEntry[] newArray(final int k) { return new ScheduleEntry[k]; }
    };
    public ScheduleEntry(final Schedule.ScheduleType type, final FixedRange fixed) {
      this.type = type;
      this.fixed = fixed;
    }
    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
      out.writeString(type.name());
      // A 0/1 presence marker comes before the optional range, and the two dates written here use
      // the same layout as FixedRange.writeToParcel, which the reader depends on.
      if (fixed == null) out.writeInt(0);
      else {
        out.writeInt(1);
        out.writeSerializable(fixed.startAt);
        out.writeSerializable(fixed.endAt);
      }
    }
    @Override
    public boolean equals(final Object o) {
      if (this == o) return true;
      if (!(o instanceof ScheduleEntry)) return false;
      final var other = (ScheduleEntry) o;
      if (type != other.type) return false;
      // Intrinsics.areEqual is Kotlin's null-safe equality, so two entries with the same type and
      // no fixed range are equal.
      if (!Intrinsics.areEqual(fixed, other.fixed)) return false;
      return true;
    }
    @Override
    public int hashCode() {
      var result = type.hashCode();
      // Uses the usual 31 multiplier, and a null range adds 0; for example, a type hash h with no
      // range gives 31*h.
      result = 31 * result + (fixed == null ? 0 : fixed.hashCode());
      return result;
    }
    @Override
    public String toString() {
      return SettingsHelper.startBuilder("Schedule(type=").append(type).append(", fixed=").append(fixed).append(')').toString();
    }
    public static final class FixedRange implements Parcelable {
      public final Date startAt;
      public final Date endAt;

      public static final Parcelable.Creator<FixedRange> CREATOR = new Parcelable.Creator<FixedRange>() {
        @Override
        public FixedRange createFromParcel(final Parcel s) {
          return new FixedRange((Date) s.readSerializable(), (Date) s.readSerializable());
        }
        @Override
        public FixedRange[] newArray(final int k) { return new FixedRange[k]; }
      };
      public FixedRange(final Date startAt, final Date endAt) {
        this.startAt = startAt;
        this.endAt = endAt;
      }
      @Override
      public int describeContents() { return 0; }

      @Override
      public void writeToParcel(final Parcel out, final int flags) {
        out.writeSerializable(startAt);
        out.writeSerializable(endAt);
      }
      @Override
      public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof FixedRange)) return false;
        final var other = (FixedRange) o;
        // Dates are compared through Date.equals, which matches on the millisecond value, so
        // separate Date objects for the same instant are equal.
        if (!Intrinsics.areEqual(startAt, other.startAt)) return false;
        if (!Intrinsics.areEqual(endAt, other.endAt)) return false;
        return true;
      }
      @Override
      public int hashCode() {
        var result = startAt.hashCode();
        result = 31 * result + endAt.hashCode();
        return result;
      }
      @Override
      public String toString() {
        return SettingsHelper.startBuilder("Fixed(startAt=").append(startAt).append(", endAt=").append(endAt).append(')').toString();
      }
    }
  }
  /**
   * References are kept as given, so the mutable Date objects stay shared with the caller.
   */
  public AccessSchedule(final UUID uuid, final String label, final String description, final ScheduleEntry schedule, final ScheduleFlags flags, final Date validFrom, final Date validUntil) {
    this.uuid = uuid;
    this.label = label;
    this.description = description;
    this.schedule = schedule;
    this.flags = flags;
    this.validFrom = validFrom;
    this.validUntil = validUntil;
  }
}
