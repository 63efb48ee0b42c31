/*
 * Immutable boolean wrapper that reports the BSON boolean type, with equality and ordering based
 * on value. TRUE and FALSE are shared instances, but a new instance with the same value is equal
 * to them.
 */
package bsonvalue;

import org.bson.BsonType;

// bson's BsonValue can't be extended outside org.bson, and its BsonBoolean is final: this copy stands alone.
public final class BsonBoolean implements Comparable<BsonBoolean> {
	public static final BsonBoolean TRUE = new BsonBoolean(true);
	public static final BsonBoolean FALSE = new BsonBoolean(false);

	public final boolean value;

	@Override
	public int compareTo(final BsonBoolean o) {
		// Orders false before true, following Boolean.compareTo.
		return Boolean.valueOf(value).compareTo(o.value);
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		BsonBoolean that = (BsonBoolean) o;

		return value == that.value;

	}

	@Override
	public int hashCode() {
		// Matches equals: true hashes to 1 and false to 0.
		return (value ? 1 : 0);
	}

	@Override
	public String toString() {
		return "BsonBoolean{"
			+ "value="
			+ value
			+ '}';
	}

	public BsonType getBsonType() {
		return BsonType.BOOLEAN;
	}

	public BsonBoolean(boolean value) {
		this.value = value;
	}
}
