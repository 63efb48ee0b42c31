/*
 * Pairs a tag string with a byte array and parcels them as the string and then the bytes.
 */
package app.di;

import android.os.Parcel;
import android.os.Parcelable;

public final class TagData implements Parcelable {
	public static final Parcelable.Creator<TagData> CREATOR = new Parcelable.Creator<TagData>() {
		@Override
		public TagData createFromParcel(Parcel parcel) {
			return new TagData(parcel.readString(), parcel.createByteArray());
		}

		@Override
		public TagData[] newArray(int size) {
			return new TagData[size];
		}
	};

	public final String tag;
	public final byte[] data;

	public TagData(String tag, byte[] data) {
		this.tag = tag;
		this.data = data;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		// DeviceInfo writes its tags inline in this same order, so CREATOR here must stay in step
		// with both writers.
		parcel.writeString(tag);
		parcel.writeByteArray(data);
	}
}
