/*
 * Carries one device's full record across an Android Parcel. writeToParcel flattens every field in
 * a fixed order, and the CREATOR rebuilds a DeviceInfo by reading that same order back. Nullable
 * members are preceded by a 0/1 int flag, lists by their size, enums by their constant name, and
 * the UUID goes through Java serialization. Some nested types write themselves through their own
 * writeToParcel, while access entries, tags, location and sidewalk are flattened inline here, so
 * both sides must agree on each nested layout. Builder holds the same fields in mutable form.
 */
package app.di;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public final class DeviceInfo implements Parcelable {
	/**
	 * Rebuilds a DeviceInfo by reading fields in exactly the order writeToParcel wrote them;
	 * reading one field too many or too few shifts every later read onto the wrong bytes.
	 */
	public static final Parcelable.Creator<DeviceInfo> CREATOR = new Parcelable.Creator<DeviceInfo>() {
		@Override
		public DeviceInfo createFromParcel(Parcel parcel) {
			// List sizes come first; the count presizes the ArrayList and bounds the loop, so a
			// size of 3 is followed by three consecutive entries.
			int accessEntryCount = parcel.readInt();
			ArrayList<ClientAccessEntry> accessEntries = new ArrayList<>(accessEntryCount);
			// Each step reads one element into the list
			for (int index = 0; index != accessEntryCount; index++) {
				accessEntries.add(ClientAccessEntry.CREATOR.createFromParcel(parcel));
			}
			int sequence = parcel.readInt();
			int groupId = parcel.readInt();
			// Enums travel as their constant name; valueOf throws IllegalArgumentException if the
			// name is not a DeviceType constant, so renaming a constant breaks parcels written
			// under the old name.
			DeviceType state = DeviceType.valueOf(parcel.readString());
			int shortCode = parcel.readInt();
			String label = parcel.readString();
			FirmwareInfo2 firmware = FirmwareInfo2.CREATOR.createFromParcel(parcel);
			// A 0 flag means the writer had null here and no body follows; 1 means a
			// TargetVersionInfo body comes next.
			TargetVersionInfo targetFirmware = (TargetVersionInfo) (parcel.readInt() == 0 ? null
					: TargetVersionInfo.CREATOR.createFromParcel(parcel));
			int accessRecordCount = parcel.readInt();
			ArrayList<AccessRecord> accessRecords = new ArrayList<>(accessRecordCount);
			for (int index = 0; index != accessRecordCount; index++) {
				accessRecords.add(AccessRecord.CREATOR.createFromParcel(parcel));
			}
			// The UUID was written with writeSerializable, so it comes back through Java
			// deserialization and must be cast.
			UUID deviceUuid = (UUID) parcel.readSerializable();
			ClientOperationHistory history = (ClientOperationHistory) (parcel.readInt() == 0 ? null
					: ClientOperationHistory.CREATOR.createFromParcel(parcel));
			String ownerName = parcel.readString();
			HardwareFamily family = HardwareFamily.valueOf(parcel.readString());
			int sessionCount = parcel.readInt();
			// Booleans are stored as ints, 1 for true and 0 for false; any nonzero value reads as
			// true.
			boolean isOnline = parcel.readInt() != 0;
			String macAddress = parcel.readString();
			int registrationCount = parcel.readInt();
			ArrayList<ClientUser> registrations = new ArrayList<>(registrationCount);
			for (int index = 0; index != registrationCount; index++) {
				registrations.add(ClientUser.CREATOR.createFromParcel(parcel));
			}
			int tagCount = parcel.readInt();
			ArrayList<TagData> tags = new ArrayList<>(tagCount);
			for (int index = 0; index != tagCount; index++) {
				tags.add(TagData.CREATOR.createFromParcel(parcel));
			}
			// createByteArray reads the length-prefixed array written by writeByteArray and gives
			// null back if null was written.
			byte[] payload = parcel.createByteArray();
			GeoCoordinates location = (GeoCoordinates) (parcel.readInt() == 0 ? null
					: GeoCoordinates.CREATOR.createFromParcel(parcel));
			String timezone = parcel.readString();
			DeviceSettings settings = DeviceSettings.CREATOR.createFromParcel(parcel);
			Sensor optionalSettings = (Sensor) (parcel.readInt() == 0 ? null
					: Sensor.CREATOR.createFromParcel(parcel));
			boolean isConnected = parcel.readInt() != 0;
			SidewalkInfo sidewalk = (SidewalkInfo) (parcel.readInt() == 0 ? null
					: SidewalkInfo.CREATOR.createFromParcel(parcel));
			// Arguments follow the constructor's parameter order, which matches the read order
			// field for field.
			return new DeviceInfo(accessEntries, sequence, groupId, state, shortCode, label, firmware,
					targetFirmware, accessRecords, deviceUuid, history, ownerName, family, sessionCount, isOnline,
					macAddress, registrations, tags, payload, location, timezone, settings, optionalSettings,
					isConnected, sidewalk);
		}

		@Override
		public DeviceInfo[] newArray(int size) {
			return new DeviceInfo[size];
		}
	};
	/**
	 * Fields are final, but the lists and the payload array are held by reference, so their
	 * contents can still change after construction.
	 */
	public final List<ClientAccessEntry> accessEntries;
	public final int sequence;
	public final int groupId;
	public final DeviceType state;
	public final int shortCode;
	public final String label;
	public final FirmwareInfo2 firmware;
	public final TargetVersionInfo targetFirmware;
	public final List<AccessRecord> accessRecords;
	public final UUID deviceUuid;
	public final ClientOperationHistory history;
	public final String ownerName;
	public final HardwareFamily family;
	public final int sessionCount;
	public final boolean isOnline;
	public final String macAddress;
	public final List<ClientUser> registrations;
	public final List<TagData> tags;
	public final byte[] payload;
	public final GeoCoordinates location;
	public final String timezone;
	public final DeviceSettings settings;
	public final Sensor optionalSettings;
	public final boolean isConnected;
	public final SidewalkInfo sidewalk;

	/**
	 * Stores each argument as given, with no copying or null checks; writeToParcel later
	 * dereferences state, firmware, family, settings and every list, so those must be non-null
	 * before the object is parcelled.
	 */
	public DeviceInfo(List<ClientAccessEntry> accessEntries, int sequence, int groupId, DeviceType state, int shortCode,
			String label, FirmwareInfo2 firmware, TargetVersionInfo targetFirmware,
			List<AccessRecord> accessRecords, UUID deviceUuid, ClientOperationHistory history, String ownerName,
			HardwareFamily family, int sessionCount, boolean isOnline, String macAddress,
			List<ClientUser> registrations, List<TagData> tags, byte[] payload, GeoCoordinates location,
			String timezone, DeviceSettings settings, Sensor optionalSettings, boolean isConnected,
			SidewalkInfo sidewalk) {
		this.accessEntries = accessEntries;
		this.sequence = sequence;
		this.groupId = groupId;
		this.state = state;
		this.shortCode = shortCode;
		this.label = label;
		this.firmware = firmware;
		this.targetFirmware = targetFirmware;
		this.accessRecords = accessRecords;
		this.deviceUuid = deviceUuid;
		this.history = history;
		this.ownerName = ownerName;
		this.family = family;
		this.sessionCount = sessionCount;
		this.isOnline = isOnline;
		this.macAddress = macAddress;
		this.registrations = registrations;
		this.tags = tags;
		this.payload = payload;
		this.location = location;
		this.timezone = timezone;
		this.settings = settings;
		this.optionalSettings = optionalSettings;
		this.isConnected = isConnected;
		this.sidewalk = sidewalk;
	}

	/**
	 * Writes all 25 fields in declaration order, the layout CREATOR reads back; the flags value i
	 * is passed on to each nested writeToParcel call.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int i) {
		// Each entry is written inline as uuid, key and role name. ClientAccessEntry.CREATOR must read
		// that same layout.
		Iterator accessEntryIterator = writeSizeAndIterate(accessEntries, parcel);
		while (accessEntryIterator.hasNext()) {
			ClientAccessEntry accessEntry = (ClientAccessEntry) accessEntryIterator.next();
			parcel.writeSerializable(accessEntry.uuid);
			parcel.writeByteArray(accessEntry.key);
			parcel.writeString(accessEntry.role.name());
		}

		// Scalars follow the access entries in the same positions where CREATOR reads sequence,
		// groupId, state, shortCode and label.
		parcel.writeInt(sequence);
		parcel.writeInt(groupId);
		parcel.writeString(state.name());
		parcel.writeInt(shortCode);
		parcel.writeString(label);
		// Written without a flag because the reader always expects a FirmwareInfo2 here.
		firmware.writeToParcel(parcel, i);

		// The null check produces the 0/1 presence flag that CREATOR tests before it reads a
		// TargetVersionInfo.
		if (targetFirmware == null) {
			parcel.writeInt(0);
		} else {
			parcel.writeInt(1);
			targetFirmware.writeToParcel(parcel, i);
		}

		// AccessRecord items write themselves through their own writeToParcel, which
		// AccessRecord.CREATOR reads back.
		Iterator accessRecordIterator = writeSizeAndIterate(accessRecords, parcel);
		while (accessRecordIterator.hasNext()) {
			((AccessRecord) accessRecordIterator.next()).writeToParcel(parcel, i);
		}

		// A null deviceUuid is written and read back as null, so this field needs no presence
		// flag.
		parcel.writeSerializable(deviceUuid);

		if (history == null) {
			parcel.writeInt(0);
		} else {
			parcel.writeInt(1);
			history.writeToParcel(parcel, i);
		}

		parcel.writeString(ownerName);
		// family is written by name like state, so HardwareFamily constants must keep their names
		// for earlier parcels to read.
		parcel.writeString(family.name());
		parcel.writeInt(sessionCount);
		parcel.writeInt(isOnline ? 1 : 0);
		parcel.writeString(macAddress);

		Iterator registrationIterator = writeSizeAndIterate(registrations, parcel);
		while (registrationIterator.hasNext()) {
			((ClientUser) registrationIterator.next()).writeToParcel(parcel, i);
		}

		// Tags are flattened inline as the tag string and then the data bytes, the same order
		// TagData.CREATOR reads, so the reader can rebuild them with that CREATOR.
		Iterator tagIterator = writeSizeAndIterate(tags, parcel);
		while (tagIterator.hasNext()) {
			TagData tag = (TagData) tagIterator.next();
			parcel.writeString(tag.tag);
			parcel.writeByteArray(tag.data);
		}

		parcel.writeByteArray(payload);

		// Location goes inline after the flag as latitude and then longitude;
		// GeoCoordinates.CREATOR must read two doubles in that order.
		if (location == null) {
			parcel.writeInt(0);
		} else {
			parcel.writeInt(1);
			parcel.writeDouble(location.latitude);
			parcel.writeDouble(location.longitude);
		}

		parcel.writeString(timezone);
		// settings has no presence flag, which matches CREATOR's unconditional DeviceSettings
		// read.
		settings.writeToParcel(parcel, i);

		if (optionalSettings == null) {
			parcel.writeInt(0);
		} else {
			parcel.writeInt(1);
			optionalSettings.writeToParcel(parcel, i);
		}

		parcel.writeInt(isConnected ? 1 : 0);

		// Sidewalk is flattened as four 0/1 ints in the order active, pending activation, pending
		// deactivation, reachable; SidewalkInfo.CREATOR must read them in that order.
		if (sidewalk == null) {
			parcel.writeInt(0);
		} else {
			parcel.writeInt(1);
			parcel.writeInt(sidewalk.isActive ? 1 : 0);
			parcel.writeInt(sidewalk.isPendingActivation ? 1 : 0);
			parcel.writeInt(sidewalk.isPendingDeactivation ? 1 : 0);
			parcel.writeInt(sidewalk.isReachable ? 1 : 0);
		}
	}

	/** Writes the list's size, then hands back its iterator for the items. */
	private static Iterator writeSizeAndIterate(List<?> list, Parcel parcel) {
		// The size is written before any item so the reader can bound its loop; a null list throws
		// NullPointerException here.
		parcel.writeInt(list.size());
		return list.iterator();
	}

	@Override
	public int describeContents() {
		// Returning 0 declares that the flattened data holds no file descriptors.
		return 0;
	}

	/**
	 * Mutable twin of DeviceInfo with the same 25 fields, public and non-final, set by one
	 * constructor and open to reassignment afterwards.
	 */
	public static final class Builder {
		public List<ClientAccessEntry>				accessEntries;
		public int							sequence;
		public int							groupId;
		public DeviceType					state;
		public int							shortCode;
		public String						label;
		public FirmwareInfo2					firmware;
		public TargetVersionInfo			targetFirmware;
		public List<AccessRecord>			accessRecords;
		public UUID							deviceUuid;
		public ClientOperationHistory			history;
		public String						ownerName;
		public HardwareFamily				family;
		public int							sessionCount;
		public boolean						isOnline;
		public String						macAddress;
		public List<ClientUser>	registrations;
		public List<TagData>				tags;
		public byte[]						payload;
		public GeoCoordinates				location;
		public String						timezone;
		public DeviceSettings				settings;
		public Sensor				optionalSettings;
		public boolean						isConnected;
		public SidewalkInfo					sidewalk;

		public Builder(List<ClientAccessEntry> accessEntries, int sequence, int groupId,
				DeviceType state, int shortCode, String label,
				FirmwareInfo2 firmware, TargetVersionInfo targetFirmware,
				List<AccessRecord> accessRecords, UUID deviceUuid,
				ClientOperationHistory history, String ownerName, HardwareFamily family,
				int sessionCount, boolean isOnline, String macAddress,
				List<ClientUser> registrations, List<TagData> tags,
				byte[] payload, GeoCoordinates location, String timezone,
				DeviceSettings settings, Sensor optionalSettings,
				boolean isConnected, SidewalkInfo sidewalk) {
			this.accessEntries = accessEntries;
			this.sequence = sequence;
			this.groupId = groupId;
			this.state = state;
			this.shortCode = shortCode;
			this.label = label;
			this.firmware = firmware;
			this.targetFirmware = targetFirmware;
			this.accessRecords = accessRecords;
			this.deviceUuid = deviceUuid;
			this.history = history;
			this.ownerName = ownerName;
			this.family = family;
			this.sessionCount = sessionCount;
			this.isOnline = isOnline;
			this.macAddress = macAddress;
			this.registrations = registrations;
			this.tags = tags;
			this.payload = payload;
			this.location = location;
			this.timezone = timezone;
			this.settings = settings;
			this.optionalSettings = optionalSettings;
			this.isConnected = isConnected;
			this.sidewalk = sidewalk;
		}
	}
}
