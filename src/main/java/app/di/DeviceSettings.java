/*
 * Holds nine device settings and moves them across an Android Parcel, with writeToParcel and
 * CREATOR walking the fields in the same order. Primitive fields are always written, while each of
 * the four nullable boxed fields carries a 0/1 presence flag first. equals and hashCode compare
 * field by field, so a parcelled copy compares equal to its source.
 */
package app.di;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceSettings implements Parcelable {
	public static final Parcelable.Creator<DeviceSettings> CREATOR =
			new Parcelable.Creator<DeviceSettings>() {
				@Override
				public DeviceSettings createFromParcel(Parcel parcel) {
					// Java evaluates arguments left to right, so each read here consumes the
					// parcel in writeToParcel's order; inside a ternary the flag is read first and
					// the value only when the flag is nonzero. Example: a flag of 1 followed by 30
					// for touchToLockSeconds gives Integer 30, while a flag of 0 gives null and
					// reads no value.
					return new DeviceSettings(parcel.readInt(), parcel.readInt() != 0,
							parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()),
							PowerMode.valueOf(parcel.readString()),
							parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readInt() != 0,
							VolumeLevel.valueOf(parcel.readString()),
							parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()),
							parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0));
				}

				@Override
				public DeviceSettings[] newArray(int size) {
					return new DeviceSettings[size];
				}
			};

	/**
	 * autoLockSeconds and the two primitive booleans are always present; the Integer and Boolean
	 * fields may be null.
	 */
	public final int autoLockSeconds;
	public final boolean approachToUnlockEnabled;
	public final Integer beaconTxPowerDbm;
	public final PowerMode blePowerMode;
	public final Integer bleTxPowerDbm;
	public final boolean knockToLockEnabled;
	public final VolumeLevel soundVolume;
	public final Integer touchToLockSeconds;
	public final Boolean touchToUnlockEnabled;

	public DeviceSettings(int autoLockSeconds, boolean approachToUnlockEnabled,
					Integer beaconTxPowerDbm, PowerMode blePowerMode,
					Integer bleTxPowerDbm, boolean knockToLockEnabled,
					VolumeLevel soundVolume, Integer touchToLockSeconds,
					Boolean touchToUnlockEnabled) {
		this.autoLockSeconds = autoLockSeconds;
		this.approachToUnlockEnabled = approachToUnlockEnabled;
		this.beaconTxPowerDbm = beaconTxPowerDbm;
		this.blePowerMode = blePowerMode;
		this.bleTxPowerDbm = bleTxPowerDbm;
		this.knockToLockEnabled = knockToLockEnabled;
		this.soundVolume = soundVolume;
		this.touchToLockSeconds = touchToLockSeconds;
		this.touchToUnlockEnabled = touchToUnlockEnabled;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so an unset value
	 * and a zero value differ.
	 */
	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof DeviceSettings)) return false;

		DeviceSettings rhs = (DeviceSettings)other;
		if (autoLockSeconds != rhs.autoLockSeconds) return false;
		if (approachToUnlockEnabled != rhs.approachToUnlockEnabled) return false;
		if (!Intrinsics.areEqual(beaconTxPowerDbm, rhs.beaconTxPowerDbm)) return false;
		if (blePowerMode != rhs.blePowerMode) return false;
		if (!Intrinsics.areEqual(bleTxPowerDbm, rhs.bleTxPowerDbm)) return false;
		if (knockToLockEnabled != rhs.knockToLockEnabled) return false;
		if (soundVolume != rhs.soundVolume) return false;
		if (!Intrinsics.areEqual(touchToLockSeconds, rhs.touchToLockSeconds)) return false;
		if (!Intrinsics.areEqual(touchToUnlockEnabled, rhs.touchToUnlockEnabled)) return false;

		return true;
	}

	@Override
	public int hashCode() {
		// Folds the fields in declaration order with multiplier 31, with null counting as 0; for
		// example, autoLockSeconds 30 with approach enabled gives 30*31+1=931 before the next
		// field. Enum hashCodes are identity-based, so the result varies between processes, and
		// blePowerMode and soundVolume must be non-null.
		int result = autoLockSeconds;
		result = result * 31 + (approachToUnlockEnabled ? 1 : 0);
		result = result * 31 + (beaconTxPowerDbm != null ? beaconTxPowerDbm.hashCode() : 0);
		result = result * 31 + blePowerMode.hashCode();
		result = result * 31 + (bleTxPowerDbm != null ? bleTxPowerDbm.hashCode() : 0);
		result = result * 31 + (knockToLockEnabled ? 1 : 0);
		result = result * 31 + soundVolume.hashCode();
		result = result * 31 + (touchToLockSeconds != null ? touchToLockSeconds.hashCode() : 0);
		result = result * 31 + (touchToUnlockEnabled != null ? touchToUnlockEnabled.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("DeviceSettings(");
		sb.append("autoLockSeconds=").append(autoLockSeconds);
		sb.append(", approachToUnlockEnabled=").append(approachToUnlockEnabled);
		sb.append(", beaconTxPowerDbm=").append(beaconTxPowerDbm);
		sb.append(", blePowerMode=").append(blePowerMode);
		sb.append(", bleTxPowerDbm=").append(bleTxPowerDbm);
		sb.append(", knockToLockEnabled=").append(knockToLockEnabled);
		sb.append(", soundVolume=").append(soundVolume);
		sb.append(", touchToLockSeconds=").append(touchToLockSeconds);
		sb.append(", touchToUnlockEnabled=").append(touchToUnlockEnabled);
		sb.append(')');
		return sb.toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(autoLockSeconds);
		dest.writeInt(approachToUnlockEnabled ? 1 : 0);

		// A null beaconTxPowerDbm writes a single 0; otherwise the flag 1 is followed by the
		// unboxed value, making two ints.
		if (beaconTxPowerDbm == null) {
			dest.writeInt(0);
		} else {
			dest.writeInt(1);
			dest.writeInt(beaconTxPowerDbm);
		}

		// Enums are written by name to match PowerMode.valueOf on read; a null mode throws
		// NullPointerException here.
		dest.writeString(blePowerMode.name());

		if (bleTxPowerDbm == null) {
			dest.writeInt(0);
		} else {
			dest.writeInt(1);
			dest.writeInt(bleTxPowerDbm);
		}

		dest.writeInt(knockToLockEnabled ? 1 : 0);
		dest.writeString(soundVolume.name());

		if (touchToLockSeconds == null) {
			dest.writeInt(0);
		} else {
			dest.writeInt(1);
			dest.writeInt(touchToLockSeconds);
		}

		// When set, touchToUnlockEnabled takes two ints, the flag and then 1 or 0, so it has three
		// states: null, true or false.
		if (touchToUnlockEnabled == null) {
			dest.writeInt(0);
		} else {
			dest.writeInt(1);
			dest.writeInt(touchToUnlockEnabled ? 1 : 0);
		}
	}


	/**
	 * Both enums are parcelled by name, so renaming a constant breaks reading parcels written
	 * earlier.
	 */
	public enum PowerMode {
		NORMAL,
		LOW,
		UNKNOWN
	}

	public enum VolumeLevel {
		OFF,
		LOW,
		MEDIUM,
		HIGH,
		UNKNOWN
	}
}
