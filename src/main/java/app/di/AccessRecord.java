/*
 * Holds a record of two UUIDs, two dates, a name, a label, an optional PersonName2 and an
 * AccessParameters in final fields, and moves it through an Android Parcel. writeToParcel and
 * CREATOR must handle the fields in exactly the same order, because a Parcel carries no field
 * names. The PersonName2 slot is preceded by an int flag, 0 for null and 1 for present.
 */
package app.di;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.UUID;

public final class AccessRecord implements Parcelable {

    public final UUID id;

    public final UUID ownerId;

    public final Date createdAt;

    public final Date expiresAt;

    public final String name;

    public final String label;

    public final PersonName2 schedule;

    public final AccessParameters credentials;

    public AccessRecord(
            UUID id,
            UUID ownerId,
            Date createdAt,
            Date expiresAt,
            String name,
            String label,
            PersonName2 schedule,
            AccessParameters credentials
    ) {
        this.id = id;
        this.ownerId = ownerId;
        this.createdAt = createdAt;
        this.expiresAt = expiresAt;
        this.name = name;
        this.label = label;
        this.schedule = schedule;
        this.credentials = credentials;
    }

	public static final Parcelable.Creator<AccessRecord> CREATOR = new Parcelable.Creator<AccessRecord>() {
        @Override
        public AccessRecord createFromParcel(Parcel in) {
            return new AccessRecord(
                (UUID) in.readSerializable(),
                (UUID) in.readSerializable(),
                (Date) in.readSerializable(),
                (Date) in.readSerializable(),
                in.readString(),
                in.readString(),
                (PersonName2) (in.readInt() == 0 ? null : PersonName2.CREATOR.createFromParcel(in)),
                AccessParameters.CREATOR.createFromParcel(in));
        }

        @Override
        public AccessRecord[] newArray(int size) {
            return new AccessRecord[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeSerializable(id);
        out.writeSerializable(ownerId);
        out.writeSerializable(createdAt);
        out.writeSerializable(expiresAt);
        out.writeString(name);
        out.writeString(label);
        // The schedule is flattened inline as first name, last name and three string lists.
        // CREATOR passes these same bytes to PersonName2.CREATOR, so that reader has to consume
        // the five values in this order.
        if (schedule == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeString(schedule.firstName);
            out.writeString(schedule.lastName);
            out.writeStringList(schedule.prefixes);
            out.writeStringList(schedule.suffixes);
            out.writeStringList(schedule.additionalNames);
        }
        // Written with no null flag, so credentials must be non-null here, and CREATOR always
        // builds a value for it.
        credentials.writeToParcel(out, flags);
    }

}
