/*
 * Wraps a list of LockLocation with two dates and parcels it for Android, and also gives value
 * equality, hashing and text output. The parcel holds the list size, then each LockLocation
 * written by its own writeToParcel, then fetchedAt and updatedAt. CREATOR reads the same sequence
 * back.
 */
package app.di;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.SettingsHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public final class Locations2 implements Parcelable {
    public final List<LockLocation> locations;
    public final Date fetchedAt;
    public final Date updatedAt;
    public Locations2(List<LockLocation> locations, Date fetchedAt, Date updatedAt) {
        this.locations = locations;
        this.fetchedAt = fetchedAt;
        this.updatedAt = updatedAt;
    }
    public static final Parcelable.Creator<Locations2> CREATOR = new Parcelable.Creator<Locations2>() {
        @Override
        public Locations2 createFromParcel(Parcel in) {
            // The list has no null flag, so the reader always builds a list, empty when the count
            // is 0.
            int count = in.readInt();
            ArrayList<LockLocation> locations = new ArrayList<>(count);
            for (int i = 0; i != count; i++) {
                locations.add(LockLocation.CREATOR.createFromParcel(in));
            }
            Date fetchedAt = (Date) in.readSerializable();
            Date updatedAt = (Date) in.readSerializable();
            return new Locations2(locations, fetchedAt, updatedAt);
        }

        @Override
        public Locations2[] newArray(int size) {
            return new Locations2[size];
        }
    };

    public static final class LocationsBuilder {
        public List<LockLocation> locations;
        public Date fetchedAt;

        public LocationsBuilder(List<LockLocation> locations, Date fetchedAt, Date updatedAt) {
            this.locations = locations;
            this.fetchedAt = fetchedAt;
        }
    }

    @Override
    public boolean equals(Object it) {
        if (this == it)
            return true;
        if (!(it instanceof Locations2))
            return false;
        // Intrinsics.areEqual is null-safe and calls equals only when the first value is non-null.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(locations, ((Locations2) it).locations))
            return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(fetchedAt, ((Locations2) it).fetchedAt))
            return false;
        return kotlin.jvm.internal.Intrinsics.areEqual(updatedAt, ((Locations2) it).updatedAt);
    }

    @Override
    public int hashCode() {
        // Folds the three field hashes as (h(locations) * 31 + h(fetchedAt)) * 31 + h(updatedAt).
        // Each field is dereferenced, so all three must be non-null.
        int result = locations.hashCode();
        result = result * 31 + fetchedAt.hashCode();
        result = result * 31 + updatedAt.hashCode();
        return result;
    }


    @Override
    public String toString() {
        return SettingsHelper.startBuilder("Locations(locations=")
                .append(locations)
                .append(", fetchedAt=")
                .append(fetchedAt)
                .append(", updatedAt=")
                .append(updatedAt)
                .append(')')
                .toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Writes the count first so the reader knows how many LockLocation entries follow.
        // locations must be non-null.
        out.writeInt(locations.size());
        Iterator it = locations.iterator();
        while (it.hasNext())
            ((LockLocation) it.next()).writeToParcel(out, flags);
        // The dates follow the list, in the same order CREATOR reads them.
        out.writeSerializable(fetchedAt);
        out.writeSerializable(updatedAt);
    }

}
