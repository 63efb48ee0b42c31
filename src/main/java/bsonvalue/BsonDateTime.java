/*
 * Wraps a long BSON date-time value, keeps it in a public field too, and compares, equates and
 * hashes by that value.
 */
package bsonvalue;

import org.bson.BsonType;

public class BsonDateTime extends org.bson.BsonDateTime {
	public final long value;

	@Override
	public int compareTo(final org.bson.BsonDateTime o) {
		// Compares against any org.bson.BsonDateTime through getValue(), whereas equals accepts
		// only this exact class.
		return Long.compare(value, o.getValue());
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		BsonDateTime that = (BsonDateTime) o;

		return value == that.value;
	}

	@Override
	public int hashCode() {
		// Folds the high and low 32 bits together, which gives the same result as Long.hashCode.
		return (int) (value ^ (value >>> 32));
	}

	@Override
	public String toString() {
		return "BsonDateTime{"
				+ "value="
				+ value
				+ '}';
	}

	@Override
	public BsonType getBsonType() {
		return BsonType.DATE_TIME;
	}

	public BsonDateTime(final long value) {
		super(value);
		this.value = value;
	}
}
