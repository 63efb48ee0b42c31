/*
 * Holds a person's name parts, two strings and three string lists, and passes them through an
 * Android Parcel in field order. Value equality, hashing and toString cover all five fields and
 * accept nulls.
 */
package app.di;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PersonName2 implements Parcelable {
	public static final Parcelable.Creator<PersonName2> CREATOR = new Parcelable.Creator<PersonName2>() {
		@Override
		public PersonName2 createFromParcel(Parcel parcel) {
			// Reads in writeToParcel's order; createStringArrayList returns null when a null list
			// was written, so null lists survive the round trip.
			return new PersonName2(parcel.readString(), parcel.readString(), parcel.createStringArrayList(),
					parcel.createStringArrayList(), parcel.createStringArrayList());
		}

		@Override
		public PersonName2[] newArray(int size) {
			return new PersonName2[size];
		}
	};

	public final String firstName;
	public final String lastName;
	public final List<String> prefixes;
	public final List<String> suffixes;
	public final List<String> additionalNames;

	public PersonName2(String firstName, String lastName, List<String> prefixes, List<String> suffixes,
				List<String> additionalNames) {
		this.firstName = firstName;
		this.lastName = lastName;
		this.prefixes = prefixes;
		this.suffixes = suffixes;
		this.additionalNames = additionalNames;
	}

	/**
	 * All five parts are null; writing this to a parcel and reading it back gives an equal,
	 * all-null PersonName2.
	 */
	public PersonName2() {
		this(null, null, null, null, null);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Lists are compared with List.equals, so order matters: prefixes [Dr, Prof] differ from
	 * [Prof, Dr].
	 */
	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof PersonName2)) return false;

		PersonName2 rhs = (PersonName2)other;
		if (!Intrinsics.areEqual(firstName, rhs.firstName)) return false;
		if (!Intrinsics.areEqual(lastName, rhs.lastName)) return false;
		if (!Intrinsics.areEqual(prefixes, rhs.prefixes)) return false;
		if (!Intrinsics.areEqual(suffixes, rhs.suffixes)) return false;
		if (!Intrinsics.areEqual(additionalNames, rhs.additionalNames)) return false;

		return true;
	}

	@Override
	public int hashCode() {
		// Uses the same fields as equals, with null counting as 0, so equal names hash equal.
		int result = (firstName != null ? firstName.hashCode() : 0);
		result = result * 31 + (lastName != null ? lastName.hashCode() : 0);
		result = result * 31 + (prefixes != null ? prefixes.hashCode() : 0);
		result = result * 31 + (suffixes != null ? suffixes.hashCode() : 0);
		result = result * 31 + (additionalNames != null ? additionalNames.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("PersonName(");
		sb.append("firstName=").append(firstName);
		sb.append(", lastName=").append(lastName);
		sb.append(", prefixes=").append(prefixes);
		sb.append(", suffixes=").append(suffixes);
		sb.append(", additionalNames=").append(additionalNames);
		sb.append(')');
		return sb.toString();
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		// The order firstName, lastName, prefixes, suffixes, additionalNames must match CREATOR;
		// writeStringList writes -1 as the length of a null list.
		parcel.writeString(firstName);
		parcel.writeString(lastName);
		parcel.writeStringList(prefixes);
		parcel.writeStringList(suffixes);
		parcel.writeStringList(additionalNames);
	}
}
