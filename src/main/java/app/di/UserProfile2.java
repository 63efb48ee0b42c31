/*
 * Carries a user's account data through a Parcel: name parts, role and status, labels,
 * integer-keyed byte tokens, permits, grants, encrypted keys, device bundles, a date range and key
 * records. writeToParcel flattens every field in one fixed sequence, writing each collection as
 * its size followed by its elements. CREATOR.createFromParcel reads the same sequence back, so the
 * two methods must change together. Several nested values are written field by field here but read
 * through their own CREATOR, which ties this layout to those types as well. Only records and
 * active can be reassigned after construction.
 */
package app.di;

import android.os.Parcel;
import android.os.Parcelable;


import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class UserProfile2 implements Parcelable {

  public final List<Grant> grants;

  public final PersonName2 account;

  public final UserRole role;

  public final String displayName;

  public final Date createdAt;

  public final Set<String> labels;

  public final Map<Integer, byte[]> tokens;

  public final UUID uuid;

  public final AccountStatus status;

  public final List<Permit> permits;

  public final String givenName;

  public final String surname;

  public final CipherPayload keys;

  public final List<SecureBundle> devices;

  public final Date startDate;

  public final Date endDate;

  /**
   * Unlike the other fields this is not final, so the record list can be replaced after the
   * profile is built; active below is the same.
   */
  public List<KeyBundle> records;

  public boolean active;

  /**
   * Every argument is stored by reference; the lists, set, map and dates are not copied, so later
   * changes made by the caller show through.
   */
  public UserProfile2(List<Grant> grants, PersonName2 account, UserRole role, String displayName, Date createdAt, Set<String> labels, Map<Integer, byte[]> tokens, UUID uuid, AccountStatus status, List<Permit> permits, String givenName, String surname, CipherPayload keys, List<SecureBundle> devices, Date startDate, Date endDate, List<KeyBundle> records, boolean active) {
    this.grants = grants;
    this.account = account;
    this.role = role;
    this.displayName = displayName;
    this.createdAt = createdAt;
    this.labels = labels;
    this.tokens = tokens;
    this.uuid = uuid;
    this.status = status;
    this.permits = permits;
    this.givenName = givenName;
    this.surname = surname;
    this.keys = keys;
    this.devices = devices;
    this.startDate = startDate;
    this.endDate = endDate;
    this.records = records;
    this.active = active;
  }

  public enum AccountStatus {
    UNVERIFIED,
    ACTIVE,
    LOCKED,
    DELETED,
    UNKNOWN
  }

  public enum UserRole {
    GUEST,
    REGULAR,
    UNKNOWN
  }
  public static final class Permit implements Parcelable {
    public final String label;
    public final boolean enabled;

    public static final Parcelable.Creator<Permit> CREATOR = new Parcelable.Creator<Permit>() {
      @Override
      public Permit createFromParcel(final Parcel s) {
        // The label comes first, then a nonzero int reads as enabled; left-to-right argument
        // evaluation keeps this in write order. Grant uses the identical layout.
        return new Permit(s.readString(), s.readInt() != 0);
      }

      @Override
      public Permit[] newArray(final int k) {
        return new Permit[k];
      }
    };
    public Permit(final String label, final boolean enabled) {
      this.label = label;
      this.enabled = enabled;
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
      out.writeString(label);
      out.writeInt(enabled ? 1 : 0);
    }

  }
  public static final class Grant implements Parcelable {
    public final String label;
    public final boolean enabled;

    public static final Parcelable.Creator<Grant> CREATOR = new Parcelable.Creator<Grant>() {
      @Override
      public Grant createFromParcel(final Parcel s) {
        return new Grant(s.readString(), s.readInt() != 0);
      }
      @Override
      public Grant[] newArray(final int k) { return new Grant[k]; }
    };

    public Grant(final String label, final boolean enabled) {
      this.label = label;
      this.enabled = enabled;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
      out.writeString(label);
      out.writeInt(enabled ? 1 : 0);
    }
  }
  public static final Parcelable.Creator<UserProfile2> CREATOR = new Parcelable.Creator<UserProfile2>() {


    @Override
    public UserProfile2 createFromParcel(final Parcel src) {
      // Each collection is read as a count followed by that many elements. For example, a stored
      // count of 2 allocates capacity 2 and calls Grant.CREATOR twice. A negative count makes the
      // collection constructor throw IllegalArgumentException.
      final int grantsCount = src.readInt();
      final var grants = new ArrayList<Grant>(grantsCount);
      for (int j = 0; j != grantsCount; ++j) grants.add(Grant.CREATOR.createFromParcel(src));
      // This reads the two strings and three string lists that writeToParcel writes inline for
      // account, so PersonName2.CREATOR must consume exactly that layout.
      var account = PersonName2.CREATOR.createFromParcel(src);
      // valueOf takes the name written by role.name(). An unknown name throws
      // IllegalArgumentException and a null one throws NullPointerException; status below behaves
      // the same.
      var role = UserProfile2.UserRole.valueOf(src.readString());
      var displayName = src.readString();
      var createdAt = (Date) src.readSerializable();
      final int labelsCount = src.readInt();
      // LinkedHashSet keeps labels in written order, and a duplicate string would leave the set
      // smaller than the count.
      final var labels = new LinkedHashSet<String>(labelsCount);
      for (int j = 0; j != labelsCount; ++j) labels.add(src.readString());
      final int tokensCount = src.readInt();
      final var tokens = new LinkedHashMap<Integer, byte[]>(tokensCount);
      // The key is read before the bytes because arguments are evaluated left to right, matching
      // the int-then-array pairs the writer emits; LinkedHashMap keeps written order.
      for (int j = 0; j != tokensCount; ++j) tokens.put(src.readInt(), src.createByteArray());
      var uuid = (UUID) src.readSerializable();
      var status = UserProfile2.AccountStatus.valueOf(src.readString());
      final int permitsCount = src.readInt();
      final var permits = new ArrayList<Permit>(permitsCount);
      for (int j = 0; j != permitsCount; ++j) permits.add(Permit.CREATOR.createFromParcel(src));
      var givenName = src.readString();
      var surname = src.readString();
      // This reads the nonce, ciphertext and tag arrays that writeToParcel writes inline.
      var keys = CipherPayload.CREATOR.createFromParcel(src);
      final int devicesCount = src.readInt();
      final var devices = new ArrayList<SecureBundle>(devicesCount);
      for (int j = 0; j != devicesCount; ++j) devices.add(SecureBundle.CREATOR.createFromParcel(src));
      var startDate = (Date) src.readSerializable();
      var endDate = (Date) src.readSerializable();
      final int recordsCount = src.readInt();
      final var records = new ArrayList<KeyBundle>(recordsCount);
      // Each record arrives as counter, session key, IV and tag, the order written below.
      for (int j = 0; j != recordsCount; ++j) records.add(KeyBundle.CREATOR.createFromParcel(src));
      // This is the final value in the stream, and any nonzero int reads as true.
      var active = src.readInt() != 0;
      return new UserProfile2(grants, account, role, displayName, createdAt, labels, tokens, uuid, status, permits, givenName, surname, keys, devices, startDate, endDate, records, active);
    }
    @Override
    public UserProfile2[] newArray(final int k) { return new UserProfile2[k]; }
  };

  @Override
  public int describeContents() { return 0; }

  @Override
  public void writeToParcel(final Parcel out, final int flags) {
    // Grants are written inline as label plus a 1/0 flag, the layout Grant.CREATOR expects.
    out.writeInt(grants.size());
    final Iterator grantIterator = grants.iterator();
    while (grantIterator.hasNext()) {
      final var element = (Grant) grantIterator.next();
      out.writeString(element.label);
      out.writeInt(element.enabled ? 1 : 0);
    }
    // account, role, status and keys must be non-null here, since their fields or name() are read
    // directly.
    final var name = account;
    out.writeString(name.firstName);
    out.writeString(name.lastName);
    out.writeStringList(name.prefixes);
    out.writeStringList(name.suffixes);
    out.writeStringList(name.additionalNames);
    out.writeString(role.name());
    out.writeString(displayName);
    out.writeSerializable(createdAt);
    out.writeInt(labels.size());
    for (final var label : labels) out.writeString(label);
    out.writeInt(tokens.size());
    // Each token becomes an int key followed by its byte array; for example, {7 -> [1,2]} writes
    // count 1, then 7, then the two-byte array.
    for (final var entry : tokens.entrySet()) {
      out.writeInt(entry.getKey());
      out.writeByteArray(entry.getValue());
    }
    out.writeSerializable(uuid);
    out.writeString(status.name());
    out.writeInt(permits.size());
    final Iterator permitIterator = permits.iterator();
    while (permitIterator.hasNext()) {
      final var permit = (Permit) permitIterator.next();
      out.writeString(permit.label);
      out.writeInt(permit.enabled ? 1 : 0);
    }
    out.writeString(givenName);
    out.writeString(surname);
    final var payload = keys;
    out.writeByteArray(payload.nonce);
    out.writeByteArray(payload.ciphertext);
    out.writeByteArray(payload.tag);
    out.writeInt(devices.size());
    // Devices are the only elements written through their own writeToParcel, with the caller's
    // flags passed on.
    final Iterator deviceIterator = devices.iterator();
    while (deviceIterator.hasNext()) ((SecureBundle) deviceIterator.next()).writeToParcel(out, flags);
    out.writeSerializable(startDate);
    out.writeSerializable(endDate);
    out.writeInt(records.size());
    final Iterator recordIterator = records.iterator();
    while (recordIterator.hasNext()) {
      final var record = (KeyBundle) recordIterator.next();
      out.writeInt(record.counter);
      out.writeByteArray(record.sessionKey);
      out.writeByteArray(record.iv);
      out.writeByteArray(record.tag);
    }
    // This is written last so the reader finds it after the records.
    out.writeInt(active ? 1 : 0);
  }
}
