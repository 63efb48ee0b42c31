/*
 * Holds two bytes and orders pairs by major first, then minor, each compared as an unsigned value
 * from 0 to 255.
 */
package app.core;

public final class BytePair implements Comparable<BytePair> {

    public final byte major;

    public final byte minor;

    public BytePair(byte b, byte b2) {
        this.major = b;
        this.minor = b2;
    }

    @Override // java.lang.Comparable
    public int compareTo(BytePair bytePair) {
        byte b = this.major;
        byte b2 = bytePair.major;
        // The mask makes the byte -1 count as 255, so it sorts above 127.
        return b != b2 ? (b & 255) - (b2 & 255) : (this.minor & 255) - (bytePair.minor & 255);
    }
}
