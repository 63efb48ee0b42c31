/*
 * Holds a labelled entry with a UUID, status, payload bytes and timestamp, and moves it through an
 * Android Parcel in field order.
 */
package app.di;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.UUID;

public final class Record implements Parcelable {
	public static final Parcelable.Creator<Record> CREATOR = new Parcelable.Creator<Record>() {
		@Override
		public Record createFromParcel(Parcel parcel) {
			// Reads in writeToParcel's order: the UUID and Date come back through Java
			// deserialization, and the status comes back by constant name through valueOf.
			return new Record(parcel.readString(), (UUID) parcel.readSerializable(), parcel.readString(),
					Status2.valueOf(parcel.readString()), parcel.createByteArray(), (Date) parcel.readSerializable());
		}

		@Override
		public Record[] newArray(int size) {
			return new Record[size];
		}
	};

	public final String label;
	public final UUID uuid;
	public final String title;
	public final Status2 status;
	public final byte[] payload;
	public final Date timestamp;

	public Record(String label, UUID uuid, String title,
			Status2 status, byte[] payload, Date timestamp) {
		this.label = label;
		this.uuid = uuid;
		this.title = title;
		this.status = status;
		this.payload = payload;
		this.timestamp = timestamp;
	}

	public enum Status2 {
		OK,
		ERROR,
		UNKNOWN
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(label);
		dest.writeSerializable(uuid);
		dest.writeString(title);
		// status is written by name, so it must be non-null, and Status2 constants must keep their
		// names for earlier parcels to read.
		dest.writeString(status.name());
		dest.writeByteArray(payload);
		dest.writeSerializable(timestamp);
	}
}
