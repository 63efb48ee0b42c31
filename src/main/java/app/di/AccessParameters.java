/*
 * Holds a role, optional start and end dates and an optional Recurring schedule, with value
 * equality and Parcel round-tripping. writeToParcel writes the role by enum name, then both dates
 * as serializables, then a 0/1 flag followed by the Recurring fields when the flag is 1.
 * AccessParametersCreator reads that same sequence back. Recurring follows the same pattern with a
 * weekday count, each weekday name and two minute ints, which RecurringCreator rebuilds into an
 * insertion-ordered set.
 */
package app.di;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.SettingsHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class AccessParameters implements Parcelable {
    /**
     * Required non-null: hashCode calls role.hashCode() and writeToParcel calls role.name().
     */
    public final ClientAccessEntry.ClientAccessKey role;

    /**
     * May be null; equals compares it null-safely and hashCode counts a null date as 0.
     */
    public final Date startAt;

    public final Date endAt;

    /**
     * May be null; it is parceled behind a 0/1 presence flag.
     */
    public final Recurring recurring;
    public static final Parcelable.Creator<AccessParameters> CREATOR = new AccessParameters.AccessParametersCreator();

    public AccessParameters(ClientAccessEntry.ClientAccessKey role, Date startAt, Date endAt, Recurring recurring) {
        this.role = role;
        this.startAt = startAt;
        this.endAt = endAt;
        this.recurring = recurring;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AccessParameters)) {
            return false;
        } else {
            AccessParameters parameters = (AccessParameters) other;
            // Enum constants are singletons, so an identity comparison is enough for role.
            if (this.role != parameters.role) {
                return false;
            } else if (!Intrinsics.areEqual(this.startAt, parameters.startAt)) {
                return false;
            } else if (!Intrinsics.areEqual(this.endAt, parameters.endAt)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.recurring, parameters.recurring);
            }
        }
    }

    @Override
    public int hashCode() {
        // Folds role, startAt, endAt and recurring with a 31 multiplier, and each null field adds
        // 0. With both dates and the recurrence null, the result is role.hashCode() * 29791 (31
        // cubed).
        int hash = this.role.hashCode() * 31;
        Date date = this.startAt;
        int startHash = (hash + (date != null ? date.hashCode() : 0)) * 31;
        date = this.endAt;
        hash = (startHash + (date != null ? date.hashCode() : 0)) * 31;
        Recurring recurring = this.recurring;
        return hash + (recurring != null ? recurring.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = SettingsHelper.startBuilder("AccessParameters(role=");
        builder.append(this.role).append(", startAt=").append(this.startAt).append(", endAt=").append(this.endAt).append(", recurring=").append(this.recurring).append(')');
        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // This write order is the read order in AccessParametersCreator. Changing one without the
        // other misaligns every later field.
        parcel.writeString(this.role.name());
        parcel.writeSerializable(this.startAt);
        parcel.writeSerializable(this.endAt);
        Recurring recurring = this.recurring;
        if (recurring == null) {
            // 0 marks an absent recurrence, and the creator checks this flag before reading any
            // Recurring fields.
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            recurring.writeToParcel(parcel, flags);
        }

    }

    public static final class AccessParametersCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            // Arguments are evaluated left to right, so the reads take role, startAt, endAt, the
            // flag and the optional Recurring in the order writeToParcel wrote them. valueOf
            // throws if the stored name matches no ClientAccessKey constant.
            return new AccessParameters(
                    ClientAccessEntry.ClientAccessKey.valueOf(parcel.readString()),
                    (Date) parcel.readSerializable(),
                    (Date) parcel.readSerializable(),
                    (parcel.readInt() == 0) ? null : Recurring.CREATOR.createFromParcel(parcel)
            );
        }

        @Override
        public Object[] newArray(int size) {
            return new AccessParameters[size];
        }
    }

    /**
     * Value type made of a weekday set and two minute counts. equals compares the sets by content
     * under the Set contract, whatever the set implementation.
     */
    public static final class Recurring implements Parcelable {
        public final Set<Weekday2> weekdays;

        public final int startAtMinutesSinceMidnight;

        public final int endAtMinutesSinceMidnight;
        public static final Creator<Recurring> CREATOR = new RecurringCreator();

        /**
         * Stores the given set reference as it is; the cast only narrows the generic type.
         */
        public Recurring(Set<? extends Weekday2> weekdays, int startAtMinutesSinceMidnight, int endAtMinutesSinceMidnight) {
            this.weekdays = (Set<Weekday2>) weekdays;
            this.startAtMinutesSinceMidnight = startAtMinutesSinceMidnight;
            this.endAtMinutesSinceMidnight = endAtMinutesSinceMidnight;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Recurring)) {
                return false;
            } else {
                Recurring recurring = (Recurring) other;
                if (!Intrinsics.areEqual(this.weekdays, recurring.weekdays)) {
                    return false;
                } else if (this.startAtMinutesSinceMidnight != recurring.startAtMinutesSinceMidnight) {
                    return false;
                } else {
                    return this.endAtMinutesSinceMidnight == recurring.endAtMinutesSinceMidnight;
                }
            }
        }

        @Override
        public int hashCode() {
            // For example, with start 480 and end 1020 the result is (31h + 480) * 31 + 1020 =
            // 961h + 15900, where h is the weekday set's hash.
            int hash = this.weekdays.hashCode() * 31;
            return (hash + this.startAtMinutesSinceMidnight) * 31 + this.endAtMinutesSinceMidnight;
        }

        @Override
        public String toString() {
            return SettingsHelper.startBuilder("Recurring(weekdays=").append(this.weekdays).append(", startAtMinutesSinceMidnight=").append(this.startAtMinutesSinceMidnight).append(", endAtMinutesSinceMidnight=").append(this.endAtMinutesSinceMidnight).append(')').toString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            Set<Weekday2> weekdays = this.weekdays;
            // The count goes first so the creator knows how many names follow; an empty set writes
            // just 0.
            dest.writeInt(weekdays.size());
            Iterator iterator = weekdays.iterator();

            while (iterator.hasNext()) {
                Weekday2 weekday = (Weekday2) iterator.next();
                dest.writeString(weekday.name());
            }

            dest.writeInt(this.startAtMinutesSinceMidnight);
            dest.writeInt(this.endAtMinutesSinceMidnight);
        }

        public static final class RecurringCreator implements Parcelable.Creator {
            @Override
            public Object createFromParcel(Parcel parcel) {
                int count = parcel.readInt();
                // A LinkedHashSet sized to the count keeps the names in parcel order, which is the
                // source set's iteration order.
                Set weekdays = (Set) (new LinkedHashSet(count));

                for (int index = 0; index != count; ++index) {
                    weekdays.add(Weekday2.valueOf(parcel.readString()));
                }

                // The two minute ints follow the weekday names and are read left to right, start
                // and then end.
                return new Recurring((Set<? extends Weekday2>) weekdays, parcel.readInt(), parcel.readInt());
            }

            @Override
            public Object[] newArray(int size) {
                return new Recurring[size];
            }
        }
    }
}
