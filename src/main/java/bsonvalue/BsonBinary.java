/*
 * Holds a BSON binary value. It keeps the subtype and byte array in public fields, passes them to
 * the org.bson superclass as well, and defines equality and hashing over those fields.
 */
package bsonvalue;

import java.util.Arrays;

import org.bson.BsonBinarySubType;
import org.bson.BsonType;

public class BsonBinary extends org.bson.BsonBinary {
    public final byte subtype;
    public final byte[] data;

    public BsonBinary(byte type, byte[] data) {
        // A null data becomes an empty array for the superclass only; the data field below still
        // holds null.
        super(type, data == null ? new byte[0] : data);
        this.subtype = type;
        this.data = data;
    }
    public BsonBinary(BsonBinarySubType type, byte[] data) {
        // bson's constructor rejects null data ("data may not be null").
        super(type, data);
        this.subtype = type.getValue();
        this.data = data;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Because of the getClass match, only this exact class can be equal, never an
        // org.bson.BsonBinary.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        BsonBinary that = (BsonBinary) o;

        if (!Arrays.equals(data, that.data)) {
            return false;
        }
        return subtype == that.subtype;
    }

    @Override
    public int hashCode() {
        // The byte widens with its sign kept. Example: subtype 0 with data {1} gives
        // Arrays.hashCode = 31*1+1 = 32, so the result is 31*0+32 = 32.
        int result = (int) subtype;
        result = 31 * result + Arrays.hashCode(data);
        return result;
    }

    @Override
    public String toString() {
        return "BsonBinary{"
                + "type="
                + subtype
                + ", data="
                + Arrays.toString(data)
                + '}';
    }

    @Override
    public BsonType getBsonType() {
        return BsonType.BINARY;
    }
}
