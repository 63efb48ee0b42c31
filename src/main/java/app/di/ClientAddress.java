/*
 * Holds one postal address as eight nullable strings, from po box through time zone id, and moves
 * it across Android Parcels. Values are fixed at construction. The mask constructor can null out
 * any of the first seven fields and always leaves the time zone empty, and the no-argument form
 * nulls every field. writeToParcel and CREATOR share one layout, the eight strings in field order,
 * so a round trip gives an address equal to the original. equals and hashCode cover the same eight
 * fields and treat null as a value of its own.
 */
package app.di;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class ClientAddress implements Parcelable {

    public final String pobox;
    public final String ext;
    public final String street;
    public final String city;
    public final String state;
    public final String postalCode;
    public final String country;
    public final String timeZoneId;

    // each bit set in mask leaves the matching argument null; timeZoneId is always null
    public ClientAddress(final String pobox, final String ext, final String street, final String city, final String state, final String postalCode, final String country, final int mask) {
        // Delegates to the eight-string constructor. Example: mask 0x24 (4 | 0x20) keeps pobox,
        // ext, city, state and country but passes null for street and postalCode.
        this(
            (mask & 1) != 0 ? null : pobox,
            (mask & 2) != 0 ? null : ext,
            (mask & 4) != 0 ? null : street,
            (mask & 8) != 0 ? null : city,
            (mask & 0x10) != 0 ? null : state,
            (mask & 0x20) != 0 ? null : postalCode,
            (mask & 0x40) != 0 ? null : country,
            (String) null
        );
    }

    public ClientAddress(final String pobox, final String ext, final String street, final String city, final String state, final String postalCode, final String country, final String timezone) {
        this.pobox = pobox;
        this.ext = ext;
        this.street = street;
        this.city = city;
        this.state = state;
        this.postalCode = postalCode;
        this.country = country;
        this.timeZoneId = timezone;
    }

    public ClientAddress() {
        // 255 sets all seven mask bits used above (1 through 0x40), so every field ends up null,
        // time zone included.
        this(null, null, null, null, null, null, null, 255);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return (
            "Address(" +
            "pobox=" + this.pobox +
            ", ext=" + this.ext +
            ", street=" + this.street +
            ", city=" + this.city +
            ", state=" + this.state +
            ", postalCode=" + this.postalCode +
            ", country=" + this.country +
            ", timeZoneId=" + this.timeZoneId +
            ')'
        );
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Eight strings in field order. createFromParcel reads them back in the same order, so
        // adding, removing or reordering a field here needs the same change there.
        // Parcel.writeString accepts null, and it reads back as null.
        dest.writeString(this.pobox);
        dest.writeString(this.ext);
        dest.writeString(this.street);
        dest.writeString(this.city);
        dest.writeString(this.state);
        dest.writeString(this.postalCode);
        dest.writeString(this.country);
        dest.writeString(this.timeZoneId);
    }

    public static final Creator<ClientAddress> CREATOR = new Creator<ClientAddress>() {
        @Override
        public ClientAddress createFromParcel(Parcel source) {
            // Java evaluates these arguments left to right, so the nth readString fills the nth
            // field written by writeToParcel. The eighth string is a String, so this call goes to
            // the constructor that stores the time zone, not the mask one.
            return new ClientAddress(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()
            );
        }

        @Override
        public ClientAddress[] newArray(int size) {
            return new ClientAddress[size];
        }
    };

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ClientAddress)) {
            return false;
        }

        ClientAddress addr = (ClientAddress) other;
        // Intrinsics.areEqual is null-safe: two nulls match, null against a string does not, and
        // otherwise String.equals decides.
        if (!Intrinsics.areEqual(this.pobox, addr.pobox)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ext, addr.ext)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.street, addr.street)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.city, addr.city)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.state, addr.state)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.postalCode, addr.postalCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.country, addr.country)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.timeZoneId, addr.timeZoneId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-based fold, with null counted as 0, and covers the same fields as
        // equals. An all-null address hashes to 0.
        int result = (this.pobox == null) ? 0 :this.pobox.hashCode();
        result = (31 * result) + ((this.ext == null) ?  0 : this.ext.hashCode());
        result = (31 * result) + ((this.street == null) ?  0 : this.street.hashCode());
        result = (31 * result) + ((this.city == null) ?  0 : this.city.hashCode());
        result = (31 * result) + ((this.state == null) ?  0 : this.state.hashCode());
        result = (31 * result) + ((this.postalCode == null) ?  0 : this.postalCode.hashCode());
        result = (31 * result) + ((this.country == null) ?  0 : this.country.hashCode());
        result = (31 * result) + ((this.timeZoneId == null) ?  0 : this.timeZoneId.hashCode());
        return result;
    }
}
